/*
 * Runs the first action of a list. With several items, it passes an InnerItem that wraps a new
 * ActionList sharing the same items. A single item runs with no inner item, and an empty list does
 * nothing.
 */
package unnamed;

import cn.ralrotra.client2481274.main;

public final class OpenItemListRunnable implements Runnable {
	public OpenItemListRunnable(final main mInstance, final ActionList mItemList) {
		this.mInstance = mInstance;
		this.mItemList = mItemList;
	}

	public final void run() {
		if (this.mItemList.items.size() > 1) {
			final ActionList itemList = new ActionList();
			itemList.items = this.mItemList.items;
			final InnerItem mInnerItem = new InnerItem(true, itemList, null);
			ActionHelper.runAction(this.mInstance,
					(ActionItem) this.mItemList.items.get(0), mInnerItem);
		} else if (this.mItemList.items.size() == 1) {
			ActionHelper.runAction(this.mInstance, (ActionItem) this.mItemList.items.get(0),
					null);
		}
	}

	private ActionList mItemList;
	private main mInstance;
}
