/*
 * Runs one action for a banner list item. For action id 402, or an action of kind 1 and type 4, it
 * removes the item from CListView's banner list and installs a new BannerItemAdapter over that
 * list.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client2481274.view.CListView;

final class DeleteItemClickListener implements View.OnClickListener {

	DeleteItemClickListener(BannerItemAdapter owner, ActionItem action, BannerItem listItem) {
		this.owner = owner;
		this.action = action;
		this.listItem = listItem;
	}

	/**
	 * Kept package-visible because EmptyStateRunnable reaches the adapter through this field.
	 */
	BannerItemAdapter owner;
	private ActionItem action;
	/**
	 * Kept package-visible because EmptyStateRunnable removes this item from owner.items.
	 */
	BannerItem listItem;


	@Override
	public void onClick(View v) {
		ActionHelper.runAction(owner.context, action, null);

		if (action.actionId == 402 || (action.kind == 1 && action.type == 4)) {
			CListView.getBannerItems(owner.listView).remove(listItem);
			CListView.getListView(owner.listView).setAdapter(
					new BannerItemAdapter(
							owner.listView, owner.context,
							CListView.getAdapterOptions(owner.listView),
							CListView.getBannerItems(owner.listView)));
			
		}
	}
}
