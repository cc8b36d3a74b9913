/*
 * Refresh click handler that starts a new ImageViewerLoadTask for the viewer activity and its
 * current source id.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client2481274.ImageViewerActivity;

/**
 * 图片菜单列表，重新加载
 */
final class ImageListLoadClickListener implements View.OnClickListener {
	private ImageListAdapter adapter;

	ImageListLoadClickListener(ImageListAdapter imageListAdapter) {
		this.adapter = imageListAdapter;
	}

	@Override
	public final void onClick(View view) {
		new ImageViewerLoadTask(this.adapter.activity, ImageViewerActivity.getSourceId(this.adapter.activity)).execute(new Void[0]);
	}
}
