/*
 * Posted to the page's handler by FavoriteRunnable when a favorite removal request fails. It shows
 * the reply's status message through the page's showMessage helper.
 */
package unnamed;

import cn.ralrotra.client2481274.view.WeShopDetailPageView;

final class FavoriteAddFailedUiRunnable implements Runnable {
    private FavoriteRunnable owner;
    private RowRef result;

    FavoriteAddFailedUiRunnable(FavoriteRunnable owner, RowRef result) {
        this.owner = owner;
        this.result = result;
    }

    @Override
    public final void run() {
        WeShopDetailPageView.showMessage(owner.owner.view, WeShopDetailPageView.getActivity(owner.owner.view),
                result.status.message);
    }
}
