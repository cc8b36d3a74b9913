/*
 * Opens ShareActivity from the content view's activity. The intent carries the ActionItem under
 * "ActionItem" and the action list's title under "Title".
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.ralrotra.client2481274.ShareActivity;
import cn.ralrotra.client2481274.view.ContentShowView;

public final class ShareClickListener implements View.OnClickListener {
	public ShareClickListener(ContentShowView contentView,
			ActionItem action, ActionList group) {
		this.contentView = contentView;
		this.action = action;
		this.group = group;
	}

	private ContentShowView contentView;
	private ActionItem action;
	private ActionList group;
	
	@Override
	public void onClick(View v) {
		Intent intent = new Intent(contentView.context, ShareActivity.class);
		intent.putExtra("ActionItem", action);
		intent.putExtra("Title", group.title);
		contentView.context.startActivity(intent);
	}
}
