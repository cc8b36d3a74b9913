/*
 * Flips the NightMode flag in the private "htmlshow" preferences, relabels the menu item, and
 * reloads the content from page 1 on a new thread.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.MenuItem;

import cn.ralrotra.client2481274.R;
import cn.ralrotra.client2481274.view.ContentShowView;

public final class ToggleNightModeListener implements MenuItem.OnMenuItemClickListener {
	public ToggleNightModeListener(ContentShowView contentView) {
		this.contentView = contentView;
	}

	private ContentShowView contentView;

	@Override
	public boolean onMenuItemClick(MenuItem item) {
		SharedPreferences settings = contentView.context
				.getSharedPreferences("htmlshow", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		// A missing key reads as false, so the first tap turns night mode on.
		boolean nightMode = !settings.getBoolean("NightMode", false);
		editor.putBoolean("NightMode", nightMode);
		// commit writes synchronously, so the reload below sees the new flag.
		editor.commit();
		// When on, the item is labeled nightmode; when off, daymode.
		item.setTitle(nightMode ? contentView.context.getString(R.string.nightmode) : contentView.context.getString(R.string.daymode));
		contentView.CurrentPage = 1;
		Thread loadThread = new Thread(contentView.loadContent);
		loadThread.start();
		return false;
	}
}
