package com.brivira.gradius.core;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.widget.EditText;
import android.widget.Toast;

import com.brivira.gradius.MainJava;
import com.jallatro.client.ProperUtil;
import com.jallatro.pay.util.HttpConnect;
import com.jallatro.pay.util.PubUtils;

/**
 * Redemption codes: the code goes with the device id to the redemption URL ("codeurl" of the
 * properties asset), which answers the product key it grants or nothing. A granted key is kept as
 * the send state until the game polls it (MainJava.getSendState builds a new SendCode).
 */
public class SendCode {

	private static final String STATE = "sendcode";
	private static final String KEY = "product";

	/**
	 * A stored key is handed to the game once. It is removed and committed before resultDuiHuan,
	 * so the next poll finds nothing.
	 */
	public SendCode(Context context) {
		SharedPreferences state = context.getSharedPreferences(STATE, Context.MODE_PRIVATE);
		String key = state.getString(KEY, "");
		// The stored default is "", which means no key is waiting.
		if (key.length() > 0) {
			state.edit().remove(KEY).commit();
			MainJava.resultDuiHuan(key);
		}
	}

	public void duihuan_paycode(final Context context, String code) {
		final EditText input = new EditText(context);
		input.setText(code);
		new AlertDialog.Builder(context).setTitle("兑换码").setView(input)
				.setPositiveButton("兑换", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						// The code is trimmed. Blank input sends no request and shows no toast.
						String entered = input.getText().toString().trim();
						if (entered.length() > 0) {
							send(context, entered);
						}
					}
				}).setNegativeButton("取消", null).show();
	}

	private void send(final Context context, final String code) {
		final String url = ProperUtil.getPrope(context, "codeurl") + "?code=" + PubUtils.urlEncodeUTF(code)
				+ "&imei=" + PubUtils.urlEncodeUTF(PubUtils.getImei(context));
		new Thread(new Runnable() {
			public void run() {
				String key = new HttpConnect(url).Connect();
				// A failed request (null) or a blank body means the code was not granted. A
				// granted key is stored trimmed.
				final boolean granted = key != null && key.trim().length() > 0;
				if (granted) {
					context.getSharedPreferences(STATE, Context.MODE_PRIVATE).edit()
							.putString(KEY, key.trim()).commit();
				}
				((Activity) context).runOnUiThread(new Runnable() {
					public void run() {
						Toast.makeText(context, granted ? "兑换成功" : "兑换码无效或已使用", Toast.LENGTH_SHORT).show();
					}
				});
			}
		}).start();
	}
}
