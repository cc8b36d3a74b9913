/*
 * Handles a choice in an action dialog on the commodity detail page. Indices below the action
 * count run that action, and the index just past them restarts loading.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;

import cn.ralrotra.client2481274.view.CommodityDetailPageView;

public final class CommodityActionClickListener implements DialogInterface.OnClickListener {

	private CommodityDetailPageView contentView;
	private ActionInfo actionInfo;
	private Context context;
	private CharSequence[] items;
	
	public CommodityActionClickListener(CommodityDetailPageView contentView,
			ActionInfo actionInfo, Context context, CharSequence[] items) {
		this.contentView = contentView;
		this.actionInfo = actionInfo;
		this.context = context;
		this.items = items;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		ActionItem action;
		// Example with 3 actions: which 0 to 2 runs that action, which 3 reloads unless isNext is
		// set, and any higher value does nothing.
		if (which < actionInfo.actions.size()) {
			action = actionInfo.actions.get(which);
			ActionHelper.runAction(context, action, null);
		} else {
			if (which == actionInfo.actions.size()) {
				boolean isNext = actionInfo.isNext;
				if (!(isNext)) {
					// The detail page's loader runs on a new thread, off the UI thread that
					// delivers dialog clicks.
					new Thread(CommodityDetailPageView.getLoader(contentView)).start();
				}
			}
		}
	}
}
