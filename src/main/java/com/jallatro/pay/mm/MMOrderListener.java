/*
 * Adapts the MM SMS purchase SDK's listener to PayCallback for one order. It keeps the request
 * code given when the order was placed, so the caller can match the result to that order.
 */
package com.jallatro.pay.mm;

import com.jallatro.pay.PayCallback;
import com.jallatro.pay.util.PayLog;

import java.util.HashMap;

import mm.sms.purchasesdk.OnSMSPurchaseListener;
import mm.sms.purchasesdk.SMSPurchase;

/**
 * Hands one MM order's result to the PayCallback: paid 0, cancelled 1, else failed 2.
 */
final class MMOrderListener implements OnSMSPurchaseListener {

	private final MmPay pay;
	private final int requestCode;
	private final PayCallback callback;

	MMOrderListener(final MmPay pay, final int requestCode, final PayCallback callback) {
		this.pay = pay;
		this.requestCode = requestCode;
		this.callback = callback;
	}

	@Override
	public void onBillingFinish(int resultCode, HashMap rstInfo) {
		// The SDK's reason text for the code is logged and is also passed as msg, so the game sees
		// that same text in each of the three cases.
		String reason = SMSPurchase.getReason(resultCode);
		PayLog.Log("XOPayment:MmPay", pay.sourceId + " billing finish " + resultCode + ":" + reason + " " + rstInfo);
		if (resultCode == SMSPurchase.ORDER_OK) {
			callback.payResult(requestCode, 0, reason);
		} else if (resultCode == SMSPurchase.ORDER_CANCELLED) {
			callback.payResult(requestCode, 1, reason);
		} else {
			callback.payResult(requestCode, 2, reason);
		}
	}

	@Override
	public void onInitFinish(int resultCode) {
	}
}
