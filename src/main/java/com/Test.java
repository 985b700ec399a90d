/*
 * Static entry points called from the Haxe game side. Pay methods pass a product key and a
 * result-callback name to MainJava.showPaySDK. Statistics methods go to MainJava.StaticBaiDu or to
 * the MessageManager singleton, and device helpers read the SIM operator, the app-id asset or the
 * vibrator. showMainJava must run before the pay and statistics calls, because MainJava's static
 * handler, context and SDK objects are set only by its constructor.
 */
package com;

import android.content.Context;
import android.os.Vibrator;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.brivira.gradius.MainJava;
import com.jallatro.client.MessageManager;

import java.io.InputStream;

import org.haxe.lime.GameActivity;
import org.haxe.lime.HaxeObject;

public class Test {

	public static void initSdk(HaxeObject haxeObject) {
	}

	/**
	 * The second string is stored in MainJava.Pay_result_fun as the result callback name, and the
	 * HaxeObject goes on to the order request.
	 */
	public static void payRmb4(HaxeObject haxeObject) {
		MainJava.showPaySDK("pay_rmb4", haxeObject,"payresult_rmb4");

	}

	public static void payRmb10(HaxeObject haxeObject) {
		MainJava.showPaySDK("pay_rmb10", haxeObject,"payresult_rmb10");

	}
	
	public static void payRmb20(HaxeObject haxeObject) {
		System.out.print("20yuan");
		MainJava.showPaySDK("pay_rmb20", haxeObject,"payresult_rmb20");

	}

	public static void payRmb29(HaxeObject haxeObject) {
		MainJava.showPaySDK("pay_rmb29", haxeObject,"payresult_rmb29");

	}

	public static void payTH(HaxeObject haxeObject) {
		MainJava.showPaySDK("pay_th", haxeObject,"payresult_th");
	}
	
	/**
	 * MainJava.StaticBaiDu catches its own exceptions, so the log line is still written if the
	 * statistics call fails.
	 */
	public static void baiduTongji(String str1, String str2, String str3) {
		MainJava.StaticBaiDu(str1, str2, str3);		
		Log.v("@#$ str1="+str1, "@#$ str1="+str1+",str2="+str2+",str3="+str3);
	}

	public static void showMainJava(HaxeObject haxeObject) {
		// MainJava's constructor creates a Handler bound to the calling thread's looper, so
		// building it on the UI thread makes every later mHandler.post run there.
		GameActivity.getInstance().runOnUiThread(new MainJavaInitializer());
	}

	public static void ShowMore(HaxeObject haxeObject) {
		MainJava.showAppMore();
	}

	// Any SIM operator counts as type 1; no operator gives 0
	public static int getPhoneNumberType(HaxeObject haxeObject) {
		int numberType = 0;
        TelephonyManager telManager = (TelephonyManager)GameActivity.getInstance().getContext().getSystemService(Context.TELEPHONY_SERVICE);
        String operator = telManager.getSimOperator();
        // Both operator branches are empty, so any operator string that is not empty yields 1.
        if (operator != null && operator.length() > 0) {
            if (operator.indexOf("46000") >= 0 || operator.indexOf("46002") >= 0) {
            } else if (operator.indexOf("46007") >= 0) {
            }
            numberType = 1;
        }
        return numberType;
	}

	public static void closeCompanyCount() {
		MessageManager.getInstance().postMsg("tuichu", "");
	}

	public static void countDate(String msg, String num, String oo , String state) {
		MessageManager.getInstance().postMsg(msg, num, oo,state);
	}

	public static void loginCompanyCount2() {
		MessageManager.getInstance().postMsg("login_2", "");
	}

	public static void initCompanyCount() {
		// Only a return value of 1 from init leads to the login_1 message.
		int msg = MessageManager.getInstance().init(GameActivity.getInstance().getContext(), 1034,
		getAppId(GameActivity.getInstance().getContext()));
		if(msg == 1){
			MessageManager.getInstance().postMsg("login_1", "");
		}
	}
	
	public static String getAppId(Context context) {
		String str = "";
		try {
			InputStream input = context.getResources().getAssets()
					.open("xo.appid");
			// The buffer is sized from available() and filled by one read, then decoded with the
			// platform default charset. Any exception, such as a missing asset, leaves the result
			// empty.
			byte buffer[] = new byte[input.available()];
			input.read(buffer);
			input.close();
			str = new String(buffer);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return str;
	}
	
	public static void alert() {
		// The same message that closeCompanyCount posts is queued before the process is ended.
		MessageManager.getInstance().postMsg("tuichu", "");
		System.exit(0);
		android.os.Process.killProcess(android.os.Process.myPid());
	}
	
	public static void vibrate(){
		Vibrator vibrator = (Vibrator)GameActivity.getInstance().getSystemService(Context.VIBRATOR_SERVICE);
		// Vibrates for 50 milliseconds. The app needs the VIBRATE permission.
		vibrator.vibrate(50);
	}

}
