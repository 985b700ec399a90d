package com.alipay.plugin;

import android.app.Activity;

/**
 * Stand-in for the Alipay pay plugin that takes a signed order. Nothing is charged: it answers
 * that the user cancelled, in the plugin's "resultStatus=…;memo=…;result=…" form.
 */
public class AlipayPlugin {

	public static final String PACKAGE = "com.alipay.plugin";

	public static String pay(Activity activity, String order) {
		return "resultStatus={6001};memo={用户取消支付};result={}";
	}
}
