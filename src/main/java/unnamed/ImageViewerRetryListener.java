/*
 * Click handler that asks the image viewer's controller to retry loading.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client2481274.ImageViewerActivity;

/**
 * 重新再试图片查看器
 */
public final class ImageViewerRetryListener implements View.OnClickListener {
	private ImageViewerActivity activity;

	public ImageViewerRetryListener(ImageViewerActivity imageViewerActivity) {
		this.activity = imageViewerActivity;
	}

	@Override
	public final void onClick(View view) {
		this.activity.controller.retry();
	}
}
