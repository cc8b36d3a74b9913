/*
 * Touch handler for the web view. When auto-hide is on and the bottom bar is showing, any touch
 * hides the bar and shows the floating home and share buttons. On down and up events it also
 * requests focus for the touched view.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import cn.ralrotra.client2481274.HtmlModeActivity;

final class HtmlFocusTouchListener implements View.OnTouchListener {
	/**
	 * 所属对象
	 */
	private HtmlModeViewSetup host;
	
	/**
	 * 构造方法
	 * @param parent
	 * 所属对象
	 */
	HtmlFocusTouchListener(HtmlModeViewSetup parent) { set(parent); }
	
	private void set(HtmlModeViewSetup parent) { this.host = parent; }
	
	@Override
	public boolean onTouch(View view, MotionEvent event) {
		//隐藏底部栏，显示浮动按钮
		if (this.host.owner.activity.webModeInfo.autoHideBottomBar && HtmlModeActivity.getBottomBar(this.host.owner.activity).getVisibility() == View.VISIBLE) {
			HtmlModeActivity.getBottomBar(this.host.owner.activity).setVisibility(View.GONE);
			HtmlModeActivity.getHomeButton(this.host.owner.activity).setVisibility(View.VISIBLE);
			HtmlModeActivity.getShareButton(this.host.owner.activity).setVisibility(View.VISIBLE);
		}
		switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
			case MotionEvent.ACTION_UP:
				// Focus is requested only when the view lacks it, so repeated touches do not
				// request it again.
				if (!view.hasFocus()) view.requestFocus();
	            break;
		}
		// Returning false leaves the touch to the web view's own handling.
		return false;
	}
}
