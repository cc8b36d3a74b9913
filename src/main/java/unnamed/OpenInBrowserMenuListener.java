/*
 * Menu item that opens the content view's web URL in an outside app through a VIEW intent; with no
 * URL set it does nothing.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.view.MenuItem;

import cn.ralrotra.client2481274.view.ContentShowView;

public final class OpenInBrowserMenuListener implements MenuItem.OnMenuItemClickListener {

	private ContentShowView contentView;

	public OpenInBrowserMenuListener(ContentShowView c) {
		this.contentView = c;
	}

	@Override
	public final boolean onMenuItemClick(MenuItem item) {
		if (contentView.webUrl != null) {
			Intent intent = new Intent(Intent.ACTION_VIEW);
			intent.setData(Uri.parse(contentView.webUrl));
			contentView.context.startActivity(intent);
		}
		// Returning false lets normal menu handling continue.
		return false;
	}
}
