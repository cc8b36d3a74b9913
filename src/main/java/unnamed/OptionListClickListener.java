/*
 * Opens OptionListActivity from the adapter's activity. isExtends is passed as true, and
 * HideAccount is read from the settings at click time, so the current setting is always used.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.ralrotra.client2481274.OptionListActivity;
import cn.ralrotra.client2481274.main;

final class OptionListClickListener implements View.OnClickListener {
	OptionListClickListener(final BottomMenuAdapter adapter) {
		this.adapter = adapter;
	}

	public final void onClick(final View view2) {
		final Intent localIntent = new Intent(this.adapter.activity, OptionListActivity.class);
		localIntent.putExtra("isExtends", true);
		localIntent.putExtra("HideAccount", main.getSettings(this.adapter.activity).hideAccount);
		this.adapter.activity.startActivity(localIntent);
	}

	private BottomMenuAdapter adapter;
}
