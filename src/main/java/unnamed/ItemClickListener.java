/*
 * Opens the page link of a tapped grid or list item. It picks one of the item's links and runs it
 * through ActionHelper with the page layout's owner context.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import cn.ralrotra.client2481274.component.ModulePageLayout;

import java.util.ArrayList;

public final class ItemClickListener
    implements android.widget.AdapterView.OnItemClickListener
{

    public ItemClickListener(ModulePageLayout layout, ArrayList items)
    {
        this.layout = layout;
        this.items = items;
    }

    /**
     * The position must be within items. The link choice is the first default link, falling back to
     * the first link.
     */
    public final void onItemClick(AdapterView parent, View view, int position, long id)
    {
        // A tap on an item whose link list is null or empty does nothing.
        if(((ModuleItem)items.get(position)).pageLinks != null && ((ModuleItem)items.get(position)).pageLinks.size() > 0)
        {
            ModuleItem item = (ModuleItem)items.get(position);
            // With links a, b (default) and c, the choice starts at a and the loop stops at b.
            // With no default, a is used.
            ActionItem link = item.pageLinks.get(0);
            for(int j = 0; j < item.pageLinks.size(); j++)
                if(item.pageLinks.get(j).isDefault)
                {
                    link = item.pageLinks.get(j);
                    break;
                }

            // When more than one link exists, an InnerItem wrapping the item is passed along with
            // the chosen link. A single link runs with no extra data, and only if it is not null.
            if(item.pageLinks.size() > 1)
                ActionHelper.runAction(ModulePageLayout.getOwnerContext(layout), link, new InnerItem(true, null, item));
            else
            if(item.pageLinks.size() == 1 && link != null)
                ActionHelper.runAction(ModulePageLayout.getOwnerContext(layout), link, null);
        }
    }

    private ModulePageLayout layout;
    private ArrayList items;
}
