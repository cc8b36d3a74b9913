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
        // A null or empty link list makes the click do nothing.
        if(((ModuleItem)items.get(position)).pageLinks != null && ((ModuleItem)items.get(position)).pageLinks.size() > 0)
        {
            ModuleItem moduleitem = (ModuleItem)items.get(position);
            ActionItem actionitem = moduleitem.pageLinks.get(0);
            for(int j = 0; j < moduleitem.pageLinks.size(); j++)
                if(moduleitem.pageLinks.get(j).isDefault)
                {
                    actionitem = moduleitem.pageLinks.get(j);
                    break;
                }

            // More than one link opens the chosen link with an InnerItem for the item, while
            // exactly one opens it alone.
            if(moduleitem.pageLinks.size() > 1)
                ActionHelper.runAction(ModulePageLayout.getOwnerContext(layout), actionitem, new InnerItem(true, null, moduleitem));
            else
            if(moduleitem.pageLinks.size() == 1 && actionitem != null)
                ActionHelper.runAction(ModulePageLayout.getOwnerContext(layout), actionitem, null);
        }
    }

    private ModulePageLayout layout;
    private ArrayList items;
}
