package com.jallatro.pay.alipay;

import android.content.DialogInterface;

final class ConfigErrorCancelListener
  implements DialogInterface.OnCancelListener
{
  private AlipayPayment owner;
  private final int payId;

  ConfigErrorCancelListener(AlipayPayment paramAlipayPayment, int paramInt)
  {
    this.owner = paramAlipayPayment;
    this.payId = paramInt;
  }

  @Override
  public final void onCancel(DialogInterface paramDialogInterface)
  {
    this.owner.callback.payResult(this.payId, 2, "缺少partner或者seller配置信息。");
    paramDialogInterface.dismiss();
  }
}
