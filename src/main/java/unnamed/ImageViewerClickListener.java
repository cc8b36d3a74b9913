/*
 * Dialog button handler that opens ImageViewerActivity with the stored source id as extra
 * SourceID; the dialog and button arguments are ignored, so it acts the same for any button it is
 * set on.
 */
package unnamed;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

import cn.ralrotra.client2481274.ImageViewerActivity;

final class ImageViewerClickListener implements DialogInterface.OnClickListener {
	private Activity activity;
	private String sourceId;

	ImageViewerClickListener(Activity activity, String sourceId) {
		this.activity = activity;
		this.sourceId = sourceId;
	}

	public final void onClick(DialogInterface dialogInterface, int i) {
		Intent intent = new Intent(activity, ImageViewerActivity.class);
		intent.putExtra("SourceID", sourceId);
		activity.startActivity(intent);
	}
}
