/*
 * Click handler for one action button built by BuildContentRunnable. It runs its action through
 * the owner's ActionView, using the clicked view's context and the cell list captured when the
 * button was made.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client2481274.view.ActionView;

import java.util.ArrayList;

final class ButtonClickListener
    implements android.view.View.OnClickListener
{

    ButtonClickListener(BuildContentRunnable owner, ActionItem item, ArrayList items)
    {
        this.owner = owner;
        this.item = item;
        this.items = items;
    }

    public final void onClick(View view)
    {
        ActionView.performAction(owner.actionView, view.getContext(), item, items);
    }

    private BuildContentRunnable owner;
    private ActionItem item;
    private ArrayList items;
}
