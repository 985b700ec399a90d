package com.jallatro.client;

public interface IMessageManager {

	void postMsg(String evnetId);

	void postMsg(String event, String subevent);

	void postMsg(String evnetId, String subeventId, String param2);

	void postMsg(String evnetId, String subeventId, String param2, String payflag);
}
