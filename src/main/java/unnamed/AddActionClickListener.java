/*
 * Click handler that runs the first action of an ActionEntry through the ActionView, passing along
 * the page's cells; the entry must hold at least one action or get(0) throws.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client2481274.view.ActionView;

public final class AddActionClickListener
  implements android.view.View.OnClickListener
{

    public AddActionClickListener(ActionView actionView, ActionEntry entry)
    {
        this.actionView = actionView;
        this.entry = entry;
    }

    public final void onClick(View view)
    {
        ActionView.performAction(actionView, ActionView.getActivity(actionView), entry.actions.get(0), ActionView.getPageData(actionView).cells);
    }

    private ActionView actionView;
    private ActionEntry entry;
}
