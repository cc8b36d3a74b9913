/*
 * Starts a payment request for the tapped row, passing its logoIndex to PayRequestTask as the pay
 * type. Type 1 proceeds only when main.checkLogin returns true; type 2 first shows a
 * pay_processing ProgressDialog and stores it on the activity. Any other logoIndex does nothing.
 */
package unnamed;

import android.app.ProgressDialog;
import android.view.View;

import cn.ralrotra.client2481274.PaylistActivity;
import cn.ralrotra.client2481274.R;
import cn.ralrotra.client2481274.main;

final class PayTypeClickListener implements View.OnClickListener {
	private PayTypeAdapter adapter;
	private int position;

	PayTypeClickListener(final PayTypeAdapter adapter, final int position) {
		this.adapter = adapter;
		this.position = position;
	}

	public final void onClick(final View view) {
		final PayTypeItem item = (PayTypeItem) adapter.items.get(position);
		switch (item.logoIndex) {
		case 1:
			if (main.checkLogin(adapter.activity)) {
				// Reads logoIndex from the list again; it is the same value switched on above.
				new PayRequestTask(adapter.activity, adapter.activity.actionItem, adapter.context, ((PayTypeItem) adapter.items.get(position)).logoIndex)
						.execute();
			}
			break;
		case 2:
			PaylistActivity.setProgressDialog(adapter.activity, ProgressDialog.show(adapter.activity, "", adapter.activity.getString(R.string.pay_processing)));
			new PayRequestTask(adapter.activity, adapter.activity.actionItem, adapter.context, ((PayTypeItem) adapter.items.get(position)).logoIndex).execute();
		}
	}
}
