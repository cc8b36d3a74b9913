/*
 * Chrome client that mirrors the WebView's page-loading progress in the activity's window progress
 * bar.
 */
package unnamed;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

import cn.ralrotra.client2481274.ImageViewerActivity;

/**
 * 图片查看器，加载进度框事件
 */
public final class ImageViewerChromeClient extends WebChromeClient {
	private ImageViewerActivity activity;

	public ImageViewerChromeClient(ImageViewerActivity imageViewerActivity) {
		this.activity = imageViewerActivity;
	}

	@Override
	public final void onProgressChanged(WebView view, int newProgress) {
		// WebView reports 0 to 100, while Activity.setProgress expects 0 to 10000, so 45 percent
		// becomes 4500.
		this.activity.setProgress(newProgress * 100);
	}
}
