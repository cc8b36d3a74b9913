/*
 * Keeps its gesture state on the InnerWebView: x1 is the X of the last down event and x2 the X of
 * the latest move.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import cn.ralrotra.client2481274.view.InnerWebView;

/**
 * Any touch swaps the toolbar for menu and back, unless the action's toolbarStyle is 1. Moves also decide
 * whether the outer touch controller may react.
 */
public final class WebViewTouchListener implements View.OnTouchListener {

	public WebViewTouchListener(InnerWebView webView, ActionItem action) {
		this.webView = webView;
		this.action = action;
	}

	private InnerWebView webView;
	private ActionItem action;

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// This runs for every event, not just the first down.
		if (action.toolbarStyle != 1) {
			webView.toolbar.setVisibility(View.GONE);
			webView.menu.setVisibility(View.VISIBLE);
			webView.goback.setVisibility(View.VISIBLE);
		}
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			webView.x1 = event.getX();
			break;
		case MotionEvent.ACTION_MOVE:
			webView.x2 = event.getX();
			// contentLayout may take touches only when the view is scrolled fully left and the
			// finger moves right. For example, x1 100 and x2 140 give -40, which enables it. A
			// leftward move, or any horizontal scroll, disables it.
			if (v.getScrollX() == 0) {
				float state = (webView.x1 - webView.x2);
				if (state < 0) {
					webView.context.contentLayout.setTouchable(true);
				} else {
					webView.context.contentLayout.setTouchable(false);
				}
			} else {
				webView.context.contentLayout.setTouchable(false);
			}
			break;
		case MotionEvent.ACTION_UP:
			// On release the view requests focus if it lacks it.
			if (!v.hasFocus()) {
				v.requestFocus();
			}
			if (!v.hasFocus()) {
				v.requestFocus();
			}
			break;

		}
		// Returning false leaves the event to the web view's own handling.
		return false;
	}

}
