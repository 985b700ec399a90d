/*
 * Tests Payment's channel choice, its repeat guard and pricing, and how each channel's stub SDK
 * answer maps to a result and to a notify sent to the server. Each case calls start(), which
 * resets Payment's singleton, close flags and last-pay times, then calls getInstance and idle() so
 * that a channel is picked. The stub answers are static fields. The @After method puts them back
 * to their unpaid defaults, so a paid answer from one test can't leak into the next.
 */
package com.jallatro.pay;

import static com.jallatro.pay.PayTestSupport.awaitReceived;
import static com.jallatro.pay.PayTestSupport.idle;
import static com.jallatro.pay.PayTestSupport.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import cn.egame.terminal.paysdk.EgamePay;

import com.brivira.binghuozhange.MainActivity;
import com.brivira.gradius.MainJava;
import com.estore.ui.CTEStoreSDKActivity;
import com.jallatro.pay.PayTestSupport.Results;
import com.jallatro.pay.alipay.AlipayPayment;
import com.jallatro.pay.ct189.CT189Pay;
import com.jallatro.pay.ctestore.CTEstorePay;
import com.jallatro.pay.mm.MmPay;
import com.jallatro.pay.unicom.UnicomWoPay;
import com.unicom.dcLoader.Utils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PaymentTest {

	private final Results results = new Results();

	private MainActivity activity;

	@After
	public void answerUnpaidAgain() {
		EgamePay.answer = EgamePay.CANCELLED;
		Utils.answerFlag = 3;
		CTEStoreSDKActivity.answerCode = 3;
	}

	/**
	 * Idling after getInstance lets the channel-choosing task run before anything reads the
	 * channel.
	 */
	private Payment paymentOn(String simOperator) throws Exception {
		activity = start(simOperator);
		Payment payment = Payment.getInstance(activity);
		idle();
		return payment;
	}

	@Test
	public void channelFollowsTheOperatorAndWhatIsClosed() throws Exception {
		assertTrue(paymentOn("46000").channel instanceof MmPay);
		assertTrue(paymentOn("46007").channel instanceof MmPay);
		assertTrue(paymentOn("46001").channel instanceof UnicomWoPay);
		assertTrue(paymentOn("46011").channel instanceof CT189Pay);
		assertTrue(paymentOn("").channel instanceof AlipayPayment);

		activity = start("46003");
		// The close flag is set after start but before getInstance, so the new channel task sees
		// it. With CT189 closed, a type 3 SIM gets the eStore.
		Payment.setCloseCT(true);
		assertTrue(getChannel() instanceof CTEstorePay);

		activity = start("46001");
		Payment.setCloseUnicomWo(true);
		assertTrue(getChannel() instanceof AlipayPayment);

		activity = start("46000");
		Payment.setCloseMM(true);
		Payment.setCloseAlipay(true);
		Payment payment = Payment.getInstance(activity);
		idle();
		// With MM and Alipay both closed, a type 1 SIM matches no branch, so the channel stays
		// null and pay fails with result 2.
		assertNull(payment.channel);
		payment.pay(400, 400, "pay_rmb4", "", results);
		assertEquals("[400,2,计费对象获取失败！]", results.toString());
	}

	private PaymentChannel getChannel() {
		Payment payment = Payment.getInstance(activity);
		idle();
		return payment.channel;
	}

	@Test
	public void repeatsAreRefusedButOnChinaMobile() throws Exception {
		Payment payment = paymentOn("46001");
		// On a Unicom SIM the first pay gets the stub's unpaid answer. The next two, inside the
		// repeat window, are refused with result 2 whatever the product. On China Mobile every
		// repeat still reaches the SDK.
		payment.pay(400, 400, "pay_rmb4", "", results);
		payment.pay(400, 400, "pay_rmb4", "", results);
		payment.pay(1000, 1000, "pay_rmb10", "", results);
		assertEquals("[400,1,未支付, 400,2,支付过于频繁, 1000,2,支付过于频繁]", results.toString());

		results.clear();
		payment = paymentOn("46000");
		payment.pay(400, 400, "pay_rmb4", "", results);
		payment.pay(400, 400, "pay_rmb4", "", results);
		assertEquals("[400,1,用户取消订购, 400,1,用户取消订购]", results.toString());
	}

	@Test
	public void priceFollowsTheOperatorAndUnknownProductsHaveNoCode() throws Exception {
		// getProductRMB prices by the SIM of MainJava.mContext, so mContext is set to each new
		// activity. pay_rmb29 costs 2000 on type 3 and 2900 on type 1, and an unknown product
		// costs 0.
		MainJava.mContext = start("46003");
		assertEquals(2000, MainJava.getProductRMB("pay_rmb29"));
		assertEquals(100, MainJava.getProductRMB("pay_th"));
		MainJava.mContext = start("46000");
		assertEquals(2900, MainJava.getProductRMB("pay_rmb29"));
		assertEquals(0, MainJava.getProductRMB("pay_gold"));

		paymentOn("46000").pay(0, 0, "pay_gold", "", results);
		assertEquals("[0,2,计费代码获取失败！]", results.toString());
	}

	@Test
	public void unicomWoReportsEachFlagAndNotifiesTheServer() throws Exception {
		// Each flag is paired with the result the game expects and the status in the notify URL.
		// For example, flag 9 gives result 0 with msg 002 and status 2, and flag 3 gives result 1
		// and status -2.
		int[] flags = { 3, 9, 2, 5 };
		String[] expected = { "400,1,未支付", "400,0,002", "400,2,未支付", "400,2,未支付" };
		String[] status = { "-2", "2", "-1", "-3" };
		for (int i = 0; i < flags.length; i++) {
			Utils.answerFlag = flags[i];
			results.clear();
			paymentOn("46001").pay(400, 400, "pay_rmb4", "unicom" + flags[i], results);
			assertEquals("[" + expected[i] + "]", results.toString());
			// The userid carries the flag, so each notify line in the server's log can be matched
			// to its pay.
			awaitReceived("/notify/unicom", "userid=unicom" + flags[i], "status=" + status[i], "amount=400");
		}
	}

	@Test
	public void ct189ReportsEachResultAndNotifiesTheServer() throws Exception {
		int[] answers = { EgamePay.CANCELLED, EgamePay.PAID, EgamePay.FAILED };
		String[] expected = { "400,1,支付取消", "400,0,支付成功", "400,2,-1" };
		String[] status = { "-2", "2", "-1" };
		for (int i = 0; i < answers.length; i++) {
			EgamePay.answer = answers[i];
			results.clear();
			paymentOn("46003").pay(400, 400, "pay_rmb4", "ct" + i, results);
			assertEquals("[" + expected[i] + "]", results.toString());
			awaitReceived("/notify/ct189", "userid=ct" + i, "status=" + status[i], "amount=400");
		}
	}

	@Test
	public void ctEstoreResultComesBackThroughTheActivity() throws Exception {
		// Store answers 3, 0 and 7 map to results 1, 0 and 2, and msg is the requestId the store
		// activity returns.
		int[] answers = { 3, 0, 7 };
		String[] expected = { "1000,1,", "1000,0,", "1000,2," };
		for (int i = 0; i < answers.length; i++) {
			CTEStoreSDKActivity.answerCode = answers[i];
			Intent request = estoreRequest();
			assertEquals("5103", request.getStringExtra("appcode"));
			CTEStoreSDKActivity store = Robolectric.buildActivity(CTEStoreSDKActivity.class, request).create().get();
			Intent answer = shadowOf(store).getResultIntent();
			// The store's result is handed to the game activity by hand, which is how it reaches
			// the eStore channel's callback.
			shadowOf(activity).receiveResult(request, shadowOf(store).getResultCode(), answer);
			assertEquals("[" + expected[i] + answer.getStringExtra("requestId") + "]", results.toString());
		}

		Intent request = estoreRequest();
		// A cancelled result with no data intent still gives result 1, with msg null.
		shadowOf(activity).receiveResult(request, Activity.RESULT_CANCELED, null);
		assertEquals("[1000,1,null]", results.toString());
	}

	/** Buys pay_rmb10 on a China Telecom SIM with CT189 closed; answers the intent that starts the eStore. */
	private Intent estoreRequest() throws Exception {
		results.clear();
		activity = start("46005");
		Payment.setCloseCT(true);
		getChannel().payment.pay(1000, 1000, "pay_rmb10", "estore", results);
		// The eStore channel starts its store activity for a result, and the test uses that intent
		// to build the store itself.
		return shadowOf(activity).getNextStartedActivityForResult().intent;
	}
}
