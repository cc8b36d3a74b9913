/*
 * Click handler that finishes the WeShopArgueActivity it was given, whichever view triggered it.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client2481274.WeShopArgueActivity;

public final class ArgueCloseClickListener implements View.OnClickListener {
	private WeShopArgueActivity activity;

	public ArgueCloseClickListener(final WeShopArgueActivity activity) {
		this.activity = activity;
	}

	public final void onClick(final View view) {
		activity.finish();
	}
}
