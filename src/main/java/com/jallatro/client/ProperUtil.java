package com.jallatro.client;

import android.content.Context;

import java.io.InputStream;
import java.util.Properties;

public class ProperUtil {

	/** The properties asset: url (statistics), event (events sent at once), codeurl (redemption). */
	public static final String ASSET = "jallatro.properties";

	/** The value of key in the properties asset, or null when it is absent or unreadable. */
	public static String getPrope(Context context, String key) {
		try {
			// The asset is opened and parsed again on every call. A missing asset or key gives
			// null.
			InputStream in = context.getAssets().open(ASSET);
			Properties properties = new Properties();
			properties.load(in);
			in.close();
			return properties.getProperty(key);
		} catch (Exception e) {
			return null;
		}
	}

	/**
	 * Milliseconds since the epoch, boxed.
	 */
	public static Long getDateTime() {
		return System.currentTimeMillis();
	}
}
