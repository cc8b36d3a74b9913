/*
 * Callback receiving the raw MotionEvent of a touch on the detail page.
 */
package unnamed;

import android.view.MotionEvent;

/**
 * 详情页图片的触摸
 */
public interface OnDetailTouchListener {
	void onDetailTouch(MotionEvent event);
}
