/*
 * Checks the game's bridge, com.Test and MainJava, against a fresh MainActivity on an
 * operator-46000 SIM with the local server running. Before each test, start() resets Payment, the
 * recorded StatService events are cleared and Test.showMainJava starts the SDK. Callbacks to the
 * game are recorded in Game as "function [args]", and statistics are checked in
 * StatService.events. Server-side effects are checked through awaitReceived, which polls the lines
 * the server kept.
 */
package com;

import static com.jallatro.pay.PayTestSupport.awaitReceived;
import static com.jallatro.pay.PayTestSupport.idle;
import static com.jallatro.pay.PayTestSupport.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Vibrator;
import android.widget.EditText;

import com.baidu.mobstat.StatService;
import com.brivira.binghuozhange.MainActivity;
import com.brivira.gradius.MainJava;
import com.brivira.gradius.core.BaiDu;
import com.jallatro.client.LogDB;
import com.jallatro.client.MessageManager;
import com.jallatro.pay.PayTestSupport.Game;
import com.jallatro.pay.Payment;

import java.security.Permission;

import mm.sms.purchasesdk.SMSPurchase;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/** The game's calls into com.Test and MainJava, on a China Mobile SIM. */
@RunWith(RobolectricTestRunner.class)
public class GameBridgeTest {

	private MainActivity activity;
	/**
	 * JUnit builds a new instance for each test, so this list of callbacks starts empty every
	 * time.
	 */
	private final Game game = new Game();

	@Before
	public void startTheSdk() throws Exception {
		activity = start("46000");
		StatService.events.clear();
		Test.showMainJava(game);
		idle();
	}

	@org.junit.Test
	public void startLoadsThePayConfigAndSendsTheLoginStat() {
		assertEquals(activity, MainJava.mContext);
		assertEquals("冰火战歌", Payment.getInstance(activity).config.getGameName());
		assertEquals("1034001", Payment.getInstance(activity).getAppid());
		assertTrue(StatService.events.contains("appChannel 1034001"));
		assertTrue(StatService.events.contains("onEvent login login1 1"));
	}

	@org.junit.Test
	public void purchaseResultReachesTheGame() {
		Test.payRmb4(game);
		idle();
		// The first buy is unpaid and the game gets 1|1 (result cancelled, operator type 1);
		// setPaid makes the next buy give 0|1. The finally block resets it so other tests stay
		// unpaid.
		SMSPurchase.setPaid(true);
		try {
			Test.payRmb29(game);
			idle();
		} finally {
			SMSPurchase.setPaid(false);
		}
		assertEquals("[payresult_rmb4 [1|1], payresult_rmb29 [0|1]]", game.calls.toString());
		assertTrue(StatService.events.contains("onEvent pay_rmb29 用户出发0 1"));
	}

	@org.junit.Test
	public void baiduEventsFromTheGameThreadReachStatService() throws Exception {
		// Called off the main thread as the game does; the assertion follows idle(), so any work
		// the call posted to the main looper has already run.
		Thread gameThread = new Thread(() -> Test.baiduTongji("level", "start", "3"));
		gameThread.start();
		gameThread.join();
		idle();
		assertTrue(StatService.events.contains("onEvent level start3 1"));
		new BaiDu(activity).onPause(activity);
		assertEquals("onPause", StatService.events.get(StatService.events.size() - 1));
	}

	@org.junit.Test
	public void companyStatsAreSentAtTenEntriesOrAtOnceForListedEvents() throws Exception {
		Test.initCompanyCount();
		for (int i = 0; i < 8; i++) {
			Test.countDate("tenth", "" + i, "", "");
		}
		// initCompanyCount stores one entry and the eight countDate calls add eight more, so
		// logSize is 9. loginCompanyCount2 makes ten, which sends the batch and empties the store.
		assertEquals(9, LogDB.getInstance().getIntValue("logSize"));
		Test.loginCompanyCount2();
		assertEquals(0, LogDB.getInstance().getIntValue("logSize"));
		awaitReceived("login_1:^^0:", "tenth:7^^0:", "login_2:", "\"g\":1034", "\"c\":\"1034001\"", "\"spcode\":\"46000\"");

		// Events named in the properties asset's event list go out at once without being stored,
		// so logSize stays 0.
		MessageManager.getInstance().postMsg("listed", "s", "p", " ");
		MessageManager.getInstance().postMsg("pay_success", "rmb4", "x", "1");
		assertEquals(0, LogDB.getInstance().getIntValue("logSize"));
		awaitReceived("listed:s^p^0:", "pay_success:rmb4^x^1:");
	}

	@org.junit.Test
	public void exitSendsTheStatsBatchThenExits() throws Exception {
		Test.initCompanyCount();
		Test.countDate("exitcheck", "1", "", "");
		// Test.alert ends in System.exit. This SecurityManager turns only the exit into an
		// exception the test can check, and it is removed in finally.
		System.setSecurityManager(new SecurityManager() {
			public void checkPermission(Permission perm) {
			}

			public void checkExit(int status) {
				throw new SecurityException("exit " + status);
			}
		});
		try {
			Test.alert();
		} catch (SecurityException e) {
			assertEquals("exit 0", e.getMessage());
		} finally {
			System.setSecurityManager(null);
		}
		awaitReceived("exitcheck:1", "tuichu:");
	}

	@org.junit.Test
	public void helpersAnswerTheGame() throws Exception {
		Test.ShowMore(game);
		idle();
		Intent store = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, store.getAction());

		Test.vibrate();
		assertEquals(50, shadowOf(activity.getSystemService(Vibrator.class)).getMilliseconds());

		assertEquals(1, Test.getPhoneNumberType(game));
		MainJava.getPhoneType(game, "phonetype");
		assertEquals("[phonetype [1]]", game.calls.toString());
		// Restarting with no SIM operator gives type 0, the no-operator case of PubUtils.getIMSI.
		start("");
		assertEquals(0, Test.getPhoneNumberType(game));

		MainJava.showDialog("提示", "欢迎");
		idle();
		ShadowAlertDialog dialog = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
		assertEquals("提示", dialog.getTitle().toString());
		assertEquals("欢迎", dialog.getMessage().toString());

		assertEquals("1.2.0", MainJava.getVserionName());
		assertEquals(3, MainJava.getVserionCode());
	}

	@org.junit.Test
	public void redemptionCodeGrantsItsProductOnce() throws Exception {
		redeem("GIFT4A", "pay_rmb4");
		MainJava.getSendState(game);
		idle();
		MainJava.getSendState(game);
		idle();
		// The first poll delivers the stored product and removes it, so the second poll adds no
		// call.
		assertEquals("[duiHuan_rmb4 [0|1]]", game.calls.toString());

		// A used code and an unknown code both get no product, so the poll after them adds
		// nothing.
		redeem("GIFT4A", "null");
		redeem("NOSUCHCODE", "null");
		MainJava.getSendState(game);
		idle();
		assertEquals(1, game.calls.size());
	}

	private void redeem(String code, String answer) throws Exception {
		MainJava.ShowDuiHuan(game);
		idle();
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		((EditText) shadowOf(dialog).getView()).setText(code);
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle();
		// Waits until the server logs the request with its answer, then sleeps so the request
		// thread can store the product before idle() runs its toast.
		awaitReceived("code=" + code, "-> " + answer);
		Thread.sleep(300);
		idle();
	}
}
