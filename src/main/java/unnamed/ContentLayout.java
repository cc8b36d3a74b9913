package unnamed;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

/**
 * 内容布局：可以设置触摸事件分发的监听器
 */
public final class ContentLayout extends LinearLayout {
	private View.OnTouchListener dispatchListener;

	public ContentLayout(Context context) {
		super(context);
		setOrientation(VERTICAL);
	}

	public void setOndispatchTouchEvent(View.OnTouchListener listener) {
		dispatchListener = listener;
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		if (dispatchListener != null && dispatchListener.onTouch(this, event)) {
			return true;
		}
		return super.dispatchTouchEvent(event);
	}
}
