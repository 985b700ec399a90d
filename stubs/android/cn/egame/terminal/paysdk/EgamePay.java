package cn.egame.terminal.paysdk;

import android.app.Activity;

import java.util.Map;

/**
 * Stand-in for the China Telecom egame (189) pay SDK. Nothing is charged: a payment answers
 * cancelled unless a test itself sets answer to PAID (or FAILED).
 */
public class EgamePay {

	public static final int PAID = 0;
	public static final int CANCELLED = 1;
	public static final int FAILED = 2;

	public static int answer = CANCELLED;

	public static void init(Activity activity) {
	}

	public static void pay(Activity activity, Map<String, String> params, EgamePayListener listener) {
		if (answer == PAID) {
			listener.paySuccess(params);
		} else if (answer == FAILED) {
			listener.payFailed(params, -1);
		} else {
			listener.payCancel(params);
		}
	}
}
