/*
 * Stores this row's position in the adapter's focusedPosition when a touch on the view ends.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

/**
 * 触摸留言框时记下它的位置，列表重新显示后焦点回到它
 */
final class CartFocusTouchListener implements View.OnTouchListener {
	private final CartListAdapter adapter;
	private final int position;

	CartFocusTouchListener(CartListAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_UP) {
			adapter.focusedPosition = position;
		}
		// Returning false leaves the event unconsumed, so the view still handles the touch itself.
		return false;
	}
}
