/*
 * Handles a tap on a row's single action button: it runs the item's first action and, for some
 * actions, drops the item and rebuilds the list so the row disappears.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client2481274.view.CListView;

final class ActionButtonListener implements View.OnClickListener {
	ActionButtonListener(ArticleListAdapter adapter, CategoryItem content) {
		this.adapter = adapter;
		this.content = content;
	}
	
	private ArticleListAdapter adapter;
	private CategoryItem content;
	
	@Override
	public void onClick(View v) {
		ActionHelper.runAction(adapter.activity, content.actions.get(0),
				null);
		// Only action id 402, or an item of type 4 whose first action has kind 1, removes the
		// item; a new ArticleListAdapter over the same list replaces the old one.
		if (content.actions.get(0).actionId == 402 || (content.type == 4 && content.actions.get(0).kind == 1))
		{				
			CListView.getCategoryItems(adapter.listView).remove(content);
			CListView.getListView(adapter.listView).setAdapter(
					new ArticleListAdapter(adapter.listView,
							adapter.activity, CListView.getAdapterOptions(adapter.listView),
							CListView.getCategoryItems(adapter.listView)));
		}
	}
}
