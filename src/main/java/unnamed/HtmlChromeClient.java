/*
 * Web chrome client for the HTML mode activity that handles page file-upload requests and
 * JavaScript alerts. Each openFileChooser variant stores the web view's ValueCallback on the
 * activity and then starts a system chooser for openable content with request code 1. The two- and
 * three-argument variants allow only images. The one-argument variant allows any type and opens
 * only when no callback is already stored. onJsAlert shows the page's message in a native dialog.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Intent;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import cn.ralrotra.client2481274.HtmlModeActivity;
import cn.ralrotra.client2481274.MyWebChromeClient;
import cn.ralrotra.client2481274.R;

final class HtmlChromeClient extends MyWebChromeClient {
	/**
	 * 所属对象
	 */
	private HtmlModeViewSetup host;
	
	/**
	 * 构造方法
	 * @param parent
	 * 所属对象
	 */
	HtmlChromeClient(HtmlModeViewSetup parent, WebChromeClient client) {
		// The wrapped WebChromeClient is handed to the superclass, which decides what happens for
		// callbacks not overridden here.
		super(client);
		set(parent);
	}
	
	private void set(HtmlModeViewSetup parent) { this.host = parent; }
	
	@Override
	public final void openFileChooser(ValueCallback uploadMsg, String acceptType, String capture){
		// 打开图片选择界面
    	HtmlModeActivity.setUploadCallback(host.owner.activity, uploadMsg);
        // The callback is stored before the chooser starts, so it is already on the activity when
        // the chooser's result comes back.
        Intent i = new Intent(Intent.ACTION_GET_CONTENT);
        i.addCategory(Intent.CATEGORY_OPENABLE);
        i.setType("image/*");
        // Request code 1 is the value to match on the activity side when handling the chooser's
        // result.
        host.owner.activity.startActivityForResult(
        		Intent.createChooser(i, host.owner.activity.getString(R.string.choose_image)),
        		1);
	}

	@Override
	public final void openFileChooser(ValueCallback uploadMsg, String acceptType){
		// 打开图片选择界面
    	HtmlModeActivity.setUploadCallback(host.owner.activity, uploadMsg);
        Intent i = new Intent(Intent.ACTION_GET_CONTENT);
        i.addCategory(Intent.CATEGORY_OPENABLE);
        i.setType("image/*");
        // Request code 1 is shared by all three chooser variants.
        host.owner.activity.startActivityForResult(
        		Intent.createChooser(i, host.owner.activity.getString(R.string.choose_image)),
        		1);
	}
    
	@Override
	public final void openFileChooser(ValueCallback uploadMsg){
		// 已有等待中的上传回调时，不重复打开
    	if (HtmlModeActivity.getUploadCallback(host.owner.activity) == null) {
	    	// 打开文件选择界面
	    	HtmlModeActivity.setUploadCallback(host.owner.activity, uploadMsg);
	        Intent i = new Intent(Intent.ACTION_GET_CONTENT);
	        i.addCategory(Intent.CATEGORY_OPENABLE);
	        // Any MIME type is accepted here, unlike the image-only variants above.
	        i.setType("*/*");
	        host.owner.activity.startActivityForResult(
	        		Intent.createChooser(i, host.owner.activity.getString(R.string.choose_file)),
	        		1);
    	}
	}
    
    @Override
    /**
     * JavaScript警告框
     */
    public final boolean onJsAlert(WebView view, String url, String message, JsResult result) {
        AlertDialog.Builder builder = new AlertDialog.Builder(host.owner.activity)
            .setTitle(R.string.dialog_title)
            .setMessage(message)
            .setNegativeButton(R.string.dialog_close, new JsAlertConfirmListener(this));
        // A non-cancelable dialog can only be dismissed with its close button, not with back or an
        // outside touch.
        builder.setCancelable(false);
        builder.create();
        builder.show();
        // The JsResult is cancelled right away rather than when the dialog closes, so the page's
        // script resumes without waiting; returning true tells WebView the alert was handled and
        // stops it from showing its own.
        result.cancel();
        return true;
    }
}
