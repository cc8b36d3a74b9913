/*
 * Removes a deleted banner item from its adapter's list and updates the screen. When the list
 * becomes empty, the list view is swapped for the empty view showing the NoItems3 text. Otherwise
 * the adapter is told its data changed.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import cn.ralrotra.client2481274.R;
import cn.ralrotra.client2481274.view.CListView;

final class EmptyStateRunnable implements Runnable {
	EmptyStateRunnable(RowWrapper wrapper) {
		this.wrapper = wrapper;
	}

	private RowWrapper wrapper;
	
	@Override
	public void run() {
		// The adapter and item are reached through the holder's delete listener.
		wrapper.holder.deleteListener.owner.items.remove(wrapper.holder.deleteListener.listItem);
		if (wrapper.holder.deleteListener.owner.items.size() == 0) {
			CListView.getListView(wrapper.holder.deleteListener.owner.listView).setVisibility(View.GONE);
			CListView.getEmptyView(wrapper.holder.deleteListener.owner.listView).setVisibility(View.VISIBLE);
			final TextView emptyStateTextView = (TextView) wrapper.holder.deleteListener.owner.listView.findViewById(R.id.NoItemsTextView);
			emptyStateTextView.setText(wrapper.holder.deleteListener.owner.context.getResources().getString(R.string.NoItems3));
		} else {
			// The notification goes to whichever adapter CListView currently holds for its list.
			CListView.getListAdapter(wrapper.holder.deleteListener.owner.listView).notifyDataSetChanged();
		}
	}
}
