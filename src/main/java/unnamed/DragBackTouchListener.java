/*
 * Keeps its gesture state on the ContentShowView. webviewtool_y holds the last applied raw Y,
 * canscroll marks a gesture in progress, and change records whether any drag was applied.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import cn.ralrotra.client2481274.view.ContentShowView;

/**
 * Lets the touched view be dragged vertically with goback following. A tap without a drag swaps
 * both for the toolbar, unless the action's toolbarStyle is 1.
 */
public final class DragBackTouchListener implements View.OnTouchListener {

	public DragBackTouchListener(ContentShowView contentView, ActionItem action) {
		this.contentView = contentView;
		this.action = action;
	}

	private ContentShowView contentView;
	private ActionItem action;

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
			// y is the travel since the last applied move, because webviewtool_y is reset after
			// each layout.
			y = rawY - contentView.webviewtool_y;
			int l1 = contentView.goback.getLeft();
			int l2 = v.getLeft();
			int t1 = v.getTop() + y;
			int r1 = contentView.goback.getRight();
			int r2 = v.getRight();
			int b1 = v.getBottom() + y;
			// Moves of 5 px or less are ignored, so small jitter still counts as a tap. For
			// example, a travel of 4 leaves change false, while a travel of 8 shifts both views by
			// 8 px.
			if (contentView.canscroll
					&& (Math.abs(t1 - v.getTop()) > 5 || (Math.abs(b1 - v
							.getBottom()) > 5))) {
				// Clamps the pair between 0 and screenHeight while keeping the view's height.
				if (t1 < 0) {
					t1 = 0;
					b1 = v.getHeight();
				}
				if (b1 > contentView.screenHeight) {
					b1 = contentView.screenHeight;
					t1 = b1 - v.getHeight();
				}
				v.layout(l2, t1, r2, b1);
				contentView.goback.layout(l1, t1, r1, b1);

				contentView.webviewtool_y = (int) event.getRawY();
				contentView.change = true;
			}
			break;
		case MotionEvent.ACTION_UP:
			// A gesture with no applied move is treated as a tap.
			if (!contentView.change)
				if (action.toolbarStyle != 1) {
					contentView.goback.setVisibility(View.GONE);
					contentView.menu.setVisibility(View.GONE);
					contentView.toolbar.setVisibility(View.VISIBLE);
				}
			contentView.canscroll = false;
			break;
		}
		// Returning false leaves the event unconsumed, so the view's own handling still runs.
		return false;
	}
}
