package mm.sms.purchasesdk;

import java.util.HashMap;

/**
 * Stand-in for the China Mobile MM SMS billing SDK's listener: init and order results.
 */
public interface OnSMSPurchaseListener {

	void onInitFinish(int resultCode);

	void onBillingFinish(int resultCode, HashMap rstInfo);
}
