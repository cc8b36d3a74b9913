/*
 * Shows the activity's loading dialog on the UI thread, then hands the network submission to a new
 * thread running ArgueSubmitRunnable, which dismisses that dialog.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client2481274.WeShopArgueActivity;

public final class ArgueSubmitClickListener implements View.OnClickListener {
	final WeShopArgueActivity activity;

	public ArgueSubmitClickListener(final WeShopArgueActivity activity) {
		this.activity = activity;
	}

	public final void onClick(final View view) {
		WeShopArgueActivity.getLoadingDialog(activity).show();
		final Thread t = new Thread(new ArgueSubmitRunnable(this));
		t.start();
	}
}
