/*
 * Gallery that moves its selection one item forward or back with animation. The move is posted to
 * the view's message queue, so any thread may call it and the selection change itself runs on the
 * UI thread.
 */
package cn.ralrotra.client2481274.component;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Gallery;

/**
 * 画廊：可由后台线程一步步地切换图片
 */
public class MyGallery extends Gallery {
	public MyGallery(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * 切换到下一项（在界面线程中执行），已是最后一项时不动
	 */
	public void scrollToNext() {
		step(1);
	}

	/**
	 * 切换到上一项（在界面线程中执行），已是第一项时不动
	 */
	public void scrollToPrevious() {
		step(-1);
	}

	private void step(final int delta) {
		post(new Runnable() {
			public void run() {
				int position = getSelectedItemPosition() + delta;
				// A target outside 0..count-1 is ignored. At position 0, a step of -1 does
				// nothing, and an empty gallery never moves.
				if (position >= 0 && position < getCount()) {
					setSelection(position, true);
				}
			}
		});
	}
}
