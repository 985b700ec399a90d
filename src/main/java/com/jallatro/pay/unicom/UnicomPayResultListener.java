/*
 * Turns one dcLoader Utils pay result into the caller's result code and a notify report. Each
 * branch calls the PayCallback first, then UnicomWoPay.sendNotify with the channel's orderNo,
 * payType as amount and sourceId in all three id slots.
 */
package com.jallatro.pay.unicom;

import com.unicom.dcLoader.Utils;
import com.jallatro.pay.PayCallback;
import com.jallatro.pay.util.PayLog;
import com.jallatro.pay.util.PubUtils;

final class UnicomPayResultListener implements Utils.UnipayPayResultListener {
	private UnicomWoPay payment;
	private int requestCode;
	private PayCallback callback;

	public UnicomPayResultListener(UnicomWoPay um, int requestCode,
			PayCallback callback) {
		this.payment = um;
		this.requestCode = requestCode;
		this.callback = callback;
	}

	@Override
	public void PayResult(final String pResult, final int pFlag,
			final String pMessage) {
		PayLog.Log("XOPayment:UnicomWoPay", "UnipayPayResultListener:" + pResult
				+ ":flag=" + pFlag + ":error:" + pMessage);

		// Flag 9 is success (callback 0, notify status 2), 3 is cancel (1, -2), 2 is failure (2,
		// -1), and any other flag is failure 2 with notify status -3.
		switch (pFlag) {
			case 2:
				callback.payResult(requestCode, 2, pMessage);
				payment.sendNotify(payment.orderNo, pResult, -1,
						payment.payType + "", PubUtils
								.getImei(payment.activity), pMessage,
						payment.sourceId + "", payment.sourceId + "",
						payment.sourceId + "");
				break;
			case 3:
				callback.payResult(requestCode, 1, pMessage);
				payment.sendNotify(payment.orderNo, pResult, -2,
						payment.payType + "", PubUtils
								.getImei(payment.activity), pMessage,
						payment.sourceId + "", payment.sourceId + "",
						payment.sourceId + "");
				break;
			case 9:

				// Only success gives pResult rather than pMessage to the callback.
				callback.payResult(requestCode, 0, pResult);
				payment.sendNotify(payment.orderNo, pResult,
						2, payment.payType + "", PubUtils
								.getImei(payment.activity), pMessage,
						payment.sourceId + "", payment.sourceId + "",
						payment.sourceId + "");
				break;
			default:
				callback.payResult(requestCode, 2, pMessage);
				payment.sendNotify(payment.orderNo, pResult,
						-3, payment.payType + "", PubUtils
								.getImei(payment.activity), pMessage,
						payment.sourceId + "", payment.sourceId + "",
						payment.sourceId + "");
				break;
		}

	}
}
