/*
 * Touch handler for the inner web view's floating back button. A vertical drag moves the button
 * and the menu together within the screen. A tap without a drag goes back in the web view or
 * closes the activity. The drag state fields on the view are shared with
 * WebViewToolbarTouchListener.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import cn.ralrotra.client2481274.R;
import cn.ralrotra.client2481274.view.InnerWebView;

/**
 * 包含：函数解析OnTouch
 */
public final class WebViewBackTouchListener implements View.OnTouchListener {
	private InnerWebView innerWebView;
	
	public WebViewBackTouchListener(InnerWebView innerWebView) {
		this.innerWebView = innerWebView;
	}

		@Override
		public final boolean onTouch(View v, MotionEvent event) {
			int dis_y;
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:

				innerWebView.webviewtool_y = (int) event.getRawY();
				// change stays false unless a move passes the threshold, which is how ACTION_UP
				// tells a tap from a drag.
				innerWebView.canscroll = true;
				innerWebView.change = false;
				break;

			case MotionEvent.ACTION_MOVE:
				dis_y = (int) event.getRawY() - innerWebView.webviewtool_y;

				int l1 = v.getLeft();
				int l2 = innerWebView.menu.getLeft();
				// t1 and b1 both shift by dis_y, so the threshold test below compares only the
				// drag distance against 5 pixels.
				int t1 = v.getTop() + dis_y;
				int r1 = v.getRight();
				int r2 = innerWebView.menu.getRight();
				int b1 = v.getBottom() + dis_y;
				if (innerWebView.canscroll) {
					if ((Math.abs(t1 - v.getTop()) > 5)
							|| (Math.abs(b1 - v.getBottom()) > 5)) {
						// Clamping keeps the height: with height 60 and t1 -20, t1 becomes 0 and
						// b1 60; a bottom past screenHeight is pulled back the same way.
						if (t1 < 0) {
							t1 = 0;
							b1 = t1 + v.getHeight();
						}
						if (b1 > innerWebView.screenHeight) {
							b1 = innerWebView.screenHeight;
							t1 = b1 - v.getHeight();
						}
						v.layout(l1, t1, r1, b1);
						innerWebView.menu.layout(l2, t1, r2, b1);
						// Resetting the start point makes the next move relative to this one.
						innerWebView.webviewtool_y = (int) event.getRawY();
						innerWebView.change = true;
					}
				}
				break;
			case MotionEvent.ACTION_UP:
				if (!innerWebView.change) {
					// 正常返回上一页
					if (innerWebView.webView.canGoBack()) {
						innerWebView.webView.goBack();
						// Forward is dimmed only when the view's own forward stack holds at most
						// one entry and the web view cannot go forward.
						if (innerWebView.historyforward.size() <= 1
								&& !innerWebView.webView.canGoForward()) {
							innerWebView.forward
									.setImageResource(R.drawable.ic_nav_forward_dim);
						} else {
							innerWebView.forward
									.setImageResource(R.drawable.ic_nav_forward);

						}

					} else {
						innerWebView.context.finish();
					}
				}
				innerWebView.canscroll = false;
				break;
			}
			// Returning false leaves the event to the button's own handling.
			return false;
		}
	}
