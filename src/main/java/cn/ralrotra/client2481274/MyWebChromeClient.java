/*
 * Forwards progress and title events to the wrapped client when one was given, and routes file
 * selection through the openFileChooser overloads. onShowFileChooser wraps the array callback in a
 * FileChooserCallback and calls the three-argument form, which steps down to the one-argument
 * form. That last form hands null to the callback, so no file is returned.
 */
package cn.ralrotra.client2481274;

import android.net.Uri;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * 网页的浏览器事件：进度和标题交给包装的客户端，选择文件交给 openFileChooser
 */
public class MyWebChromeClient extends WebChromeClient {
	/**
	 * 包装的客户端，可为空
	 */
	private final WebChromeClient client;

	public MyWebChromeClient(WebChromeClient client) {
		this.client = client;
	}

	@Override
	public void onProgressChanged(WebView view, int newProgress) {
		if (client != null) client.onProgressChanged(view, newProgress);
	}

	@Override
	public void onReceivedTitle(WebView view, String title) {
		if (client != null) client.onReceivedTitle(view, title);
	}

	/**
	 * 选择文件，选中的地址（Uri）或空值交给 uploadMsg
	 */
	public void openFileChooser(ValueCallback uploadMsg, String acceptType, String capture) {
		openFileChooser(uploadMsg, acceptType);
	}

	public void openFileChooser(ValueCallback uploadMsg, String acceptType) {
		openFileChooser(uploadMsg);
	}

	public void openFileChooser(ValueCallback uploadMsg) {
		uploadMsg.onReceiveValue(null);
	}

	/**
	 * 现在的网页视图只调用这个方法：转给 openFileChooser，选中的文件作为数组返回
	 */
	@Override
	public boolean onShowFileChooser(WebView view, final ValueCallback<Uri[]> filePathCallback, FileChooserParams params) {
		String[] types = params.getAcceptTypes();
		// With no accept types the type passed on is empty, and the capture value is "*" only when
		// the page asked for capture.
		openFileChooser(new FileChooserCallback(filePathCallback), types.length > 0 ? types[0] : "", params.isCaptureEnabled() ? "*" : "");
		return true;
	}
}
