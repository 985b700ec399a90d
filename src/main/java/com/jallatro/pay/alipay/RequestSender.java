package com.jallatro.pay.alipay;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import com.alipay.plugin.AlipayPlugin;

/**
 * Hands a signed order to the Alipay pay plugin off the UI thread; the plugin's answer text goes to
 * the handler as message what.
 */
final class RequestSender {

	void send(final String order, final Handler handler, final int what, final Activity activity) {
		new Thread(new Runnable() {
			public void run() {
				// The plugin is called on this thread. Only the answer goes through the handler,
				// to the handler's looper.
				Message msg = handler.obtainMessage(what, AlipayPlugin.pay(activity, order));
				handler.sendMessage(msg);
			}
		}).start();
	}
}
