/*
 * Touch listener that tells the viewer's controller about every touch. On press or release, it
 * also gives the touched view focus if the view does not already have it.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import cn.ralrotra.client2481274.ImageViewerActivity;

/**
 * 焦点拖动图片事件
 */
public final class ImageViewerFocusTouchListener implements View.OnTouchListener {
	private ImageViewerActivity activity;

	public ImageViewerFocusTouchListener(ImageViewerActivity imageViewerActivity) {
		this.activity = imageViewerActivity;
	}

	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		this.activity.controller.notifyTouch();
		switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
			case MotionEvent.ACTION_UP:
				/*按下或抬起时让该View获取焦点*/
				if (!v.hasFocus()) {
					v.requestFocus();
				}

		}
		// Returning false leaves the event unconsumed, so the view still handles it normally.
		return false;
	}
}
