/*
 * Forwards a bank card payment start to BillingService.startPay with the activity, trade number
 * and mode, and returns its result code.
 */
package unnamed;

import android.app.Activity;

import billing.BillingService;

/**
 * 银行卡付款：启动付款插件，结果回到活动的onActivityResult
 */
public final class PayStatusChecker {
	/**
	 * @return
	 * 0为已启动，插件未安装时不为0
	 */
	public static int check(Activity activity, String spId, String provider, String tradeNo, String mode) {
		return BillingService.startPay(activity, tradeNo, mode);
	}
}
