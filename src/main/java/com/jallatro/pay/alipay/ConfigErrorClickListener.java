package com.jallatro.pay.alipay;

import android.content.DialogInterface;

final class ConfigErrorClickListener
  implements DialogInterface.OnClickListener
{
  private AlipayPayment owner;
  private final int payId;

  ConfigErrorClickListener(AlipayPayment paramAlipayPayment, int paramInt)
  {
    this.owner = paramAlipayPayment;
    this.payId = paramInt;
  }

  @Override
  public final void onClick(DialogInterface paramDialogInterface, int paramInt)
  {
    this.owner.callback.payResult(this.payId, 2, "缺少partner或者seller配置信息。");
    paramDialogInterface.dismiss();
  }
}
