/*
 * Click handler for a category row title. It marks the row's action as selected in the gallery and
 * then reloads the gallery's list, in that order.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client2481274.view.CListGalleryView;

final class CategoryClickListener
    implements android.view.View.OnClickListener
{

    CategoryClickListener(CategoryListAdapter adapter, ActionItem item)
    {
        this.adapter = adapter;
        this.item = item;
    }

    public final void onClick(View view)
    {
        CListGalleryView.selectAction(adapter.gallery, item);
        CListGalleryView.reloadList(adapter.gallery);
    }

    private CategoryListAdapter adapter;
    private ActionItem item;
}
