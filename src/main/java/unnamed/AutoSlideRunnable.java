package unnamed;

import cn.ralrotra.client2481274.view.WeShopDetailPageView;

/**
 * Loop for a background thread until the page's activity is destroyed or the thread interrupted.
 * Every 3 s it moves the gallery one step and reverses direction at either end.
 */
public final class AutoSlideRunnable implements Runnable {
    private WeShopDetailPageView view;

    public AutoSlideRunnable(WeShopDetailPageView view) {
        this.view = view;
    }

    @Override
    public final void run() {
        while (!WeShopDetailPageView.getActivity(view).isDestroyed()) {
            try {
                Thread.sleep(3000);
            } catch (InterruptedException e) {
                e.printStackTrace();
                return;
            }
            // The position is read before scrolling. Direction flips when that position is 0 while
            // going back, or the last index while going forward.
            int curPos = WeShopDetailPageView.getGallery(view).getSelectedItemPosition();
            WeShopDetailPageView.setAutoSlide(view, false);
            if (WeShopDetailPageView.isSlidingBack(view)) {
                WeShopDetailPageView.getGallery(view).scrollBackward();
                if (curPos <= 0) {
                    WeShopDetailPageView.setSlidingBack(view, !WeShopDetailPageView.isSlidingBack(view));
                }
            } else {
                WeShopDetailPageView.getGallery(view).scrollForward();
                if (curPos >= WeShopDetailPageView.getDetailHolder(view).item.imageUrls.size() - 1) {
                    WeShopDetailPageView.setSlidingBack(view, !WeShopDetailPageView.isSlidingBack(view));
                }
            }
        }
    }
}
