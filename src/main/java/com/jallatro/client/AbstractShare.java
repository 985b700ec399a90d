package com.jallatro.client;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Values kept in the SharedPreferences of one name. The context comes from MessageManager on each
 * call, since subclasses are built before MessageManager.init has one.
 */
public abstract class AbstractShare {

	private final String name;

	protected AbstractShare(String name) {
		this.name = name;
	}

	/**
	 * The lookup happens on every call, so MessageManager must hold a context before the first
	 * read or write.
	 */
	private SharedPreferences prefs() {
		return MessageManager.getInstance().getContext().getSharedPreferences(name, Context.MODE_PRIVATE);
	}

	public int getIntValue(String key) {
		// A key that is missing reads as 0.
		return prefs().getInt(key, 0);
	}

	public String getStringValue(String key, String defValue) {
		return prefs().getString(key, defValue);
	}

	public void putValue(String key, int value) {
		// commit writes synchronously, so a read right after sees the value.
		prefs().edit().putInt(key, value).commit();
	}

	public void putValue(String key, String value) {
		prefs().edit().putString(key, value).commit();
	}
}
