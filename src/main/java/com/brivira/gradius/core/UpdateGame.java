package com.brivira.gradius.core;

import android.app.Activity;
import android.content.Context;

import com.brivira.gradius.MainJava;
import com.jallatro.pay.PayCallback;
import com.jallatro.pay.Payment;
import com.jallatro.pay.util.PubUtils;

import org.haxe.lime.HaxeObject;

/**
 * Sends an order through Payment at the operator's price; the result reaches the game as
 * "resultCode|operator type" on MainJava.Pay_result_fun.
 */
public class UpdateGame {

	private final Context context;

	public UpdateGame(Context context) {
		this.context = context;
	}

	public void sendOrder(String productCode, final HaxeObject haxeObject) {
		// The price depends on the operator; in the tests pay_rmb29 is 2900 on China Mobile and
		// 2000 on China Telecom.
		int rmb = MainJava.getProductRMB(productCode);
		Payment.getInstance((Activity) context).pay(rmb, rmb, productCode, "", new PayCallback() {
			public void payResult(int requestCode, int resultCode, String msg) {
				// For example "0|1" means paid on China Mobile, and "1|1" means cancelled on China
				// Mobile.
				haxeObject.call(MainJava.Pay_result_fun,
						new Object[] { resultCode + "|" + PubUtils.getIMSI(context) });
			}
		});
	}
}
