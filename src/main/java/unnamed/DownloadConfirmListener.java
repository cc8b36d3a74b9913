/*
 * Confirms a download by starting an ACTION_VIEW intent for the URL; if no app can handle it,
 * startActivity throws ActivityNotFoundException.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

/**
 * 确认下载：把文件地址交给系统（浏览器或下载程序）下载
 */
public final class DownloadConfirmListener implements DialogInterface.OnClickListener {
	private Context context;
	private String url;

	public DownloadConfirmListener(Context context, String url) {
		this.context = context;
		this.url = url;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
	}
}
