package com.jallatro.pay.util;

import android.content.Context;
import android.telephony.TelephonyManager;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.security.MessageDigest;

public class PubUtils {

	/**
	 * The SIM operator's type: 1 China Mobile, 2 China Unicom, 3 China Telecom, 0 none or other.
	 */
	public static int getIMSI(Context context) {
		String operator = telephony(context).getSimOperator();
		// A null operator counts as none, and so does "" (it reaches the final return 0).
		if (operator == null) {
			return 0;
		}
		if (operator.equals("46000") || operator.equals("46002") || operator.equals("46007")) {
			return 1;
		}
		if (operator.equals("46001") || operator.equals("46006") || operator.equals("46009")) {
			return 2;
		}
		if (operator.equals("46003") || operator.equals("46005") || operator.equals("46011")) {
			return 3;
		}
		return 0;
	}

	/** The device id, or "" where the device does not give it. */
	public static String getImei(Context context) {
		try {
			// Reading the id throws SecurityException without the phone permission; that case
			// answers "".
			String imei = telephony(context).getDeviceId();
			return imei == null ? "" : imei;
		} catch (SecurityException e) {
			return "";
		}
	}

	private static TelephonyManager telephony(Context context) {
		return (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
	}

	/** At most the last len characters of str, so that the time at its end stays. */
	public static String strLen2(String str, int len) {
		// For example, strLen2("abc12345", 5) gives "12345".
		return str.length() <= len ? str : str.substring(str.length() - len);
	}

	public static String urlEncodeUTF(String str) {
		try {
			return URLEncoder.encode(str, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			// Java always supports UTF-8, so this fallback is not expected to run.
			return str;
		}
	}

	/** MD5 of the UTF-8 bytes of str, as 32 lower-case hex digits. */
	public static String MD5(String str) {
		try {
			byte[] digest = MessageDigest.getInstance("MD5").digest(str.getBytes("UTF-8"));
			StringBuilder sb = new StringBuilder();
			for (byte b : digest) {
				// The & 0xff keeps negative bytes to two digits; for example -1 gives "ff".
				sb.append(String.format("%02x", b & 0xff));
			}
			return sb.toString();
		} catch (Exception e) {
			// MD5 and UTF-8 are always present in Java, so this points to a broken runtime.
			throw new IllegalStateException(e);
		}
	}
}
