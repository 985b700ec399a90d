/*
 * Sets up the MM SMS purchase SDK and places orders with it. The constructor wires MMIAPListener
 * to an MMHandler, registers app id and key and calls smsInit. pay2 then calls smsOrder with an
 * MMOrderListener that carries the request code and callback.
 */
package com.jallatro.pay.mm;

import android.app.Activity;

import com.jallatro.pay.PayCallback;
import com.jallatro.pay.Payment;
import com.jallatro.pay.PaymentChannel;
import com.jallatro.pay.util.PayLog;

import mm.sms.purchasesdk.OnSMSPurchaseListener;
import mm.sms.purchasesdk.SMSPurchase;

public final class MmPay extends PaymentChannel {

	private static final String TAG = "XOPayment:MmPay";

	private OnSMSPurchaseListener listener;

	/**
	 * Static, so every MmPay shares it; each constructor reassigns it and repeats setAppInfo and
	 * smsInit.
	 */
	private static SMSPurchase smsPurchase;

	private MMHandler handler;

	public MmPay(final Activity activity, final Payment payment) {
		super(activity, payment);
		initSdk();
	}

	private void initSdk() {
		PayLog.Log(TAG, "init...context:" + activity);

		try {
			handler = new MMHandler(activity);
			listener = new MMIAPListener(handler);
			smsPurchase = SMSPurchase.getInstance();
			// Separate try blocks let smsInit run even when setAppInfo throws; errors are only
			// printed, so construction does not fail here.
			try {
				smsPurchase.setAppInfo(payment.config.getMMAPPID(),
						payment.config.getMMAPPKEY(), 1);
			} catch (Exception e) {
				e.printStackTrace();
			}

			try {
				smsPurchase.smsInit(activity, listener);
			} catch (Exception e) {
				e.printStackTrace();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void pay2(final int requestCode, final int rmb, final String goods,
			final String sourceId, final String info, final PayCallback cb) {
		super.pay2(requestCode, rmb, goods, sourceId, info, cb);

		PayLog.Log(TAG, "pay：rmb=" + rmb + ",xo=" + sourceId);
		try {
			String productCode = payment.config.getMMProductCode(rmb, goods);
			if (productCode == null) {
				cb.payResult(requestCode, 2, "计费代码获取失败！");
			} else {
				smsPurchase.smsOrder(activity, productCode, new MMOrderListener(
						this, requestCode, cb), sourceId);
			}

		} catch (Exception e) {
			e.printStackTrace();
			cb.payResult(requestCode, 2, e + "");
		}
	}
}
