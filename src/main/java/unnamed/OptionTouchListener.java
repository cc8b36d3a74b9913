package unnamed;

import android.view.MotionEvent;
import android.view.View;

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
			view.setBackgroundColor(view.getResources().getColor(2131230754));
		} else if (event.getAction() != MotionEvent.ACTION_MOVE) {
			view.setBackgroundColor(view.getResources().getColor(position % 2 == 1 ? 2131230752 : 2131230753));
		}
		return false;
	}
}
