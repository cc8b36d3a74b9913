/*
 * Runs the page link of one fixed item when its view is clicked. It chooses the first link marked
 * default, or else the first link.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client2481274.component.ModulePageLayout;

public final class PlayAllClickListener
    implements android.view.View.OnClickListener
{

    public PlayAllClickListener(ModulePageLayout layout, ModuleItem item)
    {
        super();
        this.layout = layout;
        this.item = item;
    }

    public final void onClick(View view)
    {
        // A null or empty link list makes the click do nothing.
        if(item.pageLinks != null && item.pageLinks.size() > 0)
        {
            ActionItem link = item.pageLinks.get(0);
            for(int i = 0; i < item.pageLinks.size(); i++)
                if((item.pageLinks.get(i)).isDefault)
                {
                    link = item.pageLinks.get(i);
                    break;
                }

            // With several links, an InnerItem wrapping the item is sent along. A single non-null
            // link runs with no extra data.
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
