/*
 * Gallery that turns exactly one image per drag instead of free scrolling. onDown resets a
 * per-gesture flag, onScroll calls scrollForward or scrollBackward once the finger has moved more
 * than a quarter of the width, and onFling is swallowed. Every touch is first given to an optional
 * OnDetailTouchListener. The scroll methods post to the view's queue, so other threads can call
 * them too.
 */
package cn.ralrotra.client2481274.component;

import android.content.Context;
import android.view.MotionEvent;
import android.widget.Gallery;

import unnamed.OnDetailTouchListener;

/**
 * 一次翻一张的图片画廊：可以从其他线程翻动，横向拖过四分之一宽时翻一张；触摸先告诉监听者
 */
public final class SlideGallery extends Gallery {
	private OnDetailTouchListener touchListener;
	private boolean stepped;

	public SlideGallery(Context context) {
		super(context);
	}

	public void setOnDetailTouchListener(OnDetailTouchListener listener) {
		touchListener = listener;
	}

	/**
	 * 翻到下一张（在界面线程里）
	 */
	public void scrollForward() {
		post(new Runnable() {
			@Override
			public void run() {
				// Clamped to the last index, so at the last image the selection stays put.
				setSelection(Math.min(getSelectedItemPosition() + 1, getCount() - 1));
			}
		});
	}

	/**
	 * 翻到上一张（在界面线程里）
	 */
	public void scrollBackward() {
		post(new Runnable() {
			@Override
			public void run() {
				// Clamped to 0, so at the first image the selection stays put.
				setSelection(Math.max(getSelectedItemPosition() - 1, 0));
			}
		});
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		// The listener sees every event before the gallery and its children, including the events
		// the gallery then consumes.
		if (touchListener != null) {
			touchListener.onDetailTouch(event);
		}
		return super.dispatchTouchEvent(event);
	}

	@Override
	public boolean onDown(MotionEvent e) {
		// Reset on each down, so one drag can turn at most one image.
		stepped = false;
		return super.onDown(e);
	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
		// With a width of 400, the threshold is 100 px. A 120 px drag to the left turns forward
		// and a drag to the right turns back. e1 can be null, in which case nothing turns.
		if (!stepped && e1 != null && Math.abs(e2.getX() - e1.getX()) > getWidth() / 4) {
			stepped = true;
			if (e2.getX() < e1.getX()) {
				scrollForward();
			} else {
				scrollBackward();
			}
		}
		// Returning true without calling super stops the gallery's own drag scrolling, so only the
		// one-step turn happens.
		return true;
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
		// The fling is consumed without calling super, so a fast swipe does not carry the gallery
		// over several images.
		return true;
	}
}
