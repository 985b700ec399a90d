/*
 * Base payment channel that keeps the host Activity and Payment for subclasses. Its pay2 records
 * per-order fields that subclasses read later, and onActivityResult is an empty hook that
 * subclasses may override.
 */
package com.jallatro.pay;

import android.app.Activity;
import android.content.Intent;

/**
 * <p>支付渠道</p>
 */
public class PaymentChannel {
    private String note;
    private String extra;
    public int payType = 0;
    public String sourceId = "2";
    public Activity activity;
    public Payment payment;

    public PaymentChannel(Activity activity, Payment payment)
    {
        this.activity = activity;
        this.payment = payment;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
    }

    public void pay2(int payId, int amount, String subject, String sourceId,
                     String body, PayCallback callback)
    {
        this.payType = amount;
        // Subclasses call this first, so sourceId is set before they build order numbers from it.
        this.sourceId = sourceId;
    }
    
}
