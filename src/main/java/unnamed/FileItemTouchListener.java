/*
 * Highlights a file row while it is pressed and restores its stripe colour on release or cancel;
 * odd positions get item_background and even positions get item_background_alt.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import cn.ralrotra.client2481274.R;

/**
 * 按下文件列表的一行时显示按下的颜色，松开后恢复（单双行的颜色同FileListAdapter）
 */
public final class FileItemTouchListener implements View.OnTouchListener {
	private int position;

	public FileItemTouchListener(FileListAdapter adapter, int position) {
		this.position = position;
	}

	@Override
	public boolean onTouch(View view, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			view.setBackgroundColor(view.getResources().getColor(R.color.item_background_pressed));
		} else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
			view.setBackgroundColor(view.getResources().getColor(position % 2 == 1 ? R.color.item_background : R.color.item_background_alt));
		}
		// Returning false lets the row's click listener still receive the touch.
		return false;
	}
}
