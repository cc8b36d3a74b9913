/*
 * Requests payment for one or more shop orders and then starts it. doInBackground builds the
 * WsOrderPay URL from the order id, the id list and the pay type, stores the parsed PayResponse on
 * the WeShopPayActivity and returns its success flag, or false on any exception. onPostExecute
 * runs on the UI thread. It starts type 1 through PayProcessor, replacing loading with a progress
 * dialog when that returns true. It starts type 2 through PayStatusChecker, offering an
 * install/cancel dialog when that returns nonzero.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.widget.Toast;

import cn.ralrotra.client2481274.R;
import cn.ralrotra.client2481274.WeShopPayActivity;

public final class WeShopPayTask extends AsyncTask {
	public WeShopPayTask(final WeShopPayActivity activity, final String orderIds, final long orderId, final Context context, final int type) {
		this.activity = activity;
		this.orderIds = orderIds;
		this.orderId = orderId;
		this.context = context;
		payType = type;
	}

	private Boolean requestPay() {
		boolean success = false;
		try {
			final Context context = this.context;
			final int type = payType;
			final long id = orderId;
			final String ids = this.orderIds;
			// E.g. orderId 12, orderIds 12,13 and type 1 give ?TID=12&TIDs=12,13&PayType=1,
			// followed by the common params.
			final String url = new StringBuilder().append(AppConfig.getBaseUrl(context, "")).append("/weshop/order/WsOrderPay.")
					.append(AppConfig.pageExtension).append("?TID=").append(id).append("&TIDs=").append(ids).append("&PayType=").append(type).append(
							AppConfig.getCommonParams(context)).toString();
			WeShopPayActivity.setPayResponse(activity, new PayResponse(HttpHelper.request(context, url, 0, true, false)));
			success = WeShopPayActivity.getPayResponse(activity).info.success;
		} catch (final Exception e) {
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
				// Pay types other than 1 and 2 match no case and start nothing.
				switch (payType) {
				case 1:
					if (new PayProcessor().process(WeShopPayActivity.getPayResponse(activity).tradeNo, WeShopPayActivity.getOrderNo(activity), 1, activity)) {
						activity.dismissLoading();
						WeShopPayActivity.setProgressDialog(activity, ImageLoader.showProgress(activity, null, activity.getString(R.string.pay_processing),
								false));
					}
					break;
				case 2:
					activity.dismissLoading();

					tradeNo = WeShopPayActivity.getPayResponse(activity).tradeNo;
					if (PayStatusChecker.check(activity, null, null, tradeNo, "00") != 0) {
						final AlertDialog.Builder builder = new AlertDialog.Builder(activity);
						builder.setIcon(R.drawable.dialog_icon).setTitle(R.string.dialog_title).setMessage(R.string.uppay_install_prompt).setPositiveButton(
								R.string.uppay_install, new WeShopPayStatusPositiveListener(this)).setNegativeButton(R.string.uppay_cancel, new WeShopPayStatusNegativeListener(this));
						builder.create().show();
					}
					break;
				}
			} catch (final Exception e) {
				// An exception while starting the chosen payment only shows pay_start_failed.
				Toast.makeText(activity, R.string.pay_start_failed, Toast.LENGTH_SHORT).show();
			}
		}
		super.onPostExecute(Boolean.valueOf(success));
	}

	final WeShopPayActivity activity;
	private String orderIds;
	private long orderId;
	private Context context;
	private int payType;
}
