/*
 * Menu item that flips the stored NoOptimize flag between 0 and 1, sets the item's title to the
 * opposite choice and reloads the content from page 1.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.MenuItem;

import cn.ralrotra.client2481274.R;
import cn.ralrotra.client2481274.view.ContentShowView;

/**
 * 包含：onMenuItemClick 任务;命令;
 * 
 */
public final class NoOptimizeMenuListener implements MenuItem.OnMenuItemClickListener {

	private ContentShowView contentView;

	public NoOptimizeMenuListener(ContentShowView c) {
		this.contentView = c;
	}

	@Override
	public final boolean onMenuItemClick(MenuItem item) {
		SharedPreferences prefer = contentView.context.getSharedPreferences(
				"htmlshow", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = prefer.edit();
		// Adding 1 modulo 2 toggles the flag: 0 becomes 1 and 1 becomes 0.
		int i = (prefer.getInt("NoOptimize", 0) + 1) % 2;
		editor.putInt("NoOptimize", i);

		// commit writes before returning, ahead of the reload started below.
		editor.commit();
		if (i == 0) {
			item.setTitle(contentView.context.getString(R.string.onoptmenu));
		} else {

			item.setTitle(contentView.context.getString(R.string.offoptmenu));
		}
		// Page 1 makes ContentLoadRunnable start a new content buffer.
		contentView.CurrentPage = 1;
		new Thread(contentView.loadContent).start();
		return false;
	}
}
