/*
 * Handles a choice in an action dialog on the content view. Indices below the action count run
 * that action, and the index equal to the count starts a fresh content load.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;

import cn.ralrotra.client2481274.view.ContentShowView;

/**
 * 包含 onClick 点击事件
 * 
 */
public final class ContentActionClickListener implements DialogInterface.OnClickListener {

	private ContentShowView contentView;
	private ActionInfo actionInfo;
	private Context context;
	private CharSequence[] items;
	
	public ContentActionClickListener(ContentShowView contentView,
			ActionInfo actionInfo, Context context, CharSequence[] items) {
		this.contentView = contentView;
		this.actionInfo = actionInfo;
		this.context = context;
		this.items = items;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		ActionItem action;
		// With 2 actions, which 0 or 1 runs an action and which 2 reloads; a set isNext flag skips
		// the reload.
		if (which < actionInfo.actions.size()) {
			action = actionInfo.actions.get(which);
			ActionHelper.runAction(context, action, null);
		} else {
			if (which == actionInfo.actions.size()) {
				boolean isNext = actionInfo.isNext;
				if (!(isNext)) {
					// The view's loadContent runs on its own thread, off the UI thread that
					// delivers dialog clicks.
					new Thread(contentView.loadContent)
							.start();
				}
			}
		}
	}
}
