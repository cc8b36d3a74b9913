/*
 * Runs on the handler thread after a successful favorite removal. It hides the progress indicator,
 * switches the button to the "off" image, clears the favorited flag and removes the returned user
 * from the favorite users list. It then shows or hides the strip depending on whether any users
 * remain.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client2481274.R;
import cn.ralrotra.client2481274.view.WeShopDetailPageView;

final class FavoriteRemoveSuccessRunnable implements Runnable {
    private FavoriteRunnable owner;
    private RowRef result;

    FavoriteRemoveSuccessRunnable(FavoriteRunnable owner, RowRef result) {
        this.owner = owner;
        this.result = result;
    }

    @Override
    public final void run() {
        WeShopDetailPageView.hideFavoriteProgress(owner.owner.view);
        WeShopDetailPageView.getFavoriteButton(owner.owner.view).setImageResource(R.drawable.favorite_off);
        WeShopDetailPageView.getDetailHolder(owner.owner.view).item.favorited = false;
        // Scans from the end and stops at the first match, so only the last entry with the
        // returned id is removed. If no entry matches, the list is left unchanged.
        for (int i = WeShopDetailPageView.getDetailHolder(owner.owner.view).item.favoriteUsers.size() - 1; i >= 0; i--) {
            FavoriteItem fi = (FavoriteItem) WeShopDetailPageView.getDetailHolder(owner.owner.view).item.favoriteUsers.get(i);
            if (fi.id == result.item.id) {
                WeShopDetailPageView.getDetailHolder(owner.owner.view).item.favoriteUsers.remove(i);
                break;
            }
        }
        // If users remain, the strip is shown with a rebuilt adapter. If none remain, the list
        // becomes INVISIBLE and its container GONE, so the empty strip takes no space.
        if (WeShopDetailPageView.getDetailHolder(owner.owner.view).item.favoriteUsers.size() > 0) {
            WeShopDetailPageView.getFavoriteContainer(owner.owner.view).setVisibility(View.VISIBLE);
            WeShopDetailPageView.getFavoriteList(owner.owner.view).setVisibility(View.VISIBLE);
            WeShopDetailPageView.setFavoriteAdapter(owner.owner.view, new FavoriteAdapter(owner.owner.view,
                    WeShopDetailPageView.getDetailHolder(owner.owner.view).item.favoriteUsers));
            WeShopDetailPageView.getFavoriteList(owner.owner.view).setAdapter(
                    WeShopDetailPageView.getFavoriteAdapter(owner.owner.view));
        } else {
            WeShopDetailPageView.getFavoriteList(owner.owner.view).setVisibility(View.INVISIBLE);
            WeShopDetailPageView.getFavoriteContainer(owner.owner.view).setVisibility(View.GONE);
        }
    }
}
