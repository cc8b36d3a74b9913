/*
 * Loads the next page when the load-more row is tapped. It turns refresh off, hides the row's
 * title and time, advances the page and runs the load task on a new thread.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client2481274.R;
import cn.ralrotra.client2481274.view.CListView;

final class LoadMoreClickListener implements View.OnClickListener {
	LoadMoreClickListener(ArticleListAdapter adapter) {
		this.adapter = adapter;
	}
	
	private ArticleListAdapter adapter;
	
	@Override
	public void onClick(View v) {
		// Turning refresh off lets ArticleListAdapter fill in the load-more row again on later
		// binds.
		CListView.setRefresh(adapter.listView, false);
		v.findViewById(R.id.ArticleTitleTextView)
				.setVisibility(View.GONE);
		v.findViewById(R.id.ArticleTimeTextView).setVisibility(View.GONE);
		CListView.nextPage(adapter.listView);
		Thread contentThread = new Thread(
				CListView.getLoadTask(adapter.listView));
		contentThread.start();		
	}
}
