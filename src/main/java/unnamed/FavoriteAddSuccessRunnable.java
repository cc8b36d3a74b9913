/*
 * Updates the page on the handler thread after a successful favorite add. It shows the favorites
 * strip, hides its progress indicator, switches the button to the "on" image and marks the item as
 * favorited. It then puts the returned user at the front of the favorite users list, caps the list
 * and builds a new adapter over it.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client2481274.R;
import cn.ralrotra.client2481274.view.WeShopDetailPageView;

final class FavoriteAddSuccessRunnable implements Runnable {
    private FavoriteRunnable owner;
    private RowRef result;

    FavoriteAddSuccessRunnable(FavoriteRunnable owner, RowRef result) {
        this.owner = owner;
        this.result = result;
    }

    @Override
    public final void run() {
        WeShopDetailPageView.getFavoriteContainer(owner.owner.view).setVisibility(View.VISIBLE);
        WeShopDetailPageView.getFavoriteList(owner.owner.view).setVisibility(View.VISIBLE);
        WeShopDetailPageView.hideFavoriteProgress(owner.owner.view);
        WeShopDetailPageView.getFavoriteButton(owner.owner.view).setImageResource(R.drawable.favorite_on);
        WeShopDetailPageView.getDetailHolder(owner.owner.view).item.favorited = true;
        // Newest first: index 0 holds the user returned by the server.
        WeShopDetailPageView.getDetailHolder(owner.owner.view).item.favoriteUsers.add(0, result.item);
        // Drops the last entry when the list grows past six. For example, six users plus the new
        // one makes seven, which is trimmed back to six.
        if (WeShopDetailPageView.getDetailHolder(owner.owner.view).item.favoriteUsers.size() > 6) {
            WeShopDetailPageView.getDetailHolder(owner.owner.view).item.favoriteUsers
                    .remove(WeShopDetailPageView.getDetailHolder(owner.owner.view).item.favoriteUsers.size() - 1);
        }
        // A fresh adapter is built and set, rather than notifying the old one.
        WeShopDetailPageView.setFavoriteAdapter(owner.owner.view, new FavoriteAdapter(owner.owner.view,
                WeShopDetailPageView.getDetailHolder(owner.owner.view).item.favoriteUsers));
        WeShopDetailPageView.getFavoriteList(owner.owner.view).setAdapter(
                WeShopDetailPageView.getFavoriteAdapter(owner.owner.view));
    }
}
