package com.unicom.dcLoader;

import android.app.Activity;

/**
 * Stand-in for the China Unicom Wo store pay SDK. Nothing is charged: a payment answers flag 3
 * (cancelled) unless a test itself sets answerFlag (9 paid, 2 failed).
 */
public class Utils {

	public interface UnipayPayResultListener {
		void PayResult(String pResult, int pFlag, String pMessage);
	}

	private static final Utils instance = new Utils();

	public static int answerFlag = 3;

	public static Utils getInstances() {
		return instance;
	}

	public void initSDK(Activity activity, int mode) {
	}

	public void pay(Activity activity, String productNum, UnipayPayResultListener listener) {
		listener.PayResult(productNum, answerFlag, answerFlag == 9 ? "" : "未支付");
	}
}
