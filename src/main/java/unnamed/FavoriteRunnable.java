/*
 * Background worker for the favorite button. It reads the item's favorited flag, then either sends
 * a remove request through FavoriteApi or builds and sends an add request here, wrapping the reply
 * in a RowRef. On success it adjusts the item's favorite count before posting the matching UI
 * runnable to the page's handler; on failure it posts a message runnable. The progress dialog
 * shown by the click listener is dismissed whether the request succeeds, fails or throws.
 */
package unnamed;

import cn.ralrotra.client2481274.BaseActivity;
import cn.ralrotra.client2481274.view.WeShopDetailPageView;

final class FavoriteRunnable implements Runnable {
    final FavoriteClickListener owner;

    FavoriteRunnable(FavoriteClickListener owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        try {
            RowRef result;

            if (WeShopDetailPageView.getDetailHolder(owner.view).item.favorited) {
                result = FavoriteApi.removeFavorite(WeShopDetailPageView.getActivity(owner.view),
                        WeShopDetailPageView.getDetailHolder(owner.view).item.id,
                        WeShopDetailPageView.getDetailHolder(owner.view).item.gid);
                if (!result.status.success) {
                    WeShopDetailPageView.getHandler(owner.view).post(new FavoriteAddFailedUiRunnable(this, result));
                } else {
                    // The count is changed here on the worker thread, before the UI runnable is
                    // posted.
                    WeShopDetailPageView.getDetailHolder(owner.view).item.favoriteCount--;
                    WeShopDetailPageView.getHandler(owner.view).post(new FavoriteRemoveSuccessRunnable(this, result));
                }
            } else {
                BaseActivity activity = WeShopDetailPageView.getActivity(owner.view);
                long itemID = WeShopDetailPageView.getDetailHolder(owner.view).item.id;
                long gid = WeShopDetailPageView.getDetailHolder(owner.view).item.gid;

                // The add request carries ItemId and gid, followed by the shared common parameters
                // from AppConfig.
                String url = AppConfig.getBaseUrl(activity, "") + "/weshop/item/WsUserFavAdd." + AppConfig.pageExtension
                        + "?ItemId=" + itemID + "&gid=" + gid + AppConfig.getCommonParams(activity);

                String json = HttpHelper.request(activity, url, 0, true, false);
                result = new RowRef(json);
                if (!result.status.success) {
                    WeShopDetailPageView.getHandler(owner.view).post(new FavoriteRemoveFailedUiRunnable(this, result));
                } else {
                    WeShopDetailPageView.getDetailHolder(owner.view).item.favoriteCount++;
                    WeShopDetailPageView.getHandler(owner.view).post(new FavoriteAddSuccessRunnable(this, result));
                }
            }
            WeShopDetailPageView.getProgressDialog(owner.view).dismiss();
        } catch (Exception e) {
            // Any exception from the request or from parsing only dismisses the dialog and logs
            // the error. No message is shown to the user.
            WeShopDetailPageView.getProgressDialog(owner.view).dismiss();
            e.printStackTrace();
        }
    }
}
