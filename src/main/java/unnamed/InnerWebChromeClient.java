/*
 * Chrome client for the inner web view that answers page file pickers and JavaScript alerts with
 * app dialogs. Each picker stores the page's callback in the view's mUploadMessage and starts a
 * chooser with request code 1. The chosen file has to reach the page through that stored callback
 * when the result for code 1 arrives.
 */
package unnamed;

import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.content.Intent;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import cn.ralrotra.client2481274.MyWebChromeClient;
import cn.ralrotra.client2481274.R;
import cn.ralrotra.client2481274.view.InnerWebView;

/**
 * 包函: openFileChooser(ValueCallback<Uri> uploadMsg); openFileChooser(ValueCallback
 * <Uri> uploadMsg, String acceptType); openFileChooser(ValueCallback<Uri>
 * uploadMsg, String acceptType, String capture); onJsAlert(WebView view,
 * String url, String message, final JsResult result)
 * 
 */
public final class InnerWebChromeClient extends MyWebChromeClient {
	
	private InnerWebView innerWebView;

    public InnerWebChromeClient(InnerWebView i, WebChromeClient c) {
    	super(c);
    	this.innerWebView = i;
    }

	@Override
	@TargetApi(7)
	public final void openFileChooser(ValueCallback uploadMsg, String acceptType,
			String capture) {
		// This variant overwrites any pending callback and offers images only, whatever acceptType
		// or capture ask for.
		innerWebView.mUploadMessage = uploadMsg;
		Intent i = new Intent(Intent.ACTION_GET_CONTENT);
		i.addCategory(Intent.CATEGORY_OPENABLE);
		i.setType("image/*");
		innerWebView.context.startActivityForResult(
				Intent.createChooser(i, innerWebView.context
						.getString(R.string.fileselect)), 1);

	}

	@Override
	@TargetApi(7)
	public final void openFileChooser(ValueCallback uploadMsg, String acceptType) {
		// Like the three-argument variant, this one overwrites any pending callback and limits the
		// picker to images.
		innerWebView.mUploadMessage = uploadMsg;
		Intent i = new Intent(Intent.ACTION_GET_CONTENT);
		i.addCategory(Intent.CATEGORY_OPENABLE);
		i.setType("image/*");
		innerWebView.context.startActivityForResult(
				Intent.createChooser(i, innerWebView.context
						.getString(R.string.fileselect)), 1);

	}

	@Override
	public final void openFileChooser(ValueCallback uploadMsg) {
		// This variant starts a picker only when no callback is pending, and it then accepts any
		// file type.
		if (innerWebView.mUploadMessage == null) {
			innerWebView.mUploadMessage = uploadMsg;

			Intent i = new Intent(Intent.ACTION_GET_CONTENT);

			i.addCategory(Intent.CATEGORY_OPENABLE);
			i.setType("*/*");
			innerWebView.context.startActivityForResult(
					Intent.createChooser(i, innerWebView.context
							.getString(R.string.fileselectwholesystem)),
					1);
		}
	}

	@Override
	public final boolean onJsAlert(WebView view, String url, String message,
			final JsResult result) {
		new AlertDialog.Builder(innerWebView.context)
				.setTitle(R.string.alert)
				.setMessage(message)
				.setNegativeButton(R.string.dialog_close,
						new AlertCancelListener(this))
				.setCancelable(true).create().show();
		// The result is cancelled at once, so the script continues without waiting for the dialog;
		// returning true keeps the web view from showing its own alert.
		result.cancel();
		return true;
	}
}
