/*
 * Vertical layout that lets an outside listener see, and consume, every touch before its children
 * do, and that can take over a right swipe to close the activity. The touchable flag is reset on
 * every press, so the page must call setTouchable during the gesture for the swipe to be
 * intercepted.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

/**
 * 内容布局：可以设置触摸事件分发的监听器；网页允许时（setTouchable）接管向右的滑动，滑过三分之一宽度关闭页面
 */
public final class ContentLayout extends LinearLayout {
	private View.OnTouchListener dispatchListener;
	private boolean touchable;
	private float downX;

	public ContentLayout(Context context) {
		super(context);
		setOrientation(VERTICAL);
	}

	public void setOndispatchTouchEvent(View.OnTouchListener listener) {
		dispatchListener = listener;
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		if (dispatchListener != null && dispatchListener.onTouch(this, event)) {
			return true;
		}
		return super.dispatchTouchEvent(event);
	}

	public void setTouchable(boolean touchable) {
		this.touchable = touchable;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			downX = event.getX();
			touchable = false;
		}
		// Only move events are taken from the children, and only once touchable has been set again
		// after the press.
		return touchable && event.getAction() == MotionEvent.ACTION_MOVE;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Example: on a 1080 px wide layout the threshold is 360 px, so releasing 400 px to the
		// right of the press closes the activity.
		if (touchable && event.getAction() == MotionEvent.ACTION_UP && event.getX() - downX > getWidth() / 3) {
			((Activity) getContext()).finish();
		}
		return touchable;
	}
}
