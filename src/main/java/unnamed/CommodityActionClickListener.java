package unnamed;

import android.content.Context;
import android.content.DialogInterface;

import cn.ralrotra.client2481274.view.CommodityDetailPageView;

/**
 * Dialog items map to actions by index. The one item right after the last action reloads the
 * content.
 */
public final class CommodityActionClickListener implements DialogInterface.OnClickListener {

	private CommodityDetailPageView contentView;
	private ActionInfo actionInfo;
	private Context context;
	private CharSequence[] items;
	
	public CommodityActionClickListener(CommodityDetailPageView c,
			ActionInfo or, Context con, CharSequence[] items2) {
		this.contentView = c;
		this.actionInfo = or;
		this.context = con;
		this.items = items2;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		ActionItem tsinfo;
		if (which < actionInfo.actions.size()) {
			tsinfo = actionInfo.actions.get(which);
			ActionHelper.runAction(context, tsinfo, null);
		} else {
			// which == size is that extra item. It starts a load thread only when isNext is false.
			// Any higher index does nothing.
			if (which == actionInfo.actions.size()) {
				boolean isNext = actionInfo.isNext;
				if (!(isNext)) {
					new Thread(CommodityDetailPageView.getLoader(contentView)).start();
				}
			}
		}
	}
}
