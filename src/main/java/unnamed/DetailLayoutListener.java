/*
 * Sizes the detail image to keep the first picture's aspect ratio once layout has given the image
 * its width.
 */
package unnamed;

import android.view.ViewTreeObserver;
import android.widget.ImageView;

import cn.ralrotra.client2481274.view.WeShopDetailPageView;

public final class DetailLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    private WeShopDetailPageView view;

    public DetailLayoutListener(WeShopDetailPageView view) {
        this.view = view;
    }

    @Override
    public final void onGlobalLayout() {
        WeShopDetailPageView.getDetailImage(view).setScaleType(ImageView.ScaleType.FIT_XY);
        // Height = picture height × view width ÷ picture width, in integer math. For example, a
        // 600-wide, 400-tall picture in a 300-px view gives 400*300/600 = 200 px. Multiplying
        // before dividing keeps precision.
        WeShopDetailPageView.getDetailImage(view).getLayoutParams().height =
                WeShopDetailPageView.getDetailHolder(view).pictures.items.get(0).height
                * WeShopDetailPageView.getDetailImage(view).getWidth()
                / WeShopDetailPageView.getDetailHolder(view).pictures.items.get(0).width;
    }
}
