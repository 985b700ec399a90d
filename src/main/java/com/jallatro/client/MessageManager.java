/*
 * Reads device and app identifiers once through the public init, then turns each postMsg call into
 * a "subevent^param2^flag" entry for LogDB, which later calls back into sendMsg with a batch.
 * sendMsg puts the batch and the stored identifiers into one JSON string under key "params" for
 * HttpClientManager. init must run before any postMsg, because vlidEvent reads the static
 * eventlist, which only init fills, and calls contains on it.
 */
package com.jallatro.client;

import android.content.Context;
import android.os.Build;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import org.json.JSONObject;

public class MessageManager implements IMessageManager {

	private static MessageManager instance = new MessageManager();

	/**
	 * Event names from the "event" property split on '^'; a postMsg for a listed event passes flag
	 * 1, which makes LogDB flush at once.
	 */
	private static List<String> eventlist = null;
	private static Random random = new Random();

	public static String URL = "";

	public static MessageManager getInstance() {
		return instance;
	}

	private Context context;
	private int gameId = 0;
	private String versionCode;
	private String channelId;
	private String macId = "";
	public String payflag;
	public String spcode;

	private MessageManager() {
	}

	@SuppressWarnings("unused")
	private int init(Context context, int gameId, String versionCode,
			String channelId, String macId, String url, String payflag,
			String spcode) {

		if (context == null) {
			return 0;
		}

		this.context = context;
		this.gameId = gameId;
		this.versionCode = versionCode;
		this.channelId = channelId;
		this.macId = macId;
		// URL is static, so this assignment replaces the value for every user of the class, not
		// just this instance.
		this.URL = url;
		this.payflag = payflag;
		this.spcode = spcode;

		return 1;
	}

	public int init(Context context, int gameId, String channelId) {
		String spcode = SIMCardInfo.getCommunication(context);
		String macId = SIMCardInfo.getIMEI(context);
		String versionCode = String.valueOf(SIMCardInfo.getVserionCode(context));
		String url = "";
		String events = "";
		// A missing property falls back to an empty string, so the split below never sees null.
		if(null == ProperUtil.getPrope(context, "url")) {
			url = ""; 
		} else {
			url = ProperUtil.getPrope(context, "url");
		}
		if(null == ProperUtil.getPrope(context, "event")) {
			events = ""; 
		} else {
			events = ProperUtil.getPrope(context, "event");
		}
		String payflag = "1";

		// An empty events string splits into a one-element list holding "", so a postMsg with an
		// empty event name is treated as listed.
		String[] evnetsz = events.split("\\^");
		eventlist = Arrays.asList(evnetsz);
		return init(context, gameId, versionCode, channelId, macId, url,
				payflag, spcode);
	}

	public Context getContext() {
		return this.context;
	}

	@Override
	public void postMsg(String event, String subevent) {
		String param2="";
		int flag=vlidEvent(event);
		// param2 is always empty here, so the entry reads "subevent^^0".
		LogDB.getInstance().logAction(event,
				subevent+"^"+param2+"^0",flag);
	}

	@Override
	public void postMsg(String evnetId, String subeventId, String param2) {
		int flag=vlidEvent(evnetId);
		LogDB.getInstance().logAction(evnetId,
				subeventId+"^" + param2+"^0",flag);
	}

	@Override
	public void postMsg(String evnetId, String subeventId, String param2,
			String payflag) {
		String sucflag ="0";
		// A null or blank payflag keeps "0" as the third field of the entry.
		if (payflag != null && !payflag.trim().equals("")) {
			sucflag = payflag;
		}
		int flag=vlidEvent(evnetId);
		LogDB.getInstance().logAction(evnetId,
				subeventId+"^" + param2+"^"+sucflag,flag);
	}

	@Override
	public void postMsg(String evnetId) {
		String subeventId ="";
		String param2="";
		String sucflag="0";
		int flag=vlidEvent(evnetId);
		LogDB.getInstance().logAction(evnetId,subeventId+"^" + param2+"^"+sucflag,flag);
	}

	/**
	 * Returns 1 when eventitem is one of the configured names, else 0; the result is handed to
	 * LogDB as its flag.
	 */
	private int vlidEvent(String eventitem) {
		int flag = 0;
		if (eventlist.contains(eventitem)) {
			flag = 1;
		}
		return flag;
	}

	/**
	 * Called by LogDB with the '#'-joined batch; the fields sent come from the last successful
	 * init.
	 */
	public void sendMsg(String logs) {

		Map<String, Object> parms = new HashMap<String, Object>();
		parms.put("v", versionCode);
		parms.put("c", channelId);
		parms.put("g", gameId);
		parms.put("mac", macId);
		parms.put("pay", payflag);
		parms.put("lg", logs);
		parms.put("spcode", spcode);
		String model = Build.MODEL;
		parms.put("model", model);

		JSONObject jsonObject = new JSONObject(parms);
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("params", jsonObject.toString());
		HttpClientManager.getInstance().sendMsg(map);

	}

}
