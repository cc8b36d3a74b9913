/*
 * Posted to the activity's handler by AdPopupRunnable; when it runs, it queues the activity's hide
 * runnable to fire after adConfig.delayMillis.
 */
package unnamed;

import cn.ralrotra.client2481274.PhoneGap;

final class AdHideRunnable implements Runnable {
	private AdPopupRunnable owner;

	AdHideRunnable(final AdPopupRunnable runnable) {
		owner = runnable;
	}

	public final void run() {
		owner.activity.handler.postDelayed(PhoneGap.getHideRunnable(owner.activity), owner.activity.adConfig.delayMillis);
	}
}
