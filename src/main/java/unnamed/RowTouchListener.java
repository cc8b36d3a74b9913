/*
 * Gives a row pressed feedback by setting the pressed color on touch down and cl_10 on up or
 * cancel, using colors from the adapter's activity resources.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import cn.ralrotra.client2481274.R;

/**
 * 按下行时显示按下的背景色，抬起或取消时恢复
 */
final class RowTouchListener implements View.OnTouchListener {
	private ArticleListAdapter adapter;

	RowTouchListener(ArticleListAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			v.setBackgroundColor(adapter.activity.getResources().getColor(R.color.item_background_pressed));
		} else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
			v.setBackgroundColor(adapter.activity.getResources().getColor(R.color.cl_10));
		}
		// Returning false leaves the event to the row's own handling, so its clicks still fire.
		return false;
	}
}
