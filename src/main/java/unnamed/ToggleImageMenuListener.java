/*
 * Flips the ShowImg setting in the private "htmlshow" preferences between 1 and 0, relabels the
 * menu item, and reloads the content from page 1 on a new thread.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.MenuItem;

import cn.ralrotra.client2481274.R;
import cn.ralrotra.client2481274.view.ContentShowView;

public final class ToggleImageMenuListener implements MenuItem.OnMenuItemClickListener {
	public ToggleImageMenuListener(ContentShowView contentView) {
		this.contentView = contentView;
	}

	private ContentShowView contentView;

	@Override
	public boolean onMenuItemClick(MenuItem item) {
		SharedPreferences settings = contentView.context
				.getSharedPreferences("htmlshow", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		int showImageState = settings.getInt("ShowImg", 1);
		// A missing key reads as 1, so the first tap stores 0. (n + 1) % 2 maps 1 to 0 and 0 to 1.
		showImageState = (showImageState + 1) % 2;
		editor.putInt("ShowImg", showImageState);
		// commit writes synchronously, so the new value is stored before the reload thread starts.
		editor.commit();
		// State 0 labels the item with loadimage, and state 1 with hideimage.
		item.setTitle(showImageState == 0 ? contentView.context.getString(R.string.loadimage) : contentView.context.getString(R.string.hideimage));
		contentView.CurrentPage = 1;
		Thread loadThread = new Thread(contentView.loadContent);
		loadThread.start();
		return false;
	}
}
