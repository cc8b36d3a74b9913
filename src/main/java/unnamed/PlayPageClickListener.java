/*
 * Runs one fixed item's page link through ActionHelper on click. The link used is the first one
 * flagged default, falling back to the first in the list.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client2481274.component.ModulePageLayout;

public final class PlayPageClickListener
    implements android.view.View.OnClickListener
{

    public PlayPageClickListener(ModulePageLayout layout, ModuleItem item)
    {
        super();
        this.layout = layout;
        this.item = item;
    }

    public final void onClick(View view)
    {
        // Nothing happens when the item has no links or its link list is null.
        if(item.pageLinks != null && item.pageLinks.size() > 0)
        {
            ActionItem link = item.pageLinks.get(0);
            for(int i = 0; i < item.pageLinks.size(); i++)
                if((item.pageLinks.get(i)).isDefault)
                {
                    link = item.pageLinks.get(i);
                    break;
                }

            // Two or more links pass an InnerItem carrying the item to the action. Exactly one
            // link runs alone, and only if it is not null.
            if(item.pageLinks.size() > 1)
                ActionHelper.runAction(ModulePageLayout.getOwnerContext(layout), link, new InnerItem(true, null, item));
            else
            if(item.pageLinks.size() == 1 && link != null)
                ActionHelper.runAction(ModulePageLayout.getOwnerContext(layout), link, null);
        }
    }

    private ModulePageLayout layout;
    private ModuleItem item;
}
