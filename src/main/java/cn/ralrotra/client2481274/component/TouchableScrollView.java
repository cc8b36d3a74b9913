/*
 * Scroll view whose interception of touches can be switched off, so that a child can keep a whole
 * gesture while the flag is false.
 */
package cn.ralrotra.client2481274.component;

import android.content.Context;
import android.view.MotionEvent;
import android.widget.ScrollView;

/**
 * 可以不拦截触摸的滚动视图：不可触摸时触摸交给里面的视图（如横向翻动的图片）
 */
public final class TouchableScrollView extends ScrollView {
	private boolean touchable = true;

	public TouchableScrollView(Context context) {
		super(context);
	}

	public void setTouchable(boolean touchable) {
		this.touchable = touchable;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		// When not touchable, this never intercepts, so even vertical drags stay with the child
		// under the finger.
		return touchable && super.onInterceptTouchEvent(event);
	}
}
