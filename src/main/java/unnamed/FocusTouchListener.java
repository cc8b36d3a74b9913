package unnamed;

import android.view.MotionEvent;
import android.view.View;

import cn.ralrotra.client2481274.main;

public final class FocusTouchListener implements View.OnTouchListener {
	public FocusTouchListener(final main m) {
	}

	/**
	 * Focuses the view on press (0) or release (1). Returning false lets the view still handle the
	 * touch.
	 */
	public final boolean onTouch(final View v, final MotionEvent event) {
		switch (event.getAction()) {
		case 0:
		case 1:
			if (!v.hasFocus()) {
				v.requestFocus();
			}
			break;
		}
		return false;
	}
}
