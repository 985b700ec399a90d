/*
 * Runs the Alipay pay path under Robolectric and checks the result text that Results builds up;
 * the second test gives answers straight to PayResultHandler, with a notify sent to GameServer
 * between them.
 */
package com.jallatro.pay.alipay;

import static com.jallatro.pay.PayTestSupport.idle;
import static com.jallatro.pay.PayTestSupport.start;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageInfo;
import android.os.Message;

import com.alipay.plugin.AlipayPlugin;
import com.brivira.binghuozhange.MainActivity;
import com.jallatro.pay.PayTestSupport.Results;
import com.jallatro.pay.Payment;
import com.jallatro.pay.util.HttpConnect;

import gameserver.GameServer;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AlipayPaymentTest {

	/**
	 * JUnit makes a new test instance, and so a new Results, for each test; every result in a test
	 * is appended here, so one assertion checks them in order.
	 */
	private final Results results = new Results();

	/**
	 * Registers only a package record under the plugin's package name with Robolectric's package
	 * manager; no plugin code is installed.
	 */
	private static void installPlugin(MainActivity activity) {
		PackageInfo plugin = new PackageInfo();
		plugin.packageName = AlipayPlugin.PACKAGE;
		shadowOf(activity.getPackageManager()).installPackage(plugin);
	}

	@Test
	public void payStopsWithoutThePluginOrAtSigningWithThePlaceholderKey() throws Exception {
		Payment payment = Payment.getInstance(start(""));
		idle();
		payment.pay(400, 400, "pay_rmb4", "", results);

		// The earlier pay, with no plugin package, adds the -1 plugInitFail entry, and this one,
		// with the package, adds 400,2,Exception.
		MainActivity activity = start("");
		installPlugin(activity);
		payment = Payment.getInstance(activity);
		idle();
		payment.pay(400, 400, "pay_rmb4", "", results);
		assertEquals("[-1,2,AlipayPlugInitResult.plugInitFail, 400,2,Exception]", results.toString());
	}

	@Test
	public void pluginAnswerIsCheckedWithTheServer() throws Exception {
		MainActivity activity = start("");
		installPlugin(activity);
		AlipayPayment alipay = new AlipayPayment(activity, Payment.getInstance(activity));
		alipay.pay2(400, 400, "pay_rmb4", "", "", results);
		// Drops what pay2 recorded, so the assertion sees only the three handler results.
		results.clear();
		PayResultHandler handler = new PayResultHandler(alipay, 7);
		String cancelled = AlipayPlugin.pay(activity, "order");

		handler.handleMessage(Message.obtain(handler, 1, cancelled));
		handler.handleMessage(Message.obtain(handler, 1, "no answer"));
		Field tradeNo = AlipayPayment.class.getDeclaredField("outTradeNo");
		tradeNo.setAccessible(true);
		// Reads the private trade number by reflection and sends it to /alipay/notify, so
		// GameServer marks it notified; the same cancelled answer then gives 7,0 instead of 7,2.
		new HttpConnect("http://127.0.0.1:" + GameServer.PORT + "/alipay/notify?out_trade_no=" + tradeNo.get(alipay)).Connect();
		handler.handleMessage(Message.obtain(handler, 1, cancelled));
		assertEquals("[7,2,{用户取消支付}, 7,2,Exception, 7,0,]", results.toString());
	}
}
