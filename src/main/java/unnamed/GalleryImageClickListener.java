/*
 * Clicking a gallery image sets the gallery to mode 1, copies the item's extra parameters onto the
 * gallery's current action and flags a reload. It then creates and shows a new loading dialog from
 * the clicked view's context and starts the gallery's load runnable on a new thread, in that
 * order.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client2481274.view.CListGalleryView;

final class GalleryImageClickListener
    implements android.view.View.OnClickListener
{

    GalleryImageClickListener(GalleryImageAdapter adapter, CategoryItem item)
    {
        this.adapter = adapter;
        this.item = item;
    }

    public final void onClick(View view)
    {
        CListGalleryView.setMode(adapter.gallery, 1);
        CListGalleryView.getCurrentAction(adapter.gallery).extraParams = item.extraParams;
        CListGalleryView.setReload(adapter.gallery, true);
        CListGalleryView.setLoadingDialog(adapter.gallery, ContextHelper.create(view.getContext()));
        CListGalleryView.getLoadingDialog(adapter.gallery).show();
        (new Thread(CListGalleryView.getLoadRunnable(adapter.gallery))).start();
    }

    private GalleryImageAdapter adapter;
    private CategoryItem item;
}
