/*
 * Defers running one action item through ActionHelper, with the main activity as context and no
 * inner item.
 */
package unnamed;

import cn.ralrotra.client2481274.main;

public final class OpenItemRunnable implements Runnable {
	public OpenItemRunnable(final main mInstance, final ActionItem mItem) {
		this.mInstance = mInstance;
		this.mItem = mItem;
	}

	public final void run() {
		ActionHelper.runAction(this.mInstance, this.mItem, null);
	}

	private ActionItem mItem;
	private main mInstance;
}
