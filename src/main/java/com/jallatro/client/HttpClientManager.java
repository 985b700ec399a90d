/*
 * Builds a form-encoded body from a map and POSTs it to MessageManager.URL on a new thread for
 * each call, so callers never wait on the network. The response code and any failure go only to
 * the log; nothing is reported back to the caller.
 */
package com.jallatro.client;

import android.util.Log;

import com.jallatro.pay.util.PubUtils;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

/**
 * POSTs statistics form-encoded to MessageManager.URL, off the UI thread.
 */
public class HttpClientManager {

	private static HttpClientManager instance = new HttpClientManager();

	public static HttpClientManager getInstance() {
		return instance;
	}

	public void sendMsg(Map<String, Object> map) {
		// Each key and value is UTF-8 URL-encoded, and a null value becomes the text null through
		// String.valueOf. For example, {a=1, b=x y} gives a=1&b=x+y, in the map's iteration order.
		final StringBuilder form = new StringBuilder();
		for (Map.Entry<String, Object> entry : map.entrySet()) {
			if (form.length() > 0) {
				form.append('&');
			}
			form.append(PubUtils.urlEncodeUTF(entry.getKey())).append('=')
					.append(PubUtils.urlEncodeUTF(String.valueOf(entry.getValue())));
		}
		final String url = MessageManager.URL;
		new Thread(new Runnable() {
			public void run() {
				try {
					HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
					conn.setConnectTimeout(10000);
					conn.setReadTimeout(10000);
					conn.setDoOutput(true);
					conn.setRequestMethod("POST");
					conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
					OutputStream out = conn.getOutputStream();
					out.write(form.toString().getBytes("UTF-8"));
					out.close();
					Log.d("MessageManager", "sent, answer " + conn.getResponseCode());
				} catch (Exception e) {
					Log.d("MessageManager", "send to " + url + " failed: " + e);
				}
			}
		}).start();
	}
}
