/*
 * Starts an Alipay payment and reports its outcome through a PayCallback. pay2 stores the callback
 * and checks that the plugin is installed and that partner settings are present. It then builds
 * the order string, signs it and sends it through RequestSender, and PayResultHandler decides the
 * result. If settings are missing, a dialog is shown instead, and its listeners report failure.
 * The callback and outTradeNo are shared with those helpers. queryPayResult depends on an order
 * having been built first.
 */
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
  /**
   * Set at the start of pay2. The dialog listeners and PayResultHandler read it to report the
   * outcome.
   */
  PayCallback callback;
  /**
   * Holds the number of the most recently built order. queryPayResult sends it to the check URL,
   * so it stays null until an order is built.
   */
  private String outTradeNo;

  public AlipayPayment(Activity activity, Payment payment)
  {
    super(activity, payment);
  }

  /**
   * Builds the unsigned order as &-joined key="value" pairs. rmb is in cents. Each call generates
   * and stores a fresh outTradeNo.
   */
  private String buildOrderInfo(int rmb, String goods)
  {
    String productName = payment.config.getAlipayProductName(rmb, goods);
    // Cents to yuan: 1250 becomes 12.5, written as total_fee="12.5".
    float price = rmb / 100.0F;
    String orderInfo = "partner=" + '"' + "YOUR_ALIPAY_PARTNER_ID" + '"';
    orderInfo += "&seller=" + '"' + "YOUR_ALIPAY_PARTNER_ID" + '"';
    orderInfo += "&out_trade_no=" + '"';
    orderInfo += getOutTradeNo() + '"';
    orderInfo += "&subject=" + '"' + productName + '"';
    orderInfo += "&body=" + '"' + productName + '"';
    orderInfo += "&total_fee=" + '"' + price + '"';
    orderInfo += "&notify_url=" + '"' + payment.config.getAlipayServerCallBackUrl() + '"';

    return orderInfo;
  }

  /**
   * Signs the whole unsigned order string with RSA through RsaSigner.
   */
  static String signOrder(String orderInfo)
  {
    return RsaSigner.sign(orderInfo, "YOUR_ALIPAY_PRIVATE_KEY");
  }

  /**
   * A missing "success" field makes getString throw. That exception is swallowed and the result
   * stays false.
   */
  private static boolean isSuccess(JSONObject json)
  {
    boolean success = false;
    try
    {
      if (json.getString("success").equals("0"))
        success = true;
      return success;
    }
    catch (JSONException e)
    {
        //fall through
    }
    return success;
  }

  /**
   * Returns null for null text or text that fails to parse, so callers need only a null check.
   */
  private static JSONObject parseJson(String text)
  {
    JSONObject json = null;
    if (text != null)
    {
      try
      {
        json = new JSONObject(text);
      }
      catch (Exception e)
      {
      }
    }
    return json;
  }
  private static boolean hasPartnerAndSeller()
  {
    return ("YOUR_ALIPAY_PARTNER_ID".length() > 0) && ("YOUR_ALIPAY_PARTNER_ID".length() > 0);
  }

  /**
   * Appended after the sign field to name the signature algorithm.
   */
  private static String getSignType()
  {
    return "sign_type=\"RSA\"";
  }

  /**
   * Combines a 14-digit timestamp, a random number from 0 to 999 without zero padding, and the
   * sourceId. For example, random 42 and sourceId "2" add "42_2" after the timestamp.
   */
  private String getOutTradeNo()
  {
    String time = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());
    Random random = new Random();

    this.outTradeNo = time + random.nextInt(1000) + "_" + this.sourceId;

    return this.outTradeNo;
  }
  /**
   * No order exists at this point, so it reports failure code 2 with payId -1.
   */
  @Override
  public final void onPlugInitFail(int reason)
  {
    this.callback.payResult(-1, 2, "AlipayPlugInitResult.plugInitFail");
  }
  @Override
  public final void pay2(int payId, int amount, String subject, String sourceId,
                         String orderBody, PayCallback payCallback) {
    // Stored before anything else, because the handlers created below read it from this object.
    this.callback = payCallback;
    super.pay2(payId, amount, subject, sourceId, orderBody, this.callback);
    // If the install check fails, pay2 returns here without calling the callback itself.
    if (new PluginInstallChecker(this.activity, this).isInstalled())
    {
      if (hasPartnerAndSeller())
      {
        Log.d("XOPayment:Alipay", "paying");
        try
        {
          String orderInfo = buildOrderInfo(amount, subject);
          // The signature covers exactly orderInfo. The sign and sign_type fields are appended
          // only afterwards.
          String sign = signOrder(orderInfo);
          String order = orderInfo + "&sign=" + '"' + URLEncoder.encode(sign) + '"' + "&" + getSignType();
          new RequestSender().send(order, new PayResultHandler(this, payId), 1, this.activity);

          return;
        }
        catch (Exception e)
        {
          e.printStackTrace();
          this.callback.payResult(payId, 2, "Exception");
          return;
        }
      }
      // Both the button and cancelling the dialog report code 2, so the caller gets a result
      // either way.
      AlertDialog.Builder builder = new AlertDialog.Builder(this.activity);
      builder.setTitle("提示");
      builder.setMessage("缺少partner或者seller配置信息。");
      builder.setPositiveButton("确定", new ConfigErrorClickListener(this, payId));
      builder.setOnCancelListener(new ConfigErrorCancelListener(this, payId));
      builder.create().show();
      return;
    }
  }

  /**
   * Makes the HTTP check on the calling thread. Returns false when the response is null,
   * unparsable or not marked successful.
   */
  public final boolean queryPayResult()
  {
    String checkUrl = payment.config.getAlipayServerPayCheckUrl() + "?outtradeno=" + this.outTradeNo;
    JSONObject json = parseJson(new HttpConnect(checkUrl).Connect());
    boolean paid = false;
    if (json != null)
      paid = isSuccess(json);
    return paid;
  }
}
