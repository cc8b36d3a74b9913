/*
 * Touch handler that lets a floating view be dragged up and down with the share button following
 * it, and treats a touch without a drag as a back action. Its state is kept on the activity.
 * ACTION_DOWN stores the raw Y, sets ready on and sets loading off. A move of more than 5 pixels
 * shifts both views, stores the new Y and sets loading to mark a drag. ACTION_UP clears ready
 * after a drag; otherwise it goes back in the web view, or asks whether to quit when there is no
 * page to go back to.
 */
package unnamed;

import android.app.AlertDialog;
import android.view.MotionEvent;
import android.view.View;

import cn.ralrotra.client2481274.HtmlModeActivity;
import cn.ralrotra.client2481274.R;

final class HtmlDragTouchListener implements View.OnTouchListener {
	/**
	 * 所属对象
	 */
	final HtmlModeViewSetup host;
	
	/**
	 * 构造方法
	 * @param host
	 * 所属对象
	 */
	HtmlDragTouchListener(HtmlModeViewSetup host) { this.host = host; }
	
	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		int y, left, top, right, bottom;
		switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				HtmlModeActivity.setScrollY(host.owner.activity, (int) event.getRawY());
				HtmlModeActivity.setReady(host.owner.activity, true);
				HtmlModeActivity.setLoading(host.owner.activity, false);
				break;
			case MotionEvent.ACTION_MOVE:
				// y is the finger's travel since the last stored Y: a down at 400 followed by a
				// move to 420 gives y = 20, so top and bottom both shift by 20.
				y = (int) event.getRawY() - HtmlModeActivity.getScrollY(host.owner.activity);
				left = v.getLeft(); top = v.getTop() + y;
				right = v.getRight(); bottom = v.getBottom() + y;
				if (HtmlModeActivity.isReady(host.owner.activity)) {
					// Moves of 5 pixels or less leave the stored Y unchanged, so small motions add
					// up until they pass the threshold.
					if (Math.abs(top - v.getTop()) > 5 || Math.abs(bottom - v.getBottom()) > 5) {
						//上下不能越位
						if (top < 0) { top = 0; bottom = v.getHeight(); }
						// The clamp keeps the view between 0 and the screen height without
						// changing its height: a negative top snaps to 0, and a bottom past the
						// screen snaps to the screen height.
						if (bottom > HtmlModeActivity.getScreenHeight(host.owner.activity)) {
							bottom = HtmlModeActivity.getScreenHeight(host.owner.activity);
							top = bottom - v.getHeight();
						}
						//移动当前视图和分享按钮
						v.layout(left, top, right, bottom);
						// The share button keeps its own left and right but takes the dragged
						// view's new top and bottom, so the two move together.
						HtmlModeActivity.getShareButton(host.owner.activity).layout(
								HtmlModeActivity.getShareButton(host.owner.activity).getLeft(),
								top,
								HtmlModeActivity.getShareButton(host.owner.activity).getRight(),
								bottom);
		    			HtmlModeActivity.setScrollY(host.owner.activity, (int) event.getRawY());
						// Setting loading marks that a real drag happened, so the following
						// ACTION_UP is not treated as a tap.
						HtmlModeActivity.setLoading(host.owner.activity, true);
					}
		    	}
                break;
			case MotionEvent.ACTION_OUTSIDE: break;
			case MotionEvent.ACTION_UP:
				if (HtmlModeActivity.isLoading(host.owner.activity)) HtmlModeActivity.setReady(host.owner.activity, false);
				else
					if (host.owner.activity.webView.canGoBack()) {
						// Returning true here consumes the up event once the web view has gone
						// back.
						host.owner.activity.webView.goBack();
						return true;
					} else
						//提示是否退出
						new AlertDialog.Builder(host.owner.activity)
							.setIcon(R.drawable.dialog_icon)
							.setTitle(R.string.dialog_title)
							.setMessage(R.string.exit_confirm)
							.setPositiveButton(R.string.dialog_ok, new ExitAppDialogListener(this)) //确认按钮事件
							.setNegativeButton(R.string.dialog_cancel, new ExitCancelListener(this)) //取消按钮事件
							.show();
				break;
			case MotionEvent.ACTION_CANCEL: break;
			default: break;
		}
		// Returning false lets the view's own touch handling still see the event.
		return false;
	}
}
