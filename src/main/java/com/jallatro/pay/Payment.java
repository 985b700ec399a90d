/*
 * Single entry point for in-app payment: the first getInstance call reads a Const object and an
 * app id from the activity's assets, posts a ChannelInitTask to the calling thread's Handler and
 * copies the config's debug flag. One of the use methods installs the PaymentChannel that pay and
 * onActivityResult forward to. pay throttles repeated requests with stored timestamps before
 * handing the request to channel.pay2.
 */
package com.jallatro.pay;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.widget.Toast;

import com.jallatro.pay.alipay.AlipayPayment;
import com.jallatro.pay.ct189.CT189Pay;
import com.jallatro.pay.ctestore.CTEstorePay;
import com.jallatro.pay.mm.MmPay;
import com.jallatro.pay.unicom.UnicomWoPay;
import com.jallatro.pay.util.PayLog;
import com.jallatro.pay.util.PubUtils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.ObjectInputStream;

public class Payment {
	/**
	 * Static, so throttling spans every pay call in the process, while lastProductCode sits on the
	 * single instance.
	 */
	private static long lastPayTime;
	private static long lastAnyPayTime;
	private static final String TAG = "XOPayment";

	static Payment instance;

	Activity activity;

	private String appid;

	public Const config;

	static private boolean debug = true;

	private static long lastCheckTime;

	PaymentChannel channel;

	static boolean closeCT = false;

	static boolean closeMM = false;

	static boolean closeUnicomWo = false;

	static boolean closeAlipay = false;

	static boolean closeCTEstore = false;

	// the config asset is XOR-obfuscated with this key
	private final static byte[] xorKey = "=+@j.&6^)(0-=+6^)@".getBytes();
	private String lastProductCode;

	private Payment() {

	}

	/**
	 * new Handler() binds to the calling thread's Looper, so the task runs later on that thread;
	 * on a thread without a Looper this throws and getInstance's catch logs it.
	 */
	private void scheduleInit() {
		new Handler().post(new ChannelInitTask(this));
	}

	private void loadConfig() throws IOException, ClassNotFoundException {
		int keyIndex = 0;
		int keyLength = xorKey.length;
		byte[] b = new byte[1024];
		ByteArrayOutputStream bao = new ByteArrayOutputStream();
		DataInputStream dis = new DataInputStream(instance.activity.getAssets()
				.open("xo.const.bin2"));
		int sz = 0;
		// The key position wraps at the key length and carries over between 1024-byte reads, so
		// the whole asset decodes as one continuous sequence.
		while ((sz = dis.read(b)) != -1) {
			for (int i = 0; i < sz; i++) {
				b[i] ^= xorKey[keyIndex];
				keyIndex += 1;
				if (keyIndex == keyLength) {
					keyIndex = 0;
				}
				bao.write(b[i]);
			}
		}
		dis.close();
		ByteArrayInputStream bai = new ByteArrayInputStream(
				bao.toByteArray());
		ObjectInputStream ois = new ObjectInputStream(bai);
		config = (Const) ois.readObject();
		bao.close();
		ois.close();
		// App id is taken from one read of at most 1024 bytes; an empty asset makes read return -1
		// and the String constructor throw.
		dis = new DataInputStream(instance.activity.getAssets().open("xo.appid"));
		byte[] idb = new byte[1024];
		sz = dis.read(idb);
		appid = new String(idb, 0, sz);
		dis.close();
		if (debug) {
			PayLog.Log(TAG, "config init getGameName:" + config.getGameName());
		}
		PayLog.Log(TAG, "config init getAppid:" + appid);
	}

	public static Payment getInstance(Activity Activity) {
		if (instance == null) {
			PayLog.Log(TAG, "null instance...");
			instance = new Payment();
			instance.activity = Activity;
			// If loading fails, config stays null and the half-built instance is still cached and
			// returned; later calls do not retry.
			try {
				instance.loadConfig();
				instance.scheduleInit();
				debug = instance.config.isDebug();
			} catch (Exception e) {
				PayLog.Log(TAG, "config init error");
				e.printStackTrace();
			}
		}
		return instance;
	}

	public static boolean isCloseCTEstore() {
		return closeCTEstore;
	}

	public static boolean isDebug() {
		return debug;
	}

	public static void setCloseAlipay(boolean closeAlipay) {
		Payment.closeAlipay = closeAlipay;
	}

	public static void setCloseCT(boolean closeCT) {
		Payment.closeCT = closeCT;
	}

	public static void setCloseCTEstore(boolean closeCTEstore) {
		Payment.closeCTEstore = closeCTEstore;
	}

	public static void setCloseMM(boolean closeMM) {
		Payment.closeMM = closeMM;
	}

	public static void setCloseUnicomWo(boolean closeUnicomWo) {
		Payment.closeUnicomWo = closeUnicomWo;
	}

	public static void setDebug(boolean debug) {
		Payment.debug = debug;
	}

	public String getAppid() {
		return appid;
	}

	int callCount = 0;

	boolean ready = true;

	void useAlipay() {
		channel = new AlipayPayment(activity, instance);
	}

	void useCT189() {
		channel = new CT189Pay(activity, instance);
	}

	void useMm() {
		channel = new MmPay(activity, instance);
	}

	void useCTEstore() {
		channel = new CTEstorePay(activity, instance);
	}

	void useUnicomWo() {
		channel = new UnicomWoPay(activity, instance);
	}

	/**
	 * Throws NullPointerException if no use method has set a channel yet.
	 */
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		channel.onActivityResult(requestCode, resultCode, data);
	}

	public void pay(int rmb, int provider, String productID,
			String requestTag, PayCallback callback) {
		if (channel != null) {
			// An empty tag is replaced by the app id; a null tag throws here, outside the try.
			if (requestTag.equals("")) {
				requestTag = appid;
			}
			
			//判断连续支付时间
			try {
				// Throttling is skipped entirely when PubUtils.getIMSI returns 1.
				if(PubUtils.getIMSI(instance.activity)!=1) {
					// Same product within 25 s, or a different one within 5 s of any pay, is
					// refused with result code 2. Example: A at 0 s, B at 3 s refused, B at 6 s
					// accepted, A at 10 s refused since 10 − 6 < 5.
					if (productID.equals(lastProductCode)) {
						if(System.currentTimeMillis() - lastPayTime < 25000) {
							Toast.makeText(instance.activity, "亲，您的操作太频繁啦~~", Toast.LENGTH_SHORT).show();
							callback.payResult(rmb,2,"支付过于频繁");
							return;
						}
					} else {
						if(System.currentTimeMillis() - lastAnyPayTime < 5000) {
							Toast.makeText(instance.activity, "亲，您的操作太频繁啦~~~", Toast.LENGTH_SHORT).show();
							callback.payResult(rmb,2,"支付过于频繁");
							return;
						}
					}
				}
				// Reached only when the request is not refused; times are recorded before pay2
				// runs, so a failed payment still starts the wait.
				lastProductCode = productID;
				lastPayTime = System.currentTimeMillis();
				lastAnyPayTime = System.currentTimeMillis();
			}catch(Exception e) {
				e.printStackTrace();
			}
			
			channel.pay2(rmb, provider, productID, requestTag,
					appid, callback);
		} else {
			// Without a channel the callback gets result code 2 at once and nothing else runs.
			callback.payResult(rmb, 2, "计费对象获取失败！");
		}
	}
}
