/*
 * Intercepts downloads in the content web view and asks for confirmation first. The URL reaches
 * DownloadConfirmListener only when OK is pressed, and cancel goes to DownloadCancelListener.
 */
package unnamed;

import android.app.AlertDialog;
import android.webkit.DownloadListener;

import cn.ralrotra.client2481274.R;
import cn.ralrotra.client2481274.view.ContentShowView;

/**
 * 包含：onDownloadStart
 * 
 */
public final class ContentDownloadListener implements DownloadListener {
	final ContentShowView contentView;
	
	public ContentDownloadListener(ContentShowView c){
		this.contentView=c;
	}

	@Override
	public final void onDownloadStart(final String url, String userAgent,
			String contentDisposition, String mimetype, long contentLength) {
		// The user agent, disposition, MIME type and length go unused; only the URL is passed on.
		new AlertDialog.Builder(contentView.context)
				.setIcon(R.drawable.icon)
				.setTitle(R.string.alert)
				.setMessage(contentView.context.getString(R.string.downfile))
				.setPositiveButton(R.string.ok,
						new DownloadConfirmListener(contentView.context,url))
				.setNegativeButton(R.string.cancel,
						new DownloadCancelListener()).show();
	}

}
