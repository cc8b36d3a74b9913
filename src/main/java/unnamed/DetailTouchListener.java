/*
 * Decides on each detail touch whether the outer scroll view may take touches. It may when the
 * auto-slide flag is off or the gallery is on its first item, and may not otherwise.
 */
package unnamed;

import android.view.MotionEvent;

import cn.ralrotra.client2481274.view.WeShopDetailPageView;

public final class DetailTouchListener implements OnDetailTouchListener {
    private WeShopDetailPageView view;

    public DetailTouchListener(WeShopDetailPageView view) {
        this.view = view;
    }

    @Override
    public final void onDetailTouch(MotionEvent event) {
        if (!WeShopDetailPageView.isAutoSlide(view)
                || WeShopDetailPageView.getGallery(view).getSelectedItemPosition() == 0) {
            WeShopDetailPageView.getActivity(view).scrollView.setTouchable(true);
        } else {
            WeShopDetailPageView.getActivity(view).scrollView.setTouchable(false);
        }
    }
}
