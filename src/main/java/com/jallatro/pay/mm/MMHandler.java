package com.jallatro.pay.mm;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import com.jallatro.pay.util.PayLog;

/**
 * Takes the MM SDK's init text (message 10000) on the UI thread.
 */
public final class MMHandler extends Handler {

	private final Activity activity;

	public MMHandler(final Activity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		// Any other message is ignored.
		if (msg.what == 10000) {
			PayLog.Log("XOPayment:MmPay", activity + " " + msg.obj);
		}
	}
}
