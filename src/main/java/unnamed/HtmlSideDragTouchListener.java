/*
 * Touch handler that drags a side view and the home button up and down together. On a tap without
 * a drag, it brings back the bottom bar and hides the floating buttons. It uses the same scrollY,
 * ready and loading values on the activity as the share-side drag handler: down stores the raw Y,
 * a move of more than 5 pixels shifts the views and sets loading, and up always clears ready.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import cn.ralrotra.client2481274.HtmlModeActivity;

final class HtmlSideDragTouchListener implements View.OnTouchListener {
	/**
	 * 所属对象
	 */
	private HtmlModeViewSetup host;
	
	/**
	 * 构造方法
	 * @param parent
	 * 所属对象
	 */
	HtmlSideDragTouchListener(HtmlModeViewSetup parent) { set(parent); }
	
	private void set(HtmlModeViewSetup parent) { this.host = parent; }
	
	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		int y, left, top, right, bottom;
		switch (event.getAction()) {
	         case MotionEvent.ACTION_DOWN:
				HtmlModeActivity.setScrollY(host.owner.activity, (int) event.getRawY());
				HtmlModeActivity.setLoading(host.owner.activity, false);
				HtmlModeActivity.setReady(host.owner.activity, true);
				break;
	         case MotionEvent.ACTION_OUTSIDE: break;
	         case MotionEvent.ACTION_MOVE:
				y = (int) event.getRawY() - HtmlModeActivity.getScrollY(host.owner.activity);
				// The home button keeps its own left and right edges and takes its vertical
				// position from the dragged view.
				left = HtmlModeActivity.getHomeButton(host.owner.activity).getLeft(); top = v.getTop() + y;
				right = HtmlModeActivity.getHomeButton(host.owner.activity).getRight(); bottom = v.getBottom() + y;
				if (HtmlModeActivity.isReady(host.owner.activity)) {
					// Moves of 5 pixels or less leave the stored Y unchanged, so small motions add
					// up until they pass the threshold.
					if (Math.abs(top - v.getTop()) > 5 || Math.abs(bottom - v.getBottom()) > 5) {
						//上下不能越位
						if (top < 0) { top = 0; bottom = v.getHeight(); }
						// The clamp keeps the view inside 0 to the screen height while keeping its
						// height.
						if (bottom > HtmlModeActivity.getScreenHeight(host.owner.activity)) {
							bottom = HtmlModeActivity.getScreenHeight(host.owner.activity);
							top = bottom - v.getHeight();
						}
						//移动当前视图和返回主页按钮
						v.layout(v.getLeft(), top, v.getRight(), bottom);
						HtmlModeActivity.getHomeButton(host.owner.activity).layout(left, top, right, bottom);
		    			HtmlModeActivity.setScrollY(host.owner.activity, (int) event.getRawY());
						// Setting loading marks that a drag happened, so the following up does not
						// restore the bottom bar.
						HtmlModeActivity.setLoading(host.owner.activity, true);
					}
		    	}
	            break;
	         case MotionEvent.ACTION_UP:
				// Only a tap with no drag brings back the bottom bar; the home and share buttons
				// are hidden at the same time, reversing what the focus touch handler does.
				if (!HtmlModeActivity.isLoading(host.owner.activity) && HtmlModeActivity.getBottomBar(host.owner.activity).getVisibility() != View.VISIBLE) {
					HtmlModeActivity.getBottomBar(host.owner.activity).setVisibility(View.VISIBLE);
					HtmlModeActivity.getHomeButton(host.owner.activity).setVisibility(View.GONE);
					HtmlModeActivity.getShareButton(host.owner.activity).setVisibility(View.GONE);
				}
				// Ready is cleared on every up, so later moves are ignored until the next down.
				HtmlModeActivity.setReady(host.owner.activity, false);
	            break;
	         }
		return false;
	}
}
