/*
 * Starts a WeShopPayTask for the tapped row, with the order id and id list read from the activity
 * at click time and the row's logoIndex as the pay type. Type 1 proceeds only when main.checkLogin
 * returns true; type 2 first shows a pay_processing ProgressDialog and stores it on the activity.
 * Any other logoIndex does nothing.
 */
package unnamed;

import android.app.ProgressDialog;
import android.view.View;

import cn.ralrotra.client2481274.R;
import cn.ralrotra.client2481274.WeShopPayActivity;
import cn.ralrotra.client2481274.main;

final class WeShopPayTypeClickListener implements View.OnClickListener {
	private WeShopPayTypeAdapter adapter;
	private int position;

	WeShopPayTypeClickListener(final WeShopPayTypeAdapter adapter, final int position) {
		this.adapter = adapter;
		this.position = position;
	}

	public final void onClick(final View view) {
		final WeShopPayTypeItem item = (WeShopPayTypeItem) adapter.items.get(position);
		switch (item.logoIndex) {
		case 1:
			if (main.checkLogin(adapter.activity)) {
				// Reads logoIndex from the list again; it is the same value switched on above.
				new WeShopPayTask(adapter.activity, WeShopPayActivity.getOrderIds(adapter.activity), WeShopPayActivity.getOrderId(adapter.activity),
						adapter.context, ((WeShopPayTypeItem) adapter.items.get(position)).logoIndex).execute();
			}
			break;
		case 2:
			WeShopPayActivity.setProgressDialog(adapter.activity, ProgressDialog.show(adapter.activity, "", adapter.activity.getString(R.string.pay_processing)));
			new WeShopPayTask(adapter.activity, WeShopPayActivity.getOrderIds(adapter.activity), WeShopPayActivity.getOrderId(adapter.activity),
					adapter.context, ((WeShopPayTypeItem) adapter.items.get(position)).logoIndex).execute();
		}
	}
}
