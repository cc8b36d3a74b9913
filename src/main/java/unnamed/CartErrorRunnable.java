package unnamed;

import android.widget.Toast;

import cn.ralrotra.client2481274.view.WeShopDetailPageView;

/**
 * Shows the message of the exception that stopped the cart add (the exception itself when it has
 * none) as a short toast.
 */
final class CartErrorRunnable implements Runnable {
    private ShopCartRunnable owner;
    private Exception error;

    CartErrorRunnable(ShopCartRunnable owner, Exception e) {
        this.owner = owner;
        this.error = e;
    }

    @Override
    public final void run() {
        Toast.makeText(WeShopDetailPageView.getActivity(owner.owner.view),
                error.getMessage() != null ? error.getMessage() : error.toString(), Toast.LENGTH_SHORT).show();
    }
}
