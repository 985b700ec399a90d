/*
 * Static hub for payment, statistics, redeem codes and dialogs. The constructor runs once from the
 * UI thread. It stores the context, which must be an Activity because it is cast in initPay and
 * showAppMore, creates mHandler and calls initPay. Later static calls post their UI work to
 * mHandler. All state is static, so building a second instance replaces the context, the handler
 * and the Payment, BaiDu and UpdateGame objects. In the redeem flow, ShowDuiHuan or getSendState
 * registers the HaxeObject, and resultDuiHuan later calls back on it.
 */
package com.brivira.gradius;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Handler;
import android.util.Log;

import com.brivira.gradius.core.BaiDu;
import com.brivira.gradius.core.SendCode;
import com.brivira.gradius.core.UpdateGame;
import com.jallatro.pay.Payment;
import com.jallatro.pay.util.PubUtils;

import org.haxe.lime.HaxeObject;

public class MainJava {
	/**
	 * Null until the constructor runs, and shared by every static method.
	 */
	public static   Context mContext;
	
	/**
	 * Overwritten by each showPaySDK call, so only the latest purchase's callback name is kept.
	 */
	public static   String  Pay_result_fun;
	public static   Handler mHandler;

	static Payment payment;// 支付
	static UpdateGame updateGame;// 更新游戏
	static BaiDu baiduStatic;// 百度统计

	static SendCode sendCode;// 兑换码
	static HaxeObject duihHaxeObject = null;
	
	public MainJava(Context context) {
		mContext = context;
		mHandler = new Handler();
		Log.v("", "sdk init");

		initPay();

	}

	/**
	 * The channel switches are set before Payment.getInstance is first called here.
	 */
	public static void initPay() {

		/**
		 * 关闭支付宝支付
		 */
		Payment.setCloseAlipay(true);
		/**
		 * 关闭联通沃商店支付
		 */
		Payment.setCloseUnicomWo(true);
		/**
		 * 关闭电信天翼支付
		 */
		Payment.setCloseCT(true);
		/**
		 * 关闭电信估价客户端支付
		 */
		Payment.setCloseCTEstore(true);

		// Throws ClassCastException if the stored context is not an Activity.
		payment = Payment.getInstance((Activity) mContext);// 获取实例，
		baiduStatic = new BaiDu(mContext);// 百度
		updateGame = new UpdateGame(mContext);

		baiduStatic.statistics("login", "login", "1");
		Log.v("", "sdk pay init");
	}
	
	public static int payNumber=0;

	/**
	 * The statistics call has its own try so that a failure there does not stop the order. The
	 * order is posted to the handler thread, and the method always returns 0 before the order
	 * runs.
	 */
	public static int showPaySDK(String key,final HaxeObject haxeObject,String Pay_result) {
		Pay_result_fun = Pay_result;
		try {
			
			StaticBaiDu(key, "用户出发", "0");
		} catch (Exception e2) {

			e2.printStackTrace();
		}
		try {
			
			mHandler.post(new Runnable() {
				public void run() {
					updateGame.sendOrder(key, haxeObject);
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
		}
		return 0;
	}

	/**
	 * Parallel arrays: index i of chargeCodeName selects the price at index i of MMPayCodeRmb or
	 * MMPayCodeRmb_CT.
	 */
	public static final String[] chargeCodeName = { "pay_th", "pay_rmb4","pay_rmb10", "pay_rmb20", "pay_rmb29" };
	// 移动，联通默认支付价格，
	public static int[] MMPayCodeRmb = new int[] { 10, 400, 1000, 2000, 2900 };
	// 电信默认支付价格，
	public static int[] MMPayCodeRmb_CT = new int[] { 100, 400, 1000, 2000, 2000 };
	/**
	 * Returns -1 at once, and the view intent is started later on the handler thread.
	 */
	public static int showAppMore() {
		try {
			mHandler.post(new Runnable(){

				@Override
				public void run() {
					Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://mm.10086.cn/"));
					((Activity) mContext).startActivity( intent);
					
				}
				
			});
			
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		return -1;
	}

	/**
	 * Before initPay, baiduStatic is null. The resulting exception is caught and printed, so the
	 * event is dropped. The method returns -1 in every case.
	 */
	public static int StaticBaiDu(String s1, String Action, String event) {
		try {
			baiduStatic.statistics(s1, Action, event);
			Log.v("", "st." + s1 + "-" + Action + "-" + event);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return -1;
	}

	public static int ShowDuiHuan(final HaxeObject haxeObject) {
		try {
			// The callback object is stored before posting, so resultDuiHuan can reach it once the
			// redeem result arrives.
			duihHaxeObject = haxeObject;
			mHandler.post(new Runnable() {
				public void run() {

					// SendCode is created lazily on the handler thread and reused by later calls.
					if (sendCode == null) {
						sendCode = new SendCode(mContext);
					}
					sendCode.duihuan_paycode(mContext, "");
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
		}
		return -1;
	}
	
	public static void getSendState(final HaxeObject haxeObject) {
			duihHaxeObject = haxeObject;
			mHandler.post(new Runnable() {
				public void run() {
					// Unlike ShowDuiHuan, this always replaces sendCode with a new instance.
					sendCode = new SendCode(mContext);
					
					
				}
			});
	}

	public static  void resultDuiHuan(String flag) {
		Log.v("", "msg=2=" + duihHaxeObject);
		if (duihHaxeObject != null) {
			Log.v("", "msg=1=" + duihHaxeObject);
			// The callback name comes from the flag, and the argument is "0|" followed by the
			// getIMSI value. For an unmapped flag, the call is made with an empty name.
			duihHaxeObject.call(getDuiHuanProductName(flag),new Object[] { "0|" + PubUtils.getIMSI(mContext) });
		}

	}

	/**
	 * Throws NullPointerException for a null key. Keys that are not listed, including pay_th, map
	 * to "".
	 */
	public static  String getDuiHuanProductName(String pkey) {
		if (pkey.equals("pay_rmb15")) {
			return "duiHuan_lb15";
		} else if (pkey.equals("pay_lb20")) {
			return "duiHuan_lb20";
		} else if (pkey.equals("pay_rmb4")) {
			return "duiHuan_rmb4";
		} else if (pkey.equals("pay_rmb10")) {
			return "duiHuan_rmb10";
		} else if (pkey.equals("pay_rmb20")) {
			return "duiHuan_rmb20";
		} else if (pkey.equals("pay_rmb29")) {
			return "duiHuan_rmb29";
		} else {
			return "";
		}
	}

	public static int showDialog(final String str1, final String str2) {

		try {
			mHandler.post(new Runnable() {
				public void run() {
					// The single button has a null listener, so pressing it only dismisses the
					// dialog.
					new AlertDialog.Builder(mContext).setTitle(str1).setMessage(str2)
							.setPositiveButton("确定", null).show();
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
		}
		return 0;
	}

	public static int getPhoneType(HaxeObject haxeObject, String Pay_result) {
		// Runs on the caller's thread, unlike the handler-posted methods, and passes the getIMSI
		// value as a string.
		haxeObject.call(Pay_result,new Object[] { PubUtils.getIMSI(mContext) + "" });
		return 0;
	}

	public static String getVserionName() {
	
		String version = "";
		PackageManager pm = mContext.getPackageManager();
		try {
			PackageInfo pi = pm.getPackageInfo(mContext.getPackageName(), 0);
			version = pi.versionName;

		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		// Returns "" when the package lookup fails.
		return version;
	}

	public static int getVserionCode() {
		int version = 0;
		PackageManager pm = mContext.getPackageManager();
		try {
			PackageInfo pi = pm.getPackageInfo(mContext.getPackageName(), 0);
			version = pi.versionCode;

		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		// Returns 0 when the package lookup fails.
		return version;
	}
	/**
	 * Example: for "pay_rmb29" the key is found at index 4, giving 2000 when getIMSI returns 3 and
	 * 2900 otherwise. A key that is not listed gives 0.
	 */
	public static int getProductRMB(String str) {
		Log.v("", "type."+PubUtils.getIMSI(mContext));
		for (int i = 0; i < chargeCodeName.length; i++) {
			if (chargeCodeName[i].equals(str) ) {
				if(PubUtils.getIMSI(mContext) ==3){
					return MMPayCodeRmb_CT[i];
				}else{
					return MMPayCodeRmb[i];
				}
			}
		}
	
		return 0;
	}
}
