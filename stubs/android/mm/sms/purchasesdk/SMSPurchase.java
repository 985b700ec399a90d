package mm.sms.purchasesdk;

import android.content.Context;

import java.util.HashMap;

/**
 * Stand-in for the China Mobile MM SMS billing SDK. No SMS is sent and nothing is charged: every
 * order answers unpaid (cancelled), unless a test itself calls setPaid(true).
 */
public class SMSPurchase {

	public static final int INIT_OK = 100;
	public static final int ORDER_OK = 101;
	public static final int ORDER_CANCELLED = 102;
	public static final int NO_APP_INFO = 103;

	private static final SMSPurchase instance = new SMSPurchase();
	private static boolean paid = false;
	private String appId;

	public static SMSPurchase getInstance() {
		return instance;
	}

	public static void setPaid(boolean paid) {
		SMSPurchase.paid = paid;
	}

	public static String getReason(int code) {
		switch (code) {
		case INIT_OK:
			return "初始化成功";
		case ORDER_OK:
			return "订购成功";
		case ORDER_CANCELLED:
			return "用户取消订购";
		default:
			return "缺少应用信息";
		}
	}

	public void setAppInfo(String appId, String appKey, int type) {
		this.appId = appId;
	}

	public void smsInit(Context context, OnSMSPurchaseListener listener) {
		listener.onInitFinish(appId == null || appId.length() == 0 ? NO_APP_INFO : INIT_OK);
	}

	public void smsOrder(Context context, String payCode, OnSMSPurchaseListener listener, String userData) {
		int code = paid ? ORDER_OK : ORDER_CANCELLED;
		HashMap<String, String> info = new HashMap<String, String>();
		info.put("Paycode", payCode);
		info.put("UserData", userData);
		listener.onBillingFinish(code, info);
	}
}
