/*
 * Runs CT189 payments through the EgamePay SDK and reports each outcome to a notify URL. The
 * constructor initialises the SDK, so it exists before any pay2. pay2 looks up the product code,
 * stores a new order number in orderNo and calls EgamePay.pay with a CT189PayListener. That
 * listener reads orderNo and activity back from this object when the SDK answers, then calls
 * sendNotify, which signs the query and hands it to CT189NotifyTask on a new thread.
 */
package com.jallatro.pay.ct189;

import android.app.Activity;
import android.util.Log;

import cn.egame.terminal.paysdk.EgamePay;
import cn.egame.terminal.paysdk.EgamePayListener;

import com.jallatro.pay.PayCallback;
import com.jallatro.pay.Payment;
import com.jallatro.pay.PaymentChannel;
import com.jallatro.pay.util.PayLog;
import com.jallatro.pay.util.PubUtils;

import java.text.Format;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

public final class CT189Pay extends PaymentChannel {

	private static final String TAG = "XOPayment:CT189Pay";

	/**
	 * Package-private so CT189PayListener can read it; each doPay overwrites it, so a listener
	 * from an earlier payment reports the newest order number.
	 */
	String orderNo;

	public CT189Pay(final Activity activity, final Payment payment) {
		super(activity, payment);
		EgamePay.init(activity);
		logInit();
	}

	/**
	 * Joins the suffix, an underscore and the time as yyyyMMddHHmmss, then passes that text to
	 * PubUtils.strLen2 with 24; source id A1 gives 17 characters before that call.
	 */
	private static String buildOrderNo(final String subfix) {
		String orderId;
		final Format f = new SimpleDateFormat("yyyyMMddHHmmss");
		orderId = PubUtils.strLen2(subfix + "_" + f.format(new Date()), 24);
		return orderId;
	}

	private static void logInit() {
		PayLog.Log(TAG, "init...");
	}

	@Override
	public void pay2(final int requestCode, final int rmb, final String goods,
			final String sourceId, final String info, final PayCallback cb) {
		super.pay2(requestCode, rmb, goods, sourceId, info, cb);
		doPay(requestCode, rmb, goods, sourceId, cb);
	}

	private void doPay(final int requestCode, final int rmb, final String goods,
			String sourceId, PayCallback cb) {
		PayLog.Log(TAG, "pay：rmb=" + rmb + ",xo=" + sourceId);
		String ctpay = payment.config.getCT189ProductCode(rmb, goods);
		// Built before the code check, so even a failed lookup replaces orderNo.
		orderNo = buildOrderNo(sourceId);
		if (ctpay == null) {
			cb.payResult(requestCode, 2, "计费代码获取失败！");
			return;
		} else {
			Log.v("", "ctpay=" + ctpay);
		}
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("toolsAlias", ctpay);
		EgamePayListener payResultListener = new CT189PayListener(this, cb,
				requestCode, rmb, sourceId);
		EgamePay.pay(activity, params, payResultListener);// toolsAlias：计费代码
	}

	public void sendNotify(final String out_trade_no, final String rechargecode,
			final int istatus, final String rmb, final String imei,
			final String trade_no, final String userid, final String postAppid,
			final String toicp) {

		StringBuffer sb = new StringBuffer(payment.config.getCT189PayClientNotifyUrl());
		sb.append("?amount=" + rmb);
		sb.append("&code=" + PubUtils.urlEncodeUTF(rechargecode));
		sb.append("&status=" + istatus);
		sb.append("&orderid=" + out_trade_no);
		sb.append("&userid=" + userid);
		sb.append("&appid=" + postAppid);
		sb.append("&imei=" + imei);
		sb.append("&toicp=" + toicp);
		sb.append("&memo=" + PubUtils.urlEncodeUTF(trade_no));
		// MD5 over amount, raw code, status, order id, userid, appid and app key joined with no
		// separators; for 600, X, 2, O and ids S it hashes 600X2OSS plus the key, leaving imei,
		// toicp and memo out.
		sb.append("&key="
				+ PubUtils.MD5(rmb + rechargecode + istatus + out_trade_no + userid
						+ postAppid + payment.config.getCT189PayAppKey()));
		PayLog.Log(TAG, "Send:" + sb.toString());

		CT189NotifyTask notifyTask = new CT189NotifyTask(this, sb);

		new Thread(notifyTask).start();
	}

}
