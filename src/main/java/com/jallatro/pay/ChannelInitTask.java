package com.jallatro.pay;

import com.jallatro.pay.util.PayLog;
import com.jallatro.pay.util.PubUtils;

/**
 * Picks the pay channel by the SIM operator: MM, Unicom Wo, CT189 (or eStore when CT189 is closed);
 * Alipay where the operator's channels are closed or there is no operator; else none.
 */
final class ChannelInitTask implements Runnable {

	private final Payment payment;

	ChannelInitTask(Payment payment) {
		this.payment = payment;
	}

	@Override
	public void run() {
		// Order matters. On China Telecom CT189 is tried before eStore. Closed or missing channels
		// fall to Alipay, and with Alipay closed too the channel stays unset.
		int type = PubUtils.getIMSI(payment.activity);
		if (type == 1 && !Payment.closeMM) {
			payment.useMm();
		} else if (type == 2 && !Payment.closeUnicomWo) {
			payment.useUnicomWo();
		} else if (type == 3 && !Payment.closeCT) {
			payment.useCT189();
		} else if (type == 3 && !Payment.closeCTEstore) {
			payment.useCTEstore();
		} else if (!Payment.closeAlipay) {
			payment.useAlipay();
		}
		// This is logged even when no channel was chosen.
		PayLog.Log("XOPayment", "operator " + type + ", channel " + payment.channel);
	}
}
