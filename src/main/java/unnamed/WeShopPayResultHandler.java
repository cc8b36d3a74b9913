/*
 * Handles payment result messages on the WeShopPayActivity's thread; it acts only on what 1,
 * taking msg.obj as the result string. It dismisses loading, extracts the braced resultStatus and
 * verifies the string against the stored response's signature. Status {9000} finishes the pay
 * screen and opens BaseActivity for an ActionItem of type 200003 with buyok true. Other statuses
 * show the string named alpay_error_ plus the bare status, and parse or lookup errors show the raw
 * string.
 */
package unnamed;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import cn.ralrotra.client2481274.BaseActivity;
import cn.ralrotra.client2481274.R;
import cn.ralrotra.client2481274.WeShopPayActivity;

public final class WeShopPayResultHandler extends Handler {
	private WeShopPayActivity activity;

	public WeShopPayResultHandler(final WeShopPayActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void handleMessage(final Message msg) {
		try {
			final String strRet = (String) msg.obj;
			switch (msg.what) {
			case 1:
				activity.dismissLoading();

				try {
					// status is taken with its braces, e.g. {9000}
					final String subStart = "resultStatus=";
					final String subEnd = "}";
					// E.g. resultStatus={4000};memo=x yields {4000}, so the lookup is
					// alpay_error_4000.
					final int start = strRet.indexOf(subStart) + subStart.length();
					final int end = strRet.indexOf(subEnd, start);
					final String resultStatus = strRet.substring(start, end + 1);
					final int verifyResult = new PayResultParser(strRet).verify(WeShopPayActivity.getPayResponse(activity).signature);
					// Verification is checked first, so a failed check wins even over status
					// {9000}.
					if (verifyResult == 1) {
						ImageLoader.showAlert(activity, activity.getString(R.string.dialog_title), activity.getResources().getString(R.string.pay_verify_failed), android.R.drawable.ic_dialog_alert);
					} else {
						if (resultStatus.equals("{9000}")) {
							// Result 60235 is kept only when the screen's return code is already
							// 60235; any other code becomes 1.
							if (WeShopPayActivity.getReturnCode(activity) != 60235) {
								activity.setResult(1);
							} else {
								activity.setResult(60235);
							}
							activity.finish();
							final Intent intent = new Intent(activity.getBaseContext(), BaseActivity.class);
							final ActionItem item = new ActionItem();
							item.actionType = 200003;
							intent.putExtra("buyok", true);
							intent.putExtra("toUID", WeShopPayActivity.getToUid(activity));
							intent.putExtra("ActionItem", item);
							activity.startActivityForResult(intent, 60234);
						} else {
							ImageLoader.showAlert(activity, activity.getString(R.string.dialog_title), activity.getString(activity.getResources().getIdentifier(
									"alpay_error_" + resultStatus.substring(1, resultStatus.length() - 1), "string", activity.getPackageName())),
									R.drawable.pay_error_icon);
						}
					}

				} catch (final Exception e) {
					e.printStackTrace();
					ImageLoader.showAlert(activity, activity.getString(R.string.dialog_title), strRet, R.drawable.pay_error_icon);
				}

				break;
			default:
				break;
			}
			super.handleMessage(msg);
		} catch (final Exception e) {
			e.printStackTrace();
		}
	}
}
