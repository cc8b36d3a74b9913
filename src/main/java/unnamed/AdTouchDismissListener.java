/*
 * Dismisses the ad on any touch: it cancels the pending hide runnable, hides the ad view and
 * releases the dismiss latch that AdPopupRunnable waits on before loading the URL.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import cn.ralrotra.client2481274.PhoneGap;

final class AdTouchDismissListener implements View.OnTouchListener {
	private AdPopupShowRunnable owner;

	AdTouchDismissListener(final AdPopupShowRunnable showRunnable) {
		owner = showRunnable;
	}

	public final boolean onTouch(final View view, final MotionEvent evt) {
		owner.owner.activity.handler.removeCallbacks(PhoneGap.getHideRunnable(owner.owner.activity));
		PhoneGap.getAdView(owner.owner.activity).setVisibility(View.GONE);
		PhoneGap.getDismissLatch().countDown();
		return true;
	}
}
