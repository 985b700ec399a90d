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

    public PaymentChannel(Activity paramActivity, Payment paramPayment)
    {
        this.activity = paramActivity;
        this.payment = paramPayment;
    }

    public void onActivityResult(int paramInt1, int paramInt2, Intent paramIntent)
    {
    }

    public void pay2(int payId, int amount, String subject, String sourceId,
                     String body, PayCallback callback)
    {
        this.payType = amount;
        this.sourceId = sourceId;
    }
    
}
