/*
 * Reports failure code 2 with the missing-configuration message for its payId when the dialog's
 * positive button is pressed, then dismisses the dialog.
 */
package com.jallatro.pay.alipay;

import android.content.DialogInterface;

final class ConfigErrorClickListener
  implements DialogInterface.OnClickListener
{
  private AlipayPayment owner;
  private final int payId;

  ConfigErrorClickListener(AlipayPayment owner, int payId)
  {
    this.owner = owner;
    this.payId = payId;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which)
  {
    this.owner.callback.payResult(this.payId, 2, "缺少partner或者seller配置信息。");
    dialog.dismiss();
  }
}
