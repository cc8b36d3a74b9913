// Stand-in for the payment provider (a billing service: its wallet SDK and its bank-card plugin), which can't be had.
// It pays nothing by itself: every trade answers unpaid unless a test's own call (setPaid) has marked that trade paid.
// The wallet answers on the app's Handler with "resultStatus={..};memo={..};result={..}"; the bank-card plugin is not
// installed until installPlugin, then starts for a result whose "pay_result" is success or cancel. The
// merchant's server asks isPaid for a trade's state, as it would query the provider.
package billing;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class BillingService {
	/** The intent that starts the bank-card plugin (request code PLUGIN_REQUEST). */
	public static final String PLUGIN_ACTION = "billing.intent.action.PAY";
	public static final int PLUGIN_REQUEST = 10;

	private static final Set<String> approved = ConcurrentHashMap.newKeySet();
	private static final Set<String> paid = ConcurrentHashMap.newKeySet();

	private BillingService() {
	}

	/** The payer confirms this trade: the next payment of it succeeds. */
	public static void setPaid(String tradeNo) {
		approved.add(tradeNo);
	}

	/** Whether the trade has been paid (the provider's trade query). */
	public static boolean isPaid(String tradeNo) {
		return paid.contains(tradeNo);
	}

	/**
	 * Wallet: pays the order info ("out_trade_no=\"..\"&trade_no=\"..\"") and posts the result to the handler as message what.
	 * Answers true once started.
	 */
	public static boolean pay(final String orderInfo, final Handler handler, final int what) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				String tradeNo = field(orderInfo, "trade_no");
				String result = settle(tradeNo) ? "resultStatus={9000};memo={};result={" + orderInfo + "&success=\"true\"}"
						: "resultStatus={6001};memo={操作已取消};result={}";
				handler.obtainMessage(what, result).sendToTarget();
			}
		}).start();
		return true;
	}

	/** Bank-card plugin: starts it for the trade; -1 when it is not installed. */
	public static int startPay(Activity activity, String tradeNo, String mode) {
		if (!activity.getSharedPreferences("billing", 0).getBoolean("plugin", false)) {
			return -1;
		}
		activity.startActivityForResult(new Intent(PLUGIN_ACTION).putExtra("tn", tradeNo).putExtra("mode", mode), PLUGIN_REQUEST);
		return 0;
	}

	public static void installPlugin(Context context) {
		context.getSharedPreferences("billing", 0).edit().putBoolean("plugin", true).commit();
	}

	/** What the plugin started with this intent returns. */
	public static Intent pluginResult(Intent request) {
		return new Intent().putExtra("pay_result", settle(request.getStringExtra("tn")) ? "success" : "cancel");
	}

	private static boolean settle(String tradeNo) {
		if (tradeNo != null && approved.contains(tradeNo)) {
			paid.add(tradeNo);
		}
		return isPaid(tradeNo == null ? "" : tradeNo);
	}

	private static String field(String info, String key) {
		Matcher m = Pattern.compile("(^|&)" + key + "=\"([^\"]*)\"").matcher(info);
		return m.find() ? m.group(2) : null;
	}
}
