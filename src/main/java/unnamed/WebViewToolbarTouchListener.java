/*
 * Touch handler for the inner web view's toolbar. A vertical drag moves the toolbar and the back
 * button together. A tap without a drag hides the back and menu buttons and shows the toolbar,
 * unless the action uses toolbar style 1. The drag steps match WebViewBackTouchListener and use
 * the same state fields on the view.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import cn.ralrotra.client2481274.view.InnerWebView;

/**
 * 包含：函数解析 onTouch;
 */
public final class WebViewToolbarTouchListener implements View.OnTouchListener {
	
	private InnerWebView innerWebView;
	private ActionItem actionItem;
	
	public  WebViewToolbarTouchListener(InnerWebView innerWebView, ActionItem actionItem) {
		this.innerWebView = innerWebView;
		this.actionItem = actionItem;
	}

	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		int dis_y;
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// A drag started here is tracked in the same view fields the back button listener
			// uses.
			innerWebView.webviewtool_y = (int) event.getRawY();
			innerWebView.canscroll = true;
			innerWebView.change = false;
			break;

		case MotionEvent.ACTION_MOVE:
			dis_y = (int) event.getRawY() - innerWebView.webviewtool_y;

			int l1 = innerWebView.goback.getLeft();
			int l2 = v.getLeft();
			int t1 = v.getTop() + dis_y;
			int r1 = innerWebView.goback.getRight();
			int r2 = v.getRight();
			int b1 = v.getBottom() + dis_y;
			if (innerWebView.canscroll) {
				// A move of 5 pixels or less is ignored, so small jitter still counts as a tap on
				// release.
				if ((Math.abs(t1 - v.getTop()) > 5)
						|| (Math.abs(b1 - v.getBottom()) > 5)) {
					// The toolbar stays on screen at its height, clamped to 0 at the top and to
					// screenHeight at the bottom.
					if (t1 < 0) {
						t1 = 0;
						b1 = t1 + v.getHeight();
					}
					if (b1 > innerWebView.screenHeight) {
						b1 = innerWebView.screenHeight;
						t1 = b1 - v.getHeight();
					}
					v.layout(l2, t1, r2, b1);
					innerWebView.goback.layout(l1, t1, r1, b1);
					// The new start point makes the next move measured from here.
					innerWebView.webviewtool_y = (int) event.getRawY();
					innerWebView.change = true;
				}
			}

			break;
		case MotionEvent.ACTION_UP:
			if (!innerWebView.change) {
				if (actionItem.toolbarStyle != 1) {
					innerWebView.goback.setVisibility(View.GONE);
					innerWebView.menu.setVisibility(View.GONE);
					innerWebView.toolbar.setVisibility(View.VISIBLE);
				}
			}
			innerWebView.canscroll = false;
			break;
		}
		// Returning false leaves the event to the toolbar's own handling.
		return false;
	}
	
}
