/*
 * Handles a tap in a dialog that lists an action status's actions. Any index below actions.size()
 * runs that action, and the next index restarts the grid loader on a new thread unless noRetry is
 * set. For example, with 2 actions, indexes 0 and 1 run them, 2 retries, and anything else does
 * nothing.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;

import cn.ralrotra.client2481274.view.CListGridView;

public final class GridDialogClickListener implements DialogInterface.OnClickListener
{
	private ActionInfo info;
	private Context context;
	private CharSequence[] items;
	private CListGridView gridView;
	
	public GridDialogClickListener(CListGridView gridView, ActionInfo info, Context context, CharSequence[] items)
	{
		this.gridView = gridView;
		this.info = info;
		this.context = context;
		this.items = items;
	} 
	
	@Override
	public final void onClick(DialogInterface dialog, int which)
	{
		if (which < info.actions.size())
		{
			ActionHelper.runAction(context, info.actions.get(which), null);
		}
		else if (which == info.actions.size() && !info.noRetry)
		{
			// the entry after the action list restarts the loader
			Thread t = new Thread(CListGridView.getLoader(gridView));
			t.start();
		}
		else
		{
			CharSequence[] items = this.items;
		}
	}
}
