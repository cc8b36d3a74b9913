/*
 * Click handler on the image dialog that opens ImageViewerActivity with the dialog's source id in
 * the "SourceID" extra. It then finishes the dialog activity so the dialog is not left behind it.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.ralrotra.client2481274.ImageViewDialogActivity;
import cn.ralrotra.client2481274.ImageViewerActivity;

/**
 * 图片对话框打开事件
 */
public final class ImageDialogOpenListener implements View.OnClickListener {
	private ImageViewDialogActivity activity;

	public ImageDialogOpenListener(ImageViewDialogActivity imageViewDialogActivity) {
		this.activity = imageViewDialogActivity;
	}

	@Override
	public final void onClick(View view) {
		Intent intent = new Intent(this.activity, ImageViewerActivity.class);
		intent.putExtra("SourceID", ImageViewDialogActivity.getSourceId(activity));
		this.activity.startActivity(intent);
		this.activity.finish();
	}
}
