/*
 * Handles the back button. It steps back through the view's own history, or closes the activity
 * when no earlier page remains.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client2481274.view.ContentShowView;

public final class BackClickListener implements View.OnClickListener {

	private ContentShowView contentView;

	public BackClickListener(ContentShowView c) {
		this.contentView = c;
	}

	@Override
	public final void onClick(View v) {

		// A size of 1 means only the current page is recorded, so there is nothing to go back to.
		if (contentView.historyback.size() > 1) {
			contentView.back();
		} else {
			contentView.context.finish();
		}
	}
}
