package com.jallatro.pay.alipay;

/**
 * Reads the plugin's answer "resultStatus={…};memo={…};result={order&success="…"&sign="…"}".
 * resultStatus is the result's success flag; resultSign the sign it carries, expectedSign the sign
 * of the content before it with the order's key; resultCode 2 when the two match, 1 when they
 * don't, 0 when the result carries no sign.
 */
final class PayResultParser {

	String resultStatus;
	String resultSign;
	String expectedSign;
	private int resultCode;

	PayResultParser(String answer) {
		int start = answer.indexOf("result={");
		// The +8 skips "result={" and the last '}' is dropped. Without "result={" every field
		// stays null and resultCode stays 0.
		String result = start < 0 ? "" : answer.substring(start + 8, answer.lastIndexOf('}'));
		resultStatus = value(result, "success");
		resultSign = value(result, "sign");
		int signAt = result.indexOf("&sign=");
		// The sign covers only the content before "&sign=".
		if (resultSign != null) {
			expectedSign = AlipayPayment.signOrder(result.substring(0, signAt));
			resultCode = resultSign.equals(expectedSign) ? 2 : 1;
		}
	}

	private static String value(String result, String name) {
		for (String pair : result.split("&")) {
			if (pair.startsWith(name + "=")) {
				// Quotes are removed; for example success="true" gives true.
				return pair.substring(name.length() + 1).replace("\"", "");
			}
		}
		return null;
	}

	String getResultStatus() {
		return resultStatus;
	}

	int getResultCode() {
		return resultCode;
	}
}
