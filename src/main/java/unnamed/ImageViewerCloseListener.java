/*
 * Click handler that closes the image viewer by finishing its activity.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client2481274.ImageViewerActivity;

/**
 * 点击关闭图片查看器
 */
public final class ImageViewerCloseListener implements View.OnClickListener {
	private ImageViewerActivity activity;

	public ImageViewerCloseListener(ImageViewerActivity imageViewerActivity) {
		this.activity = imageViewerActivity;
	}

	@Override
	public final void onClick(View view) {
		this.activity.finish();
	}
}
