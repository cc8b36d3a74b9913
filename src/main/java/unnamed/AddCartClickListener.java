package unnamed;

import android.os.Build;
import android.view.View;

import cn.ralrotra.client2481274.view.WeShopDetailPageView;

public final class AddCartClickListener implements View.OnClickListener {
    final WeShopDetailPageView view;

    public AddCartClickListener(WeShopDetailPageView view) {
        this.view = view;
    }

    @Override
    public final void onClick(View v) {
        // When the collapsed flag is set, shows the view and runs an ExpandTask with its absolute
        // height and 15. Otherwise it adds to the cart.
        if (WeShopDetailPageView.isCollapsed(view)) {
            WeShopDetailPageView.getExpandView(view).setVisibility(View.VISIBLE);
            // setRotation exists only from API 11, so older devices skip flipping the arrow.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                WeShopDetailPageView.getExpandArrow(view).setRotation(180);
            }
            new ExpandTask(view).execute(
                    new Integer[]{Math.abs(WeShopDetailPageView.getExpandView(view).getHeight()), 15});
        } else {
            // The cart request does network I/O, so it runs on a new thread, not the UI thread.
            new Thread(new ShopCartRunnable(this)).start();
        }
    }
}
