/*
 * Reports failure code 2 with the missing-configuration message for its payId when the
 * configuration dialog is cancelled, then dismisses the dialog.
 */
package com.jallatro.pay.alipay;

import android.content.DialogInterface;

final class ConfigErrorCancelListener
  implements DialogInterface.OnCancelListener
{
  private AlipayPayment owner;
  private final int payId;

  ConfigErrorCancelListener(AlipayPayment owner, int payId)
  {
    this.owner = owner;
    this.payId = payId;
  }

  @Override
  public final void onCancel(DialogInterface dialog)
  {
    this.owner.callback.payResult(this.payId, 2, "缺少partner或者seller配置信息。");
    dialog.dismiss();
  }
}
