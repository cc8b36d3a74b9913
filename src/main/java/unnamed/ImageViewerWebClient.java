/*
 * WebView client for the image viewer. When a load fails, it shows a long toast with the
 * image_load_error text followed by the WebView's error description. Page-finished handling stays
 * the default.
 */
package unnamed;

import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import cn.ralrotra.client2481274.ImageViewerActivity;
import cn.ralrotra.client2481274.R;

/**
 * 图片查看器，加载页面事件
 */
public final class ImageViewerWebClient extends WebViewClient {
	private ImageViewerActivity activity;

	public ImageViewerWebClient(ImageViewerActivity imageViewerActivity) {
		this.activity = imageViewerActivity;
	}

	@Override
	public final void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
		Toast.makeText(this.activity,
				this.activity.getString(R.string.image_load_error) + ": "
						+ description, Toast.LENGTH_LONG).show();
	}

	@Override
	public final void onPageFinished(WebView view, String url) {
		super.onPageFinished(view, url);
	}
}
