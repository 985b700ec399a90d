package com.jallatro.pay;

/**
 * Result of one payment: resultCode 0 paid, 1 cancelled, 2 failed.
 */
public interface PayCallback {

	/**
	 * msg is the channel's text and may be null.
	 */
	void payResult(int requestCode, int resultCode, String msg);
}
