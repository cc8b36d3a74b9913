/*
 * Gives an option row the pressed color on touch down and restores its striped background on any
 * later event except a move.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import cn.ralrotra.client2481274.R;

/**
 * 按下选项行时变色，松开后恢复（隔行底色）
 */
final class OptionTouchListener implements View.OnTouchListener {
	private final int position;

	OptionTouchListener(OptionListAdapter adapter, int position) {
		this.position = position;
	}

	public final boolean onTouch(View view, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			view.setBackgroundColor(view.getResources().getColor(R.color.item_background_pressed));
		} else if (event.getAction() != MotionEvent.ACTION_MOVE) {
			// Odd positions get item_background and even ones item_background_alt: position 3 gets
			// item_background, position 0 the alternate.
			view.setBackgroundColor(view.getResources().getColor(position % 2 == 1 ? R.color.item_background : R.color.item_background_alt));
		}
		// Returning false leaves the event unconsumed, so the row's click handling still runs.
		return false;
	}
}
