/*
 * Pull-to-refresh gesture: remembers the touch-down y only when the list is at its top, then calls
 * onLoad on release if the finger moved down far enough.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;

/**
 * 下拉刷新：列表在顶部时向下拖动超过60dp再松开，执行加载的回调。由列表的父视图在分发触摸事件前交给它
 */
public final class PullDownListener implements View.OnTouchListener {
	private AbsListView list;
	private LoadCallback callback;
	private float startY = -1;

	public PullDownListener(AbsListView list, LoadCallback callback) {
		this.list = list;
		this.callback = callback;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			// The list counts as at its top when its first item is shown and not scrolled up, or
			// when it has no rows yet; otherwise startY of -1 turns the gesture off.
			boolean atTop = list.getFirstVisiblePosition() == 0 && (list.getChildCount() == 0 || list.getChildAt(0).getTop() >= 0);
			startY = atTop ? event.getY() : -1;
		} else if (event.getAction() == MotionEvent.ACTION_UP) {
			// Only the vertical distance counts: if 60dp comes to 120px, a touch down at y=100 and
			// up at y=230 (130 > 120) triggers onLoad.
			if (startY >= 0 && event.getY() - startY > BitmapUtil.dipToPx(v.getContext(), 60)) {
				callback.onLoad();
			}
			startY = -1;
		}
		// Returning false never consumes the event, so the list still scrolls and handles taps
		// normally.
		return false;
	}
}
