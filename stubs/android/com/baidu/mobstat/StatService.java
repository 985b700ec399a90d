/*
 * Each call appends one line to the static events list and prints it; this class never clears that
 * list.
 */
package com.baidu.mobstat;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Baidu's mobile statistics SDK: keeps and prints what it is given, sends nothing.
 */
public class StatService {

	public static final List<String> events = new ArrayList<String>();

	private static void keep(String line) {
		events.add(line);
		System.out.println("StatService " + line);
	}

	public static void setAppKey(String appKey) {
		keep("appKey " + appKey);
	}

	public static void setSessionTimeOut(int seconds) {
		keep("sessionTimeOut " + seconds);
	}

	public static void setAppChannel(Context context, String channel, boolean withCache) {
		keep("appChannel " + channel);
	}

	public static void onResume(Context context) {
		keep("onResume");
	}

	public static void onPause(Context context) {
		keep("onPause");
	}

	public static void onEvent(Context context, String eventId, String label, int count) {
		keep("onEvent " + eventId + " " + label + " " + count);
	}
}
