/*
 * Pays through the CTEStoreSDKActivity screen. pay2 fills a Bundle with product code, channel id,
 * name and price and starts that activity for result, and the host activity must forward
 * onActivityResult here. The request code and callback wait in fields between those two calls, so
 * a second pay2 before the result arrives replaces them.
 */
package com.jallatro.pay.ctestore;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.estore.ui.CTEStoreSDKActivity;
import com.jallatro.pay.PayCallback;
import com.jallatro.pay.Payment;
import com.jallatro.pay.PaymentChannel;
import com.jallatro.pay.util.PayLog;

public final class CTEstorePay extends PaymentChannel {

	private static String TAG = "CTEstorePay";
	private int payRequestId;
	private PayCallback callback;
	private String orderId;

	public CTEstorePay(final Activity activity, final Payment payment) {
		super(activity, payment);
		logInit();
	}

	private static void logInit() {
		PayLog.Log(TAG, "init...");
	}

	@Override
	public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// With no result intent (the user left the store with back) the payment counts as cancelled.
		Bundle bundle = data == null ? new Bundle() : data.getExtras();
		// Store codes map onto the caller's: 0 stays 0 for success, 3 becomes 1 for cancel, and
		// any other value becomes 2.
		int resultCode2 = data == null ? 3 : bundle.getInt("resultCode");
		String requestId2 = bundle.getString("requestId");
		if (0 == resultCode2) {// 支付成功
			PayLog.Log(TAG, "paySuccess:" + requestId2);
			callback.payResult(payRequestId, 0, requestId2);
		} else if (3 == resultCode2) {// 支付取消
			PayLog.Log(TAG, "payCancel:" + requestId2);
			callback.payResult(payRequestId, 1, requestId2);
		} else { // 支付失败
			PayLog.Log(TAG, "payFailed:" + resultCode + ",code:" + requestId2);
			callback.payResult(payRequestId, 2, requestId2 + "");
		}
	}

	@Override
	public void pay2(final int requestCode, final int rmb, final String goods, final String sourceId, final String info, final PayCallback cb) {
		callback = cb;
		payRequestId = requestCode;
		super.pay2(requestCode, rmb, goods, sourceId, info, cb);

		final String ProductName = payment.config.getCTEstroreProductName(rmb, goods);
		String ProductCode = payment.config.getCTEstroreProductCode(rmb, goods);

		// rmb is divided by 100 as a float, so 150 gives 1.5 and 100 gives 1.0.
		String price = rmb / 100f + "";
		// 支付
		Intent intent = new Intent();
		intent.setClass(activity, CTEStoreSDKActivity.class);
		Bundle bundle = new Bundle();
		bundle.putString("appcode", ProductCode);
		bundle.putString("channelId", payment.getAppid());
		bundle.putString("chargeName", ProductName);
		bundle.putInt("priceType", 0);
		bundle.putString("price", price);
		// The source id, an underscore and the current milliseconds; the store returns it as
		// requestId, which onActivityResult passes to the callback.
		bundle.putString("requestId", sourceId + "_" + System.currentTimeMillis()); // 请求流水ID
		intent.putExtras(bundle);
		activity.startActivityForResult(intent, 0);
	}
}
