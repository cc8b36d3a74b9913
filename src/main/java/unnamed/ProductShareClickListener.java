/*
 * Opens the share screen for the current item. It passes the item's title, the page's action item
 * and a fixed description string as extras.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.ralrotra.client2481274.ShareActivity;
import cn.ralrotra.client2481274.view.WeShopDetailPageView;

public final class ProductShareClickListener implements View.OnClickListener {
    private WeShopDetailPageView view;

    public ProductShareClickListener(WeShopDetailPageView view) {
        this.view = view;
    }

    @Override
    public final void onClick(View v) {
        Intent intent = new Intent(WeShopDetailPageView.getActivity(view), ShareActivity.class);
        intent.putExtra("Title", WeShopDetailPageView.getDetailHolder(view).item.title);
        // ImageURL is added only when the item has images, and uses the first one. With no images,
        // the extra is absent.
        if (WeShopDetailPageView.getDetailHolder(view).item.imageUrls.size() > 0) {
            intent.putExtra("ImageURL", (String) WeShopDetailPageView.getDetailHolder(view).item.imageUrls.get(0));
        }
        intent.putExtra("Description", "description");
        intent.putExtra("ActionItem", WeShopDetailPageView.getActionItem(view));
        WeShopDetailPageView.getActivity(view).startActivity(intent);
    }
}
