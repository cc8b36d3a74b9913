package unnamed;

import android.view.MotionEvent;
import android.view.View;

import cn.ralrotra.client2481274.main;

public final class FocusTouchListener implements View.OnTouchListener {
	public FocusTouchListener(final main m) {
	}

	/**
	 * Focuses the view on press or release. Returning false lets the view still handle the
	 * touch.
	 */
	public final boolean onTouch(final View v, final MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
		case MotionEvent.ACTION_UP:
			if (!v.hasFocus()) {
				v.requestFocus();
			}
			break;
		}
		return false;
	}
}
