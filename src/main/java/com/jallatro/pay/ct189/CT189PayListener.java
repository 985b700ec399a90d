/*
 * Receives the EgamePay result for one CT189 payment and maps it onto the caller's callback as 0
 * for success, 1 for cancel and 2 for failure. It then reports the result through
 * CT189Pay.sendNotify.
 */
package com.jallatro.pay.ct189;

import cn.egame.terminal.paysdk.EgamePayListener;

import com.jallatro.pay.PayCallback;
import com.jallatro.pay.util.PayLog;
import com.jallatro.pay.util.PubUtils;

import java.util.Map;

final class CT189PayListener implements EgamePayListener {
	private final PayCallback callback;
	private CT189Pay pay;
	private final int requestCode;
	private final int amount;
	private final String xoOrderId;

	CT189PayListener(CT189Pay pay, final PayCallback callback, final int requestCode, final int amount, final String xoOrderId) {
		this.pay = pay;
		this.callback = callback;
		this.requestCode = requestCode;
		this.amount = amount;
		this.xoOrderId = xoOrderId;
	}

	@Override
	public void payCancel(Map params) {
		PayLog.Log("XOPayment:CT189Pay", "IEgamePayListener payCancel:" + params);
		callback.payResult(requestCode, 1, "支付取消");
		
		// Notify status -2 marks a cancel; the source order id fills userid, appid and toicp, and
		// trade_no stays empty.
		pay.sendNotify(pay.orderNo, "支付取消", -2, amount + "", PubUtils.getImei(pay.activity),
				"", xoOrderId + "", xoOrderId + "", xoOrderId + "");
	}

	@Override
	public void payFailed(Map params, int errorInt) {
		PayLog.Log("XOPayment:CT189Pay", "IEgamePayListener payFailed:" + params + ",code:" + errorInt);
		callback.payResult(requestCode, 2, errorInt + "");
		
		// Status -1 marks a failure, and the SDK error code travels as trade_no, which sendNotify
		// sends URL-encoded as memo.
		pay.sendNotify(pay.orderNo, "支付失败", -1, amount + "", PubUtils.getImei(pay.activity), errorInt + "",
				xoOrderId + "", xoOrderId + "", xoOrderId + "");
	}

	@Override
	public void paySuccess(Map params) {
		PayLog.Log("XOPayment:CT189Pay", "IEgamePayListener paySuccess:" + params);
		callback.payResult(requestCode, 0, "支付成功");

		// Status 2 marks success, with an empty trade_no.
		pay.sendNotify(pay.orderNo, "支付成功", 2, amount + "", PubUtils.getImei(pay.activity), "" + "",
				xoOrderId + "", xoOrderId + "", xoOrderId + "");
	}
}
