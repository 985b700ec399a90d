/*
 * Forwards the SMS purchase SDK's initialisation result to the MMHandler that MmPay supplies.
 */
package com.jallatro.pay.mm;

import android.os.Message;

import com.jallatro.pay.util.PayLog;

import java.util.HashMap;

import mm.sms.purchasesdk.OnSMSPurchaseListener;
import mm.sms.purchasesdk.SMSPurchase;

public final class MMIAPListener implements OnSMSPurchaseListener {

	private MMHandler handler;
	public MMIAPListener(final MMHandler handler) {
		super();
		PayLog.Log("MMIAPListener","init...");
		this.handler = handler;
	}

	/**
	 * 购买结果通知
	 */
	@Override
	public void onBillingFinish(int resultCode, HashMap rstInfo) {
		
	}

	/**
	 * 初始化结果通知
	 */
	@Override
	public void onInitFinish(int resultCode) {
		PayLog.Log("MMIAPListener","Init finish, status code = " + resultCode);

		// Message code 10000 carries text built from SMSPurchase.getReason for the status, and
		// sendToTarget delivers it on the handler's thread.
		Message msg = handler.obtainMessage(10000);
		msg.obj = ("初始化结果：" + SMSPurchase.getReason(resultCode));
		msg.sendToTarget();
	}

}
