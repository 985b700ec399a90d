package com.jallatro.pay.alipay;

import android.app.Activity;
import android.app.AlertDialog;
import android.util.Log;

import com.jallatro.pay.PayCallback;
import com.jallatro.pay.Payment;
import com.jallatro.pay.PaymentChannel;
import com.jallatro.pay.util.HttpConnect;

import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

public final class AlipayPayment
  extends PaymentChannel
  implements PayPlugin
{
  private static final String LOG_TAG = "XOPayment:Alipay";
  PayCallback callback;
  private String outTradeNo;

  public AlipayPayment(Activity paramActivity, Payment paramPayment)
  {
    super(paramActivity, paramPayment);
  }

  private String buildOrderInfo(int paramInt, String paramString)
  {
    String str1 = payment.config.getAlipayProductName(paramInt, paramString);
    float f = Float.parseFloat(paramInt + "") / 100.0F;
    String str2 = "partner=" + '"' + "YOUR_ALIPAY_PARTNER_ID" + '"';
    StringBuilder localStringBuilder = new StringBuilder(String.valueOf(str2));

    String str3 = localStringBuilder.append("&").toString() + "seller=" + '"' + "YOUR_ALIPAY_PARTNER_ID" + '"';
    localStringBuilder = new StringBuilder(String.valueOf(str3));

    String str4 = localStringBuilder.append("&").toString() + "out_trade_no=" + '"';
    localStringBuilder = new StringBuilder(String.valueOf(str4));

    String str5 = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());
    Random localRandom = new Random();

    this.outTradeNo = (str5 + localRandom.nextInt(1000) + "_" + this.sourceId);
    String str6 = localStringBuilder.append(this.outTradeNo).append('"').toString();
    localStringBuilder = new StringBuilder(String.valueOf(str6));

    String str7 = localStringBuilder.append("&").toString() + "subject=" + '"' + str1 + '"';
    localStringBuilder = new StringBuilder(String.valueOf(str7));

    String str8 = localStringBuilder.append("&").toString() + "body=" + '"' + str1 + '"';
    localStringBuilder = new StringBuilder(String.valueOf(str8));

    String str9 = localStringBuilder.append("&").toString() + "total_fee=" + '"' + f + '"';
    localStringBuilder = new StringBuilder(String.valueOf(str9));

    String str10 = localStringBuilder.append("&").toString() + "notify_url=" + '"' + payment.config.getAlipayServerCallBackUrl() + '"';

    return str10;
  }

  static String signOrder(String paramString)
  {
    return RsaSigner.sign(paramString, "YOUR_ALIPAY_PRIVATE_KEY");
  }

  private static boolean isSuccess(JSONObject paramJSONObject)
  {
    boolean bool = false;
    try
    {
      if (paramJSONObject.getString("success").equals("0"))
        bool = true;
      return bool;
    }
    catch (JSONException localJSONException)
    {
        //fall through
    }
    return bool;
  }

  private static JSONObject parseJson(String paramString)
  {
    JSONObject localJSONObject = null;
    if (paramString != null)
    {
      try
      {
        localJSONObject = new JSONObject(paramString);
      }
      catch (Exception localException)
      {
      }
    }
    return localJSONObject;
  }
  private static boolean hasPartnerAndSeller()
  {
    return ("YOUR_ALIPAY_PARTNER_ID".length() > 0) && ("YOUR_ALIPAY_PARTNER_ID".length() > 0);
  }

  private static String getSignType()
  {
    return "sign_type=\"RSA\"";
  }

  private String getOutTradeNo()
  {
    String str = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());
    Random localRandom = new Random();

    StringBuilder localStringBuilder = new StringBuilder(String.valueOf(str));
    String tempStr = localStringBuilder.append(localRandom.nextInt(1000)).append("_").append(this.sourceId).toString();

    this.outTradeNo = tempStr;

    return tempStr;
  }
  @Override
  public final void onPlugInitFail(int paramInt)
  {
    this.callback.payResult(-1, 2, "AlipayPlugInitResult.plugInitFail");
  }
  @Override
  public final void pay2(int payId, int amount, String subject, String sourceId,
                         String orderBody, PayCallback paramPayCallback) {
    this.callback = paramPayCallback;
    super.pay2(payId, amount, subject, sourceId, orderBody, this.callback);
    if (new PluginInstallChecker(this.activity, this).isInstalled())
    {
      if (hasPartnerAndSeller())
      {
        Log.d("XOPayment:Alipay", "paying");
        try
        {
          String productName = payment.config.getAlipayProductName(amount, subject);
          float f = Float.parseFloat(amount + "") / 100.0F;
          String str2 = "partner=" + '"' + "YOUR_ALIPAY_PARTNER_ID" + '"';
          StringBuilder localStringBuilder = new StringBuilder(String.valueOf(str2));

          String str3 = localStringBuilder.append("&").toString() + "seller=" + '"' + "YOUR_ALIPAY_PARTNER_ID" + '"';
          localStringBuilder = new StringBuilder(String.valueOf(str3));

          String str4 = localStringBuilder.append("&").toString() + "out_trade_no=" + '"';
          localStringBuilder = new StringBuilder(String.valueOf(str4));

          String str5 = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());
          Random localRandom = new Random();

          this.outTradeNo = (str5 + localRandom.nextInt(1000) + "_" + this.sourceId);
          String str6 = localStringBuilder.append(this.outTradeNo).append('"').toString();
          localStringBuilder = new StringBuilder(String.valueOf(str6));

          String str7 = localStringBuilder.append("&").toString() + "subject=" + '"' + productName + '"';
          localStringBuilder = new StringBuilder(String.valueOf(str7));

          String str8 = localStringBuilder.append("&").toString() + "body=" + '"' + productName + '"';
          localStringBuilder = new StringBuilder(String.valueOf(str8));

          String str9 = localStringBuilder.append("&").toString() + "total_fee=" + '"' + f + '"';
          localStringBuilder = new StringBuilder(String.valueOf(str9));

          String str10 = localStringBuilder.append("&").toString() + "notify_url=" + '"' +
                  payment.config.getAlipayServerCallBackUrl() + '"';

          String str11 = signOrder(str10);
          String str12 = str10 + "&sign=" + '"' + URLEncoder.encode(str11) + '"' + "&" + getSignType();
          RequestSender localRequestSender = new RequestSender();
          PayResultHandler localPayResultHandler = new PayResultHandler(this, payId);
          localRequestSender.send(str12, localPayResultHandler, 1, this.activity);

          return;
        }
        catch (Exception localException)
        {
          localException.printStackTrace();
          this.callback.payResult(payId, 2, "Exception");
          return;
        }
      }
      AlertDialog.Builder localBuilder = new AlertDialog.Builder(this.activity);
      localBuilder.setTitle("提示");
      localBuilder.setMessage("缺少partner或者seller配置信息。");
      localBuilder.setPositiveButton("确定", new ConfigErrorClickListener(this, payId));
      localBuilder.setOnCancelListener(new ConfigErrorCancelListener(this, payId));
      localBuilder.create().show();
      return;
    }
  }

  public final boolean queryPayResult()
  {
    String str1 = payment.config.getAlipayServerPayCheckUrl();
    StringBuilder localStringBuilder = new StringBuilder(String.valueOf(str1));
    String str2 = localStringBuilder.append("?outtradeno=").append(this.outTradeNo).toString();
    String str3 = new HttpConnect(str2).Connect();
    JSONObject localJSONObject = parseJson(str3);
    boolean bool = false;
    if (localJSONObject != null)
      bool = isSuccess(localJSONObject);
    return bool;
  }
}
