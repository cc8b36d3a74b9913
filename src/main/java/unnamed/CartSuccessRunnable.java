/*
 * Runs on the page's handler after a successful cart add whose count is above zero. It shows a
 * success toast, makes the cart badge visible with the returned count and stores that count in
 * MyApplication.cartCount.
 */
package unnamed;

import android.view.View;
import android.widget.Toast;

import cn.ralrotra.client2481274.MyApplication;
import cn.ralrotra.client2481274.R;
import cn.ralrotra.client2481274.view.WeShopDetailPageView;

final class CartSuccessRunnable implements Runnable {
    private ShopCartRunnable owner;
    private CartResult result;

    CartSuccessRunnable(ShopCartRunnable owner, CartResult result) {
        this.owner = owner;
        this.result = result;
    }

    @Override
    public final void run() {
        Toast.makeText(
                WeShopDetailPageView.getActivity(owner.owner.view),
                WeShopDetailPageView.getActivity(owner.owner.view).getResources().getString(R.string.cart_add_success),
                Toast.LENGTH_SHORT).show();
        WeShopDetailPageView.getCartBadge(owner.owner.view).setVisibility(View.VISIBLE);
        // Concatenating with an empty string turns the int count into text. setText(int) would
        // instead treat the number as a string resource id.
        WeShopDetailPageView.getCartBadge(owner.owner.view).setText("" + result.count);
        MyApplication.cartCount = result.count;
    }
}
