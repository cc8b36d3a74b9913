/*
 * Measures a swipe from the stored down position to the up position and moves the activity's
 * Gallery one item.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;
import android.widget.Gallery;

import cn.ralrotra.client2481274.AlbumActivity;

/**
 * 相册的滑动：横向滑过一段距离时移到下一张或上一张
 */
public final class AlbumSwipeListener implements View.OnTouchListener {
	private AlbumActivity activity;

	public AlbumSwipeListener(AlbumActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View view, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			// The down position is kept on the activity so the up event can measure the swipe.
			AlbumActivity.setTouchX(activity, event.getX());
			AlbumActivity.setTouchY(activity, event.getY());
		} else if (event.getAction() == MotionEvent.ACTION_UP) {
			float dx = event.getX() - AlbumActivity.getTouchX(activity);
			float dy = event.getY() - AlbumActivity.getTouchY(activity);
			Gallery gallery = AlbumActivity.getGallery(activity);
			// Example: at position 2, a leftward move (dx -80) gives next 3, and a rightward move
			// gives 1.
			int next = gallery.getSelectedItemPosition() + (dx < 0 ? 1 : -1);
			// 向左滑看下一张，向右滑看上一张；纵向为主的移动不算
			if (Math.abs(dx) > BitmapUtil.dipToPx(activity, 40) && Math.abs(dx) > Math.abs(dy) && next >= 0 && next < gallery.getCount()) {
				gallery.setSelection(next, true);
				return true;
			}
		}
		// Down events and rejected swipes return false, leaving them to the Gallery's own
		// handling.
		return false;
	}
}
