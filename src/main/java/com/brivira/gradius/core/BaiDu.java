/*
 * Wraps StatService. The constructor keeps the context in the static ctx, takes the channel id
 * from the xo.appid asset, sets the API key, a session timeout of 30 and the channel. statistics
 * posts each event to the main looper, which reads the shared ctx; onResume replaces that context.
 */
package com.brivira.gradius.core;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.baidu.mobstat.StatService;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;

public class BaiDu {
	public static Context ctx = null;
	public static String apikey = "YOUR_BAIDU_APP_KEY";
	public static String appId = "2";

	public BaiDu(Context context) {
		try {
			ctx = context;
			if (getApp() == null) {
				appId = "2";
			} else {
				appId = getApp();
			}
			StatService.setAppKey(apikey);
			StatService.setSessionTimeOut(30);
			StatService.setAppChannel(ctx, appId, true);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 提取appid
	 */
	public static String getApp() {
		InputStreamReader read = null;
		InputStream file = null;
		try {
			file = ctx.getResources().getAssets().open("xo.appid");
		} catch (IOException e1) {
			e1.printStackTrace();
		}
		try {
			// The asset is read as GBK, and its lines are joined with no separator.
			read = new InputStreamReader(file, "gbk");// 考虑到编码格式
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}

		BufferedReader bufferedReader = new BufferedReader(read);
		String lineTxt = null;
		StringBuffer buffer = new StringBuffer("");
		try {
			while ((lineTxt = bufferedReader.readLine()) != null) {
				buffer.append(lineTxt);

			}
			bufferedReader.close();
		} catch (IOException e) {
			e.printStackTrace();
		}

		return buffer.toString();
	}

	public void onResume(Context context) {
		ctx = context;
		StatService.onResume(context);
	}

	public void onPause(Context context) {
		StatService.onPause(context);
	}

	public void statistics(final String model, final String Action,
			final String event) {
		// The game calls from its own thread: the event is posted to the UI thread.
		Handler handler = new Handler(Looper.getMainLooper());
		handler.post(new Runnable() {

			@Override
			public void run() {
				// The event id is model, and the label is Action and event joined. For example,
				// statistics("login","login","1") sends the label "login1" with a count of 1.
				StatService.onEvent(ctx, model, Action + event, 1);
				
			}

		});

	}

}
