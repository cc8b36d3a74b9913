/*
 * Calls refresh() on its ContentShowView when clicked.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client2481274.view.ContentShowView;

public final class RefreshClickListener implements View.OnClickListener {
	public RefreshClickListener(ContentShowView contentView) {
		this.contentView = contentView;
	}

	private ContentShowView contentView;
	
	@Override
	public void onClick(View v) {
		contentView.refresh();
	}

}
