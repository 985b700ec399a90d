/*
 * Queues event log lines in the store named in the superclass constructor and sends them as one
 * batch through MessageManager.sendMsg, then resets the stored count so the next line reuses key
 * log0.
 */
package com.jallatro.client;

public class LogDB extends AbstractShare {

	private static LogDB db = new LogDB();

	private static int size = 10;

	public static LogDB getInstance() {
		return db;
	}

	private LogDB() {
		super("jallatro_log");
	}

	public void addLog(String event, String log, int flag) {
		try {
			// logSize is both the number of queued lines and the key suffix for this one, so the
			// keys written are log0, log1 and so on in order.
			int logSize = getIntValue("logSize");
			putValue("logSize", logSize + 1);
			Long currenttime = ProperUtil.getDateTime();
			putValue("log" + logSize, event + ":" + log
					+ ":" + currenttime );
			StringBuilder sb = new StringBuilder();
			// Flushes when this entry brings the count to size (10), on event "tuichu", or when
			// flag is 1; e.g. stored logSize 9 writes log9, then log0..log9 are joined with '#'
			// and any stored err text is appended.
			if (logSize + 1 >= size || event.equals("tuichu")||flag==1) {
				for (int i = 0; i < logSize + 1; i++) {
					sb.append(getStringValue("log" + i, "0"));
					sb.append("#");
				}
				String errmsg=getStringValue("err", "");
				if(errmsg!=null&&errmsg.length()>0)
					sb.append(errmsg);
				putValue("logSize", 0);
				putValue("err", "");
				MessageManager.getInstance().sendMsg(sb.toString());
			}

		} catch (Exception e) {
		}
	}

	public void logAction(String event, String log,int flag) {
		addLog(event, log,flag);
	}

	public void logAction(String event, int log,int flag) {
		logAction(event, String.valueOf(log),flag);
	}

}
