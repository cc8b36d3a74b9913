/*
 * Asks CListView to refresh one item, reaching the list view and context through the wrapper's
 * holder, its delete listener and that listener's owner.
 */
package unnamed;

import cn.ralrotra.client2481274.view.CListView;

final class AdapterRefreshTask implements Runnable {
	AdapterRefreshTask(RowWrapper wrapper, RowRef rowRef) {
		this.wrapper = wrapper;
		this.rowRef = rowRef;
	}

	private RowWrapper wrapper;
	private RowRef rowRef;
	
	@Override
	public void run() {
		CListView.refreshItem(wrapper.holder.deleteListener.owner.listView, 
				wrapper.holder.deleteListener.owner.context,
				rowRef.item.value);
	}
}
