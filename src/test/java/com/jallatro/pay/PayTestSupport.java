package com.jallatro.pay;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.telephony.TelephonyManager;

import com.brivira.binghuozhange.MainActivity;
import com.jallatro.pay.util.HttpConnect;

import gameserver.GameServer;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.haxe.lime.HaxeObject;
import org.robolectric.Robolectric;

/** Shared by the tests: a fresh Payment, the game's activity on a SIM, the game's callbacks, the server. */
public final class PayTestSupport {

	/** Records what reaches the game. */
	public static final class Game extends HaxeObject {
		public final List<String> calls = new ArrayList<String>();

		@Override
		public Object call(String function, Object[] args) {
			calls.add(function + " " + Arrays.toString(args));
			return null;
		}
	}

	/** Records each pay result as "requestCode,resultCode,msg". */
	public static final class Results extends ArrayList<String> implements PayCallback {
		public void payResult(int requestCode, int resultCode, String msg) {
			add(requestCode + "," + resultCode + "," + msg);
		}
	}

	/** Starts MainActivity on a SIM of the given operator ("" for none), with Payment as never used. */
	public static MainActivity start(String simOperator) throws Exception {
		GameServer.start();
		// Dropping the singleton makes getInstance build a new Payment and choose the channel
		// again.
		Payment.instance = null;
		// The close flags are static, so a test that closes a channel would otherwise affect the
		// next.
		Payment.closeMM = Payment.closeUnicomWo = Payment.closeCT = Payment.closeCTEstore = Payment.closeAlipay = false;
		// Zeroed by reflection so that pays from earlier tests can't get the first pay here
		// refused as too frequent.
		for (String name : new String[] { "lastPayTime", "lastAnyPayTime" }) {
			Field field = Payment.class.getDeclaredField(name);
			field.setAccessible(true);
			field.setLong(null, 0L);
		}
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		// Set after setup; "" gives a device with no operator.
		shadowOf((TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE)).setSimOperator(simOperator);
		return activity;
	}

	public static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Waits up to five seconds for the server to have kept a line with every part, and answers it. */
	public static String awaitReceived(String... parts) throws Exception {
		// 50 tries, 100 ms apart, makes about five seconds.
		for (int i = 0; i < 50; i++) {
			String all = new HttpConnect("http://127.0.0.1:" + GameServer.PORT + "/received").Connect();
			for (String line : all.split("\n")) {
				boolean hasAll = true;
				for (String part : parts) {
					// Every part has to be on the same line.
					hasAll &= line.contains(part);
				}
				if (hasAll) {
					return line;
				}
			}
			Thread.sleep(100);
		}
		fail("the server got no line with " + Arrays.toString(parts));
		return null;
	}
}
