package unnamed;

import android.content.DialogInterface;

import cn.ralrotra.client2481274.view.ActionView;

/**
 * Handles a status dialog whose items are the status actions, then a retry entry unless noRetry is
 * set, then a close entry last.
 */
public final class CatalogItemClickListener
  implements android.content.DialogInterface.OnClickListener
{

    public CatalogItemClickListener(ActionView actionview, ActionInfo actioninfo, CharSequence acharsequence[])
    {
        actionView = actionview;
        catalog = actioninfo;
        items = acharsequence;
    }

    public final void onClick(DialogInterface dialoginterface, int i)
    {
        // Positions below actions.size() run the matching action.
        if(i < catalog.actions.size())
            ActionHelper.runAction(ActionView.getActivity(actionView), catalog.actions.get(i), null);
        else
        if(i == catalog.actions.size() && !catalog.noRetry)
        {
            // With noRetry set, position actions.size() is the close entry and falls through to
            // the last branch.
            ActionView.getLoadingDialog(actionView).show();
            (new Thread(ActionView.getLoadRunnable(actionView))).start();
        } else
        if(i == items.length - 1)
        {
            ActionView.getActivity(actionView).finish();
        }
    }

    private ActionInfo catalog;
    private ActionView actionView;
    private CharSequence items[];
}
