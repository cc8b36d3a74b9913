/*
 * Starts a wallet payment through BillingService and returns whether it started; the result
 * arrives later as message what on the calling activity's payHandler.
 */
package unnamed;

import android.app.Activity;
import android.os.Handler;

import billing.BillingService;
import cn.ralrotra.client2481274.PaylistActivity;
import cn.ralrotra.client2481274.WeShopPayActivity;

/**
 * 钱包付款：把交易交给付款服务，结果以消息what发给付款页的Handler（PayResultHandler、WeShopPayResultHandler）
 */
public final class PayProcessor {
	/**
	 * @return
	 * 付款是否已开始
	 */
	public boolean process(String tradeNo, String orderNo, int what, Activity activity) {
		// The activity must be a PaylistActivity or a WeShopPayActivity, because any other
		// activity is cast to WeShopPayActivity and throws ClassCastException.
		Handler handler = activity instanceof PaylistActivity ? ((PaylistActivity) activity).payHandler : ((WeShopPayActivity) activity).payHandler;
		// The order string is out_trade_no="orderNo"&trade_no="tradeNo", the same keys and quoting
		// that PayResultParser reads back when verifying.
		return BillingService.pay("out_trade_no=\"" + orderNo + "\"&trade_no=\"" + tradeNo + "\"", handler, what);
	}
}
