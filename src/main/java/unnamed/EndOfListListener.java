/*
 * Reduces the scroll listener to one required method: onScroll passes its three counts on to
 * onScrollToEnd, and scroll state changes are ignored.
 */
package unnamed;

import android.widget.AbsListView;

/**
 * 列表滚动的监听：每次滚动把第一个可见行、可见行数和总行数交给onScrollToEnd，由它判断是否到底
 */
public interface EndOfListListener extends AbsListView.OnScrollListener {
	void onScrollToEnd(int first, int visibleCount, int totalCount);

	@Override
	default void onScroll(AbsListView view, int first, int visibleCount, int totalCount) {
		onScrollToEnd(first, visibleCount, totalCount);
	}

	@Override
	default void onScrollStateChanged(AbsListView view, int scrollState) {
	}
}
