/*
 * Posted to the page's handler when a cart-add reply reports failure. It shows the server's status
 * message from the CartResult as a short toast on the page's activity.
 */
package unnamed;

import android.widget.Toast;

import cn.ralrotra.client2481274.view.WeShopDetailPageView;

final class CartFailRunnable implements Runnable {
    private ShopCartRunnable owner;
    private CartResult result;

    CartFailRunnable(ShopCartRunnable owner, CartResult result) {
        this.owner = owner;
        this.result = result;
    }

    @Override
    public final void run() {
        Toast.makeText(WeShopDetailPageView.getActivity(owner.owner.view), result.status.message, Toast.LENGTH_SHORT)
                .show();
    }
}
