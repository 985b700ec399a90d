package com.jallatro.pay.unicom;

import com.jallatro.pay.util.HttpConnect;
import com.jallatro.pay.util.PayLog;

/**
 * Sends the notify URL that UnicomWoPay.sendNotify built to the game's pay server.
 */
final class UnicomNotifyTask implements Runnable {

	private final UnicomWoPay pay;
	private final StringBuffer url;

	UnicomNotifyTask(UnicomWoPay pay, StringBuffer url) {
		this.pay = pay;
		this.url = url;
	}

	@Override
	public void run() {
		String answer = new HttpConnect(url.toString()).Connect();
		PayLog.Log("XOPayment:UnicomWoPay", "notify " + pay.orderNo + " answer:" + answer);
	}
}
