/*
 * Reads device facts for the statistics client: the SIM operator code, the device id through
 * PubUtils, and the app's versionCode.
 */
package com.jallatro.client;

import android.content.Context;
import android.content.pm.PackageManager;
import android.telephony.TelephonyManager;

import com.jallatro.pay.util.PubUtils;

public class SIMCardInfo {

	/** The SIM operator code, e.g. 46000; "" without a SIM. */
	public static String getCommunication(Context context) {
		String operator = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getSimOperator();
		return operator == null ? "" : operator;
	}

	public static String getIMEI(Context context) {
		return PubUtils.getImei(context);
	}

	public static int getVserionCode(Context context) {
		try {
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			return 0;
		}
	}
}
