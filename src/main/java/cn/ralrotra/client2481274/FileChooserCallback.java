/*
 * Adapts a single-Uri ValueCallback to a Uri[] callback, wrapping a chosen Uri in a one-element
 * array and passing null on when nothing was picked.
 */
package cn.ralrotra.client2481274;

import android.net.Uri;
import android.webkit.ValueCallback;

/**
 * 把 openFileChooser 选中的一个文件交给网页视图要的文件数组回调
 */
final class FileChooserCallback implements ValueCallback<Uri> {
	private final ValueCallback<Uri[]> callback;

	FileChooserCallback(ValueCallback<Uri[]> callback) {
		this.callback = callback;
	}

	@Override
	public void onReceiveValue(Uri uri) {
		callback.onReceiveValue(uri == null ? null : new Uri[] { uri });
	}
}
