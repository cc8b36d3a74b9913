/*
 * Switches a CListView to another category: it goes back to page 1, sets the request's category
 * id, turns refresh on, shows loading and runs the list's load task on a new thread.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client2481274.view.CListView;

final class LoadCategoryListener implements View.OnClickListener {
	LoadCategoryListener(ArticleListAdapter adapter, CategoryItem c) {
		this.adapter = adapter;
		this.content = c;
	}
	
	private ArticleListAdapter adapter;
	private CategoryItem content;
	
	@Override
	public void onClick(View v) {
		CListView.setPage(adapter.listView, 1);
		CListView.getRequest(adapter.listView).categoryId = content.id;
		// With refresh on, ArticleListAdapter leaves the load-more row unfilled.
		CListView.setRefresh(adapter.listView, true);
		CListView.showLoading(adapter.listView);
		Thread contentThread = new Thread(
				CListView.getLoadTask(adapter.listView));
		contentThread.start();
	}
}
