/*
 * Closes the options menu of the content view's activity. It returns false, so the menu click is
 * not reported as consumed.
 */
package unnamed;

import android.view.MenuItem;

import cn.ralrotra.client2481274.view.ContentShowView;

public final class CloseMenuListener implements MenuItem.OnMenuItemClickListener {
	public CloseMenuListener(ContentShowView contentView) {
		this.contentView = contentView;
	}

	private ContentShowView contentView;

	@Override
	public boolean onMenuItemClick(MenuItem arg0) {
		contentView.context.closeOptionsMenu();
		return false;
	}
}
