/*
 * Touch listener that only notifies the viewer's controller of each touch. It returns false, so
 * the event still reaches the view's own handling.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import cn.ralrotra.client2481274.ImageViewerActivity;

/**
 * 拖动图片事件
 */
public final class ImageViewerTouchListener implements View.OnTouchListener {
	private ImageViewerActivity activity;

	public ImageViewerTouchListener(ImageViewerActivity imageViewerActivity) {
		this.activity = imageViewerActivity;
	}

	@Override
	public final boolean onTouch(View view, MotionEvent event) {
		this.activity.controller.notifyTouch();
		return false;
	}
}
