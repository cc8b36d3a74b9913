/*
 * Requests a payment for the PaylistActivity's ActionItem and then starts it. doInBackground
 * builds the PayGet URL, stores the parsed PayResponse on the activity and returns its success
 * flag; any exception gives false. onPostExecute runs on the UI thread and branches on the pay
 * type. Type 1 passes the trade number and the order number to PayProcessor and, if that returns
 * true, replaces loading with a pay_processing progress dialog. Type 2 dismisses loading and calls
 * PayStatusChecker, offering an install/cancel dialog when it returns nonzero.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.widget.Toast;

import cn.ralrotra.client2481274.PaylistActivity;
import cn.ralrotra.client2481274.R;

public final class PayRequestTask extends AsyncTask {
	public PayRequestTask(final PaylistActivity activity, final ActionItem item, final Context context, final int type) {
		this.activity = activity;
		payItem = item;
		this.context = context;
		payType = type;
	}

	private Boolean requestPay() {
		boolean success = false;
		try {
			final Context context = this.context;
			final ActionItem actionItem = payItem;
			final int type = payType;
			final StringBuilder builder = new StringBuilder();
			// E.g. ActionID 7, SourceID 3, ZID 5 and pay type 2 give ActionID=7&SourceID=3&ZID=5,
			// then zidSuffix directly with no separator, then &PayType=2&UIControl= plus
			// uiControl, then the common params.
			final String url = builder.append(AppConfig.getBaseUrl(context, actionItem.hostType)).append("/pay/PayGet.")
					.append(AppConfig.pageExtension).append("?ActionID=").append(actionItem.actionId).append("&SourceID=").append(actionItem.sourceId)
					.append("&ZID=").append(actionItem.zid).append(actionItem.zidSuffix).append("&PayType=").append(type).append("&UIControl=")
					.append(actionItem.uiControl).append(AppConfig.getCommonParams(context)).toString();
			// The fourth argument is true only when the item's cacheSetting is zero or more.
			PaylistActivity.setPayResponse(activity, new PayResponse(HttpHelper.request(context, url, actionItem.cacheSetting, actionItem.cacheSetting >= 0, false)));
			success = PaylistActivity.getPayResponse(activity).info.success;
		} catch (final Exception e) {
			// Any exception leaves success false, so onPostExecute starts no payment and says so.
			e.printStackTrace();
		}
		return success;
	}

	protected final Object doInBackground(final Object[] arr1) {
		return requestPay();
	}

	protected final void onPostExecute(final Object obj) {
		final boolean success = ((Boolean) obj).booleanValue();
		if (success) {
			try {
				String tradeNo;
				// Pay types other than 1 and 2 match no case, so a successful request starts
				// nothing.
				switch (payType) {
				case 1:
					if (new PayProcessor().process(PaylistActivity.getPayResponse(activity).tradeNo, PaylistActivity.getOrderNo(activity), 1, activity)) {
						activity.dismissLoading();
						PaylistActivity.setProgressDialog(activity, ImageLoader.showProgress(activity, null, activity.getString(R.string.pay_processing),
								false));
					}
					break;
				case 2:
					activity.dismissLoading();

					tradeNo = PaylistActivity.getPayResponse(activity).tradeNo;
					if (PayStatusChecker.check(activity, null, null, tradeNo, "00") != 0) {
						final AlertDialog.Builder builder = new AlertDialog.Builder(activity);
						builder.setIcon(R.drawable.dialog_icon).setTitle(R.string.dialog_title).setMessage(R.string.uppay_install_prompt).setPositiveButton(
								R.string.uppay_install, new PayStatusPositiveListener(this)).setNegativeButton(R.string.uppay_cancel, new PayStatusNegativeListener(this));
						builder.create().show();
					}
					break;
				}
			} catch (final Exception e) {
				Toast.makeText(activity, R.string.pay_start_failed, Toast.LENGTH_SHORT).show();
			}
		} else {
			activity.dismissLoading();
			// A failed or thrown request dismisses loading before telling the user the payment
			// could not start.
			Toast.makeText(activity, R.string.pay_start_failed, Toast.LENGTH_SHORT).show();
		}
		super.onPostExecute(Boolean.valueOf(success));
	}

	final PaylistActivity activity;
	private ActionItem payItem;
	private Context context;
	private int payType;
}
