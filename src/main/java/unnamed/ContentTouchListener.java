/*
 * Watches touches on the content view. Any touch swaps the toolbar for the floating menu and back
 * buttons, unless the action uses toolbar style 1. Horizontal moves decide whether the outer
 * content layout may take the gesture.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import cn.ralrotra.client2481274.view.ContentShowView;

/**
 * 包含：函数解析 onTouch;
 */
public final class ContentTouchListener implements View.OnTouchListener {

	private ContentShowView contentView;
	private ActionItem actionItem;
	
	public ContentTouchListener(ContentShowView c, ActionItem a) {
		this.contentView = c;
		this.actionItem = a;
	}

	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		if (this.actionItem.toolbarStyle != 1) {
			contentView.toolbar.setVisibility(View.GONE);
			contentView.menu.setVisibility(View.VISIBLE);
			contentView.goback.setVisibility(View.VISIBLE);
		}
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// x1 is the start point for the swipe direction test in ACTION_MOVE.
			contentView.x1 = event.getX();
			if (v.hasFocus() == false) {
				// 获得焦点
				v.requestFocus();
			}
			break;
		case MotionEvent.ACTION_UP:
			if (v.hasFocus() == false) {
				// 获得焦点
				v.requestFocus();
			}
			break;
		case MotionEvent.ACTION_MOVE:
			contentView.x2 = event.getX();
			// Example: x1 100 and x2 160 give -60, a rightward move; at scroll offset 0 the layout
			// becomes touchable, otherwise it is not.
			if ((v.getScrollX() == 0)
					&& ((contentView.x1 - contentView.x2 < 0))) {
				contentView.context.contentLayout
						.setTouchable(true);
			} else {
				contentView.context.contentLayout
						.setTouchable(false);
			}
			break;
		}
		// Returning false leaves the event to the view's own handling.
		return false;
	}
}
