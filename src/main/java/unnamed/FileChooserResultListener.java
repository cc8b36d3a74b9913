/*
 * Delivers the result for request code 1 to the web view's pending upload callback, then clears it
 * so that one callback receives one value.
 */
package unnamed;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import cn.ralrotra.client2481274.view.InnerWebView;

public final class FileChooserResultListener implements ActivityResultCallback {
	public FileChooserResultListener(InnerWebView webView) {
		this.webView = webView;
	}

	private InnerWebView webView;
	
	@Override
	@TargetApi(7)
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == 1) {
			if (null == webView.mUploadMessage) {
				return;
			}
			// A cancelled chooser or missing data passes null, which still completes the page's
			// upload request.
			Uri result = data == null || resultCode != Activity.RESULT_OK ? null
					: data.getData();
			webView.mUploadMessage.onReceiveValue(result);
			webView.mUploadMessage = null;

		}
	}
}
