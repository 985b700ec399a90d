package com.jallatro.pay.ct189;

import com.jallatro.pay.util.HttpConnect;
import com.jallatro.pay.util.PayLog;

/**
 * Sends the notify URL that CT189Pay.sendNotify built to the game's pay server.
 */
final class CT189NotifyTask implements Runnable {

	private final CT189Pay pay;
	private final StringBuffer url;

	CT189NotifyTask(CT189Pay pay, StringBuffer url) {
		this.pay = pay;
		this.url = url;
	}

	@Override
	public void run() {
		// The answer is only logged. A failed request (null) is not retried.
		String answer = new HttpConnect(url.toString()).Connect();
		PayLog.Log("XOPayment:CT189Pay", "notify " + pay.orderNo + " answer:" + answer);
	}
}
