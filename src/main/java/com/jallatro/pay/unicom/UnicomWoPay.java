/*
 * Runs payments through the dcLoader Utils SDK and reports outcomes to a notify URL. The
 * constructor initialises the SDK. pay2 checks that a product code and name exist, stores a new
 * order number in orderNo and pays by product number with an UnicomPayResultListener. That
 * listener reads orderNo back and calls sendNotify when the SDK answers. sendNotify signs the
 * query and hands it to UnicomNotifyTask on a new thread.
 */
package com.jallatro.pay.unicom;

import android.app.Activity;

import com.unicom.dcLoader.Utils;
import com.jallatro.pay.PayCallback;
import com.jallatro.pay.Payment;
import com.jallatro.pay.PaymentChannel;
import com.jallatro.pay.util.PayLog;
import com.jallatro.pay.util.PubUtils;

import java.text.Format;
import java.text.SimpleDateFormat;
import java.util.Date;

public final class UnicomWoPay extends PaymentChannel {

	private static final String TAG = "XOPayment:UnicomWoPay";

	/**
	 * Package-private for UnicomPayResultListener; each pay2 replaces it, even when the product
	 * lookup then fails.
	 */
	String orderNo;

	public UnicomWoPay(final Activity activity, final Payment payment) {
		super(activity, payment);
		initSdk();
	}

	private static String buildOrderNo(final String subfix) {
		String orderId;
		final Format f = new SimpleDateFormat("yyyyMMddHHmmss");
		orderId = PubUtils.strLen2(subfix + "_" + f.format(new Date()), 24);
		return orderId;
	}

	private void initSdk() {
		PayLog.Log(TAG, "init...");
		Utils.getInstances().initSDK(activity, 1);
	}

	@Override
	public void pay2(final int requestCode, final int rmb, final String goods,
			final String sourceId, final String info, final PayCallback cb) {
		super.pay2(requestCode, rmb, goods, sourceId, info, cb);
		PayLog.Log(TAG, "pay：rmb=" + rmb + ",xo=" + sourceId);
		String productId = payment.config.getUnicomWoProductCode(rmb, goods);
		String productName = payment.config.getUnicomWoProductName(rmb, goods);

		orderNo = buildOrderNo(sourceId);
		// Code and name only gate the payment; the SDK itself is given productNum.
		if (productId == null || productName == null) {
			cb.payResult(requestCode, 2, "计费代码获取失败！");
			return;
		}
		String productNum = payment.config.getUnicomWoProductNum(rmb, goods);

		Utils.getInstances().pay(activity, productNum,
				new UnicomPayResultListener(this, requestCode, cb));
	}

	public void sendNotify(final String out_trade_no, final String rechargecode,
			final int istatus, final String rmb, final String imei,
			final String trade_no, final String userid, final String postAppid,
			final String toicp) {

		StringBuffer sb = new StringBuffer(payment.config.getUnicomWoPayClientNotifyUrl());
		sb.append("?amount=" + rmb);
		// Code is appended as is while memo is URL-encoded; the key below hashes the raw amount,
		// code, status, order id, userid and appid plus the app key, joined with no separators.
		sb.append("&code=" + rechargecode);
		sb.append("&status=" + istatus);
		sb.append("&orderid=" + out_trade_no);
		sb.append("&userid=" + userid);
		sb.append("&appid=" + postAppid);
		sb.append("&imei=" + imei);
		sb.append("&toicp=" + toicp);
		sb.append("&memo=" + PubUtils.urlEncodeUTF(trade_no));
		sb.append("&key="
				+ PubUtils.MD5(rmb + rechargecode + istatus + out_trade_no
						+ userid + postAppid + payment.config.getUnicomWoPayAppKey()));
		PayLog.Log(TAG, "Send:" + sb.toString());

		UnicomNotifyTask notifyTask = new UnicomNotifyTask(this, sb);

		// sendNotify returns as soon as the thread starts, without waiting for the task.
		new Thread(notifyTask).start();
	}
}
