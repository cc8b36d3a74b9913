/*
 * When a selection row's title is tapped, records its action as the CListView's selected action,
 * then has CListView load that selection using the adapter's activity.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client2481274.view.CListView;

final class SelectItemListener implements View.OnClickListener {
	SelectItemListener(SelectableListAdapter adapter, ActionItem action) {
		this.adapter = adapter;
		this.action = action;
	}

	private SelectableListAdapter adapter;
	private ActionItem action;
	
	@Override
	public void onClick(View v) {
		CListView.setSelectedAction(adapter.listView, action);
		CListView.loadSelected(adapter.listView, adapter.activity);
	}
}
