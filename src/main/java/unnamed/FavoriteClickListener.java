/*
 * Click handler for the favorite button. If the page reports a logged-in user, it shows the
 * progress dialog and runs FavoriteRunnable on a new thread; otherwise the click does nothing.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client2481274.view.WeShopDetailPageView;

public final class FavoriteClickListener implements View.OnClickListener {
    final WeShopDetailPageView view;

    public FavoriteClickListener(WeShopDetailPageView view) {
        this.view = view;
    }

    @Override
    public final void onClick(View v) {
        if (WeShopDetailPageView.isLoggedIn(view)) {
            WeShopDetailPageView.getProgressDialog(view).show();
            new Thread(new FavoriteRunnable(this)).start();
        }
    }
}
