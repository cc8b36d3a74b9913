/*
 * Scroll view that can glide back to the top in steps. scrollToTop records the current distance
 * and a step size, raises an auto-scrolling flag, and sends message 0 to a ScrollHandler bound to
 * this view. The static accessors give that handler and other code the offset, step and flag. Any
 * touch clears the flag.
 */
package cn.ralrotra.client2481274.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

import unnamed.ScrollHandler;

/**
 * 滚动视图：可平滑地滚回顶部，触摸时停止
 */
public class MyScrollViewTo extends ScrollView {
	/**
	 * 离目标还有的距离
	 */
	private int offset;
	/**
	 * Distance moved per step, fixed when scrollToTop starts.
	 */
	private int step;
	private boolean autoScrolling;
	private final ScrollHandler handler = new ScrollHandler(this);

	public MyScrollViewTo(Context context) {
		super(context);
	}

	public MyScrollViewTo(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * 分20步滚回顶部
	 */
	public void scrollToTop() {
		offset = getScrollY();
		// For example, scrollY 1000 gives a step of 50 and scrollY 250 gives 12 (integer
		// division). Anything under 20, including 0, gives 1, so every step moves.
		step = Math.max(1, offset / 20);
		autoScrolling = true;
		handler.sendEmptyMessage(0);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		// Every touch event, not only a down, clears the flag before normal scroll handling, so
		// the user's finger takes over from the auto-scroll.
		autoScrolling = false;
		return super.onTouchEvent(ev);
	}

	public static int getOffset(MyScrollViewTo view) {
		return view.offset;
	}

	public static void setOffset(MyScrollViewTo view, int offset) {
		view.offset = offset;
	}

	/**
	 * 距离减少一步
	 */
	public static void stepOffset(MyScrollViewTo view, int step) {
		view.offset -= step;
	}

	public static int getStep(MyScrollViewTo view) {
		return view.step;
	}

	public static boolean isAutoScrolling(MyScrollViewTo view) {
		return view.autoScrolling;
	}

	public static ScrollView getScrollView(MyScrollViewTo view) {
		return view;
	}
}
