/*
 * Uses the same drag logic as DragBackTouchListener, but moves the touched view together with
 * contentView.menu. A tap without a drag navigates back: contentView.back() when historyback holds
 * more than one entry, otherwise the activity is finished.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import cn.ralrotra.client2481274.view.ContentShowView;

public final class DragToolbarTouchListener implements View.OnTouchListener {

	public DragToolbarTouchListener(ContentShowView contentView) {
		this.contentView = contentView;
	}

	private ContentShowView contentView;

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		int rawY = 0, y = 0;
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			contentView.webviewtool_y = (int) event.getRawY();
			contentView.canscroll = true;
			contentView.change = false;
			break;
		case MotionEvent.ACTION_MOVE:
			rawY = (int) event.getRawY();
			y = rawY - contentView.webviewtool_y;
			int l1 = v.getLeft();
			int l2 = contentView.menu.getLeft();
			int t1 = v.getTop() + y;
			int r1 = v.getRight();
			int r2 = contentView.menu.getRight();
			int b1 = v.getBottom() + y;
			// The move applies only when |y| exceeds 5 px, and the result is then clamped between
			// 0 and screenHeight.
			if (contentView.canscroll
					&& (Math.abs(t1 - v.getTop()) > 5 || (Math.abs(b1 - v
							.getBottom()) > 5))) {
				if (t1 < 0) {
					t1 = 0;
					b1 = v.getHeight();
				}
				if (b1 > contentView.screenHeight) {
					b1 = contentView.screenHeight;
					t1 = b1 - v.getHeight();
				}
				v.layout(l1, t1, r1, b1);
				contentView.menu.layout(l2, t1, r2, b1);

				contentView.webviewtool_y = (int) event.getRawY();
				contentView.change = true;
			}
			break;
		case MotionEvent.ACTION_UP:
			// With one or zero history entries the whole activity closes instead of stepping back.
			if (!contentView.change)
				if (contentView.historyback.size() > 1) {
					contentView.back();
				} else {
					contentView.context.finish();
				}
			contentView.canscroll = false;
			break;
		}
		return false;

	}

}
