/*
 * Drives the whole SDK as a script rather than a test with assertions. It starts the local
 * GameServer and builds MainActivity on a SIM that PubUtils.getIMSI maps to type 1, then calls
 * com.Test and MainJava in the order the game would and prints what comes back. Each call that may
 * post work to the main looper is followed by idle(), so that work runs before the next step. The
 * run ends by printing everything the server received.
 */
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.widget.EditText;

import com.Test;
import com.brivira.binghuozhange.MainActivity;
import com.brivira.gradius.MainJava;
import com.jallatro.pay.PayTestSupport;
import com.jallatro.pay.util.HttpConnect;

import gameserver.GameServer;

import org.haxe.lime.HaxeObject;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * Plays the Haxe game's part on a China Mobile SIM: starts MainActivity and calls com.Test as the
 * game would; HaxeObject prints each callback. Run: see README.
 */
@RunWith(RobolectricTestRunner.class)
public class GameExample {

	@org.junit.Test
	public void play() throws Exception {
		GameServer.start();
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		// Set before the first com.Test call, so every later operator lookup through
		// PubUtils.getIMSI answers 1 and prices and channels follow that operator.
		shadowOf((TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE)).setSimOperator("46000");
		HaxeObject game = new HaxeObject();

		Test.showMainJava(game);
		idle();
		Test.initCompanyCount();
		System.out.println("phone type " + Test.getPhoneNumberType(game) + ", version "
				+ MainJava.getVserionName() + " (" + MainJava.getVserionCode() + ")");
		MainJava.getPhoneType(game, "phonetype");

		Test.payTH(game);
		idle();
		Test.payRmb4(game);
		idle();
		Test.payRmb10(game);
		idle();
		Test.payRmb20(game);
		idle();
		Test.payRmb29(game);
		idle();
		Test.baiduTongji("level", "start", "1");
		idle();

		Test.ShowMore(game);
		idle();
		System.out.println("started " + shadowOf(activity).getNextStartedActivity());
		Test.vibrate();
		System.out.println("vibrated " + shadowOf(activity.getSystemService(android.os.Vibrator.class)).getMilliseconds() + " ms");
		MainJava.showDialog("提示", "欢迎回来");
		idle();
		System.out.println("dialog shown " + ShadowDialog.getLatestDialog().isShowing());

		MainJava.ShowDuiHuan(game);
		idle();
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		((EditText) shadowOf(dialog).getView()).setText("GIFT10A");
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle();
		// The redemption request runs on its own thread, so the script waits for the server to log
		// the code. It then sleeps so the thread can store the product and post its toast before
		// the looper is idled.
		PayTestSupport.awaitReceived("code=GIFT10A");
		Thread.sleep(300);
		idle();
		MainJava.getSendState(game);
		idle();

		for (int i = 0; i < 8; i++) {
			Test.countDate("stage", "" + i, "", "1");
		}
		Test.loginCompanyCount2();
		Test.countDate("pay_success", "pay_rmb4", "", "1");
		Test.closeCompanyCount();
		// HttpClientManager POSTs statistics on threads of their own, so this pause gives them
		// time to arrive before /received is read.
		Thread.sleep(1000);
		System.out.println("server has:\n" + new HttpConnect("http://127.0.0.1:" + GameServer.PORT + "/received").Connect());
	}

	private static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}
}
