/*
 * A statistics event posted with one to four parts: event id, sub-event, a further parameter and a
 * pay flag.
 */
package com.jallatro.client;

public interface IMessageManager {

	void postMsg(String eventId);

	void postMsg(String event, String subevent);

	void postMsg(String eventId, String subeventId, String param2);

	void postMsg(String eventId, String subeventId, String param2, String payflag);
}
