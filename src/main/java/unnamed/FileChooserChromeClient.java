/*
 * Wraps another WebChromeClient for a ContentShowView. It answers a page's file-upload requests by
 * storing the page's ValueCallback in contentView.mUploadMessage and opening a system chooser. The
 * chooser's answer returns to contentView.context's onActivityResult with request code 1.
 * JavaScript alerts are shown as a native dialog.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Intent;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import cn.ralrotra.client2481274.MyWebChromeClient;
import cn.ralrotra.client2481274.R;
import cn.ralrotra.client2481274.view.ContentShowView;

public final class FileChooserChromeClient extends MyWebChromeClient {

	public FileChooserChromeClient(ContentShowView contentView,
			WebChromeClient chromeClient) {
		// The wrapped chromeClient is passed to the superclass.
		super(chromeClient);
		this.contentView = contentView;
	}

	private ContentShowView contentView;

	@Override
	public void openFileChooser(ValueCallback uploadMsg,
			String acceptType, String capture) {

		// The two- and three-argument forms always replace any pending callback and offer only
		// images; acceptType and capture are not read.
		contentView.mUploadMessage = uploadMsg;
		Intent i = new Intent(Intent.ACTION_GET_CONTENT);
		i.addCategory(Intent.CATEGORY_OPENABLE);
		i.setType("image/*");
		contentView.context.startActivityForResult(Intent
				.createChooser(i, contentView.context.getString(R.string.filechooser)),
				1);

	}

	@Override
	public void openFileChooser(ValueCallback uploadMsg,
			String acceptType) {
		contentView.mUploadMessage = uploadMsg;
		Intent i = new Intent(Intent.ACTION_GET_CONTENT);
		i.addCategory(Intent.CATEGORY_OPENABLE);
		i.setType("image/*");
		contentView.context.startActivityForResult(Intent
				.createChooser(i, contentView.context.getString(R.string.filechooser)),
				1);
	}

	@Override
	public void openFileChooser(ValueCallback uploadMsg) {
		// The one-argument form starts a chooser only when no callback is pending. It accepts any
		// MIME type and uses a different chooser title.
		if (contentView.mUploadMessage == null) {
			contentView.mUploadMessage = uploadMsg;
			Intent i = new Intent(Intent.ACTION_GET_CONTENT);
			i.addCategory(Intent.CATEGORY_OPENABLE);
			i.setType("*/*");
			contentView.context.startActivityForResult(Intent
					.createChooser(i, contentView.context.getString(R.string.choosefileupload)),
					1);
		}
	}

	@Override
	public boolean onJsAlert(WebView view, String url, String message,
			final JsResult result) {
		AlertDialog.Builder builder = new AlertDialog.Builder(contentView.context)
				.setTitle(R.string.alert)
				.setMessage(message)
				.setNegativeButton(R.string.ok, new AlertDismissListener(this));
		builder.setCancelable(false);
		builder.create();
		builder.show();
		// The JsResult is cancelled at once, so the page's alert call returns without waiting for
		// the dialog. Returning true tells WebView the alert was handled here.
		result.cancel();
		return true;
	}
}
