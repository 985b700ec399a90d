package com.jallatro.pay.alipay;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

final class PayResultHandler extends Handler
{
  private AlipayPayment owner;
  private final int payId;

  PayResultHandler(AlipayPayment paramAlipayPayment, int paramInt)
  {
    this.owner = paramAlipayPayment;
    this.payId = paramInt;
  }

  @Override
  public final void handleMessage(Message paramMessage)
  {
    try
    {
      String str1 = (String)paramMessage.obj;
      Log.v("XOPayment:Alipay", "strRet=" + str1);
      switch (paramMessage.what)
      {
      case 1:
        try
        {
          int i = str1.indexOf("memo=");
          String str2 = "memo=";
          int j = str1.indexOf(";result=");
          int k = i + str2.length();
          String str3 = str1.substring(k, j);
          PayResultParser localPayResultParser = new PayResultParser(str1);
          String str4 = localPayResultParser.getResultStatus();
          if ((str4 != null) && (str4.equalsIgnoreCase("true")) && (localPayResultParser.getResultCode() == 2))
          {
            this.owner.callback.payResult(this.payId, 0, "");
            break;
          }
          if ((localPayResultParser.resultSign != null) && (localPayResultParser.resultSign.equals(localPayResultParser.expectedSign)))
          {
            this.owner.callback.payResult(this.payId, 1, str3);
            break;
          }
          if (this.owner.queryPayResult())
          {
            this.owner.callback.payResult(this.payId, 0, "");
            break;
          }
          this.owner.callback.payResult(this.payId, 2, str3);
        }
        catch (Exception localException1)
        {
          localException1.printStackTrace();
          this.owner.callback.payResult(this.payId, 2, "Exception");
        }
        break;
      default:
        break;
      }
      super.handleMessage(paramMessage);
    }
    catch (Exception localException2)
    {
      localException2.printStackTrace();
      this.owner.callback.payResult(this.payId, 2, "Exception");
    }
  }
}
