/*
 * Receives the Alipay answer string for one payId and, for message code 1, turns it into a
 * callback. The codes are 0 for paid, 1 for a matching signature with the memo, and 2 for failure.
 * Any exception is reported as code 2.
 */
package com.jallatro.pay.alipay;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

final class PayResultHandler extends Handler
{
  private AlipayPayment owner;
  private final int payId;

  PayResultHandler(AlipayPayment owner, int payId)
  {
    this.owner = owner;
    this.payId = payId;
  }

  @Override
  public final void handleMessage(Message msg)
  {
    try
    {
      String answer = (String)msg.obj;
      Log.v("XOPayment:Alipay", "strRet=" + answer);
      switch (msg.what)
      {
      case 1:
        try
        {
          // The memo is the text between "memo=" and ";result=". For example, "memo=abc;result=x"
          // gives "abc". If ";result=" is absent, substring throws and the inner catch reports
          // code 2.
          int memoStart = answer.indexOf("memo=") + "memo=".length();
          int memoEnd = answer.indexOf(";result=");
          String memo = answer.substring(memoStart, memoEnd);
          PayResultParser parser = new PayResultParser(answer);
          String status = parser.getResultStatus();
          // The checks run in order: status and code 2, then signature match, then the server
          // query. A later check runs only when every earlier one fails.
          if ((status != null) && (status.equalsIgnoreCase("true")) && (parser.getResultCode() == 2))
          {
            this.owner.callback.payResult(this.payId, 0, "");
            break;
          }
          if ((parser.resultSign != null) && (parser.resultSign.equals(parser.expectedSign)))
          {
            this.owner.callback.payResult(this.payId, 1, memo);
            break;
          }
          // Runs a blocking HTTP request on this handler's thread.
          if (this.owner.queryPayResult())
          {
            this.owner.callback.payResult(this.payId, 0, "");
            break;
          }
          this.owner.callback.payResult(this.payId, 2, memo);
        }
        catch (Exception e)
        {
          e.printStackTrace();
          this.owner.callback.payResult(this.payId, 2, "Exception");
        }
        break;
      default:
        break;
      }
      super.handleMessage(msg);
    }
    catch (Exception e)
    {
      e.printStackTrace();
      this.owner.callback.payResult(this.payId, 2, "Exception");
    }
  }
}
