/*
 * Handles a choice in a list dialog built from an ActionInfo. Indices below the action count run
 * that action, the index right after them restarts loading unless noRetry is set, and the last
 * item finishes the activity.
 */
package unnamed;

import android.content.DialogInterface;

import cn.ralrotra.client2481274.view.ActionView;

public final class CatalogItemClickListener
  implements android.content.DialogInterface.OnClickListener
{

    public CatalogItemClickListener(ActionView actionView, ActionInfo status, CharSequence items[])
    {
        this.actionView = actionView;
        this.status = status;
        this.items = items;
    }

    public final void onClick(DialogInterface dialog, int which)
    {
        // Example: with two actions and retry allowed, items 0 and 1 run actions, 2 retries and 3
        // finishes; with noRetry set, index 2 falls through to the last-item check instead.
        if(which < status.actions.size())
            ActionHelper.runAction(ActionView.getActivity(actionView), status.actions.get(which), null);
        else
        if(which == status.actions.size() && !status.noRetry)
        {
            ActionView.getLoadingDialog(actionView).show();
            (new Thread(ActionView.getLoadRunnable(actionView))).start();
        } else
        if(which == items.length - 1)
        {
            ActionView.getActivity(actionView).finish();
        }
    }

    private ActionInfo status;
    private ActionView actionView;
    private CharSequence items[];
}
