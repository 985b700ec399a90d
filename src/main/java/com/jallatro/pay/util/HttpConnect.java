/*
 * Makes one blocking GET with ten-second connect and read timeouts and returns the body decoded as
 * UTF-8.
 */
package com.jallatro.pay.util;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * One GET; Connect answers the body, or null when the request fails. Call it off the UI thread.
 */
public class HttpConnect {

	private final String url;

	public HttpConnect(String url) {
		this.url = url;
	}

	public String Connect() {
		try {
			HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setConnectTimeout(10000);
			conn.setReadTimeout(10000);
			// Any status other than 200 gives null without reading the body, so callers can't tell
			// a refusal from a network failure.
			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
				return null;
			}
			InputStream in = conn.getInputStream();
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buf = new byte[1024];
			int n;
			while ((n = in.read(buf)) != -1) {
				out.write(buf, 0, n);
			}
			in.close();
			return out.toString("UTF-8");
		} catch (Exception e) {
			PayLog.Log("HttpConnect", "GET " + url + " failed: " + e);
			return null;
		}
	}
}
