/*
 * Runs the image-list load on a background thread. It shows loading before, and the images or an
 * error message after.
 */
package unnamed;

import android.os.AsyncTask;

import java.io.IOException;
import java.util.ArrayList;

import cn.ralrotra.client2481274.ImageViewerActivity;
import cn.ralrotra.client2481274.R;

/**
 * 图片查看器，后台加载来源的图片列表，完成后显示图片或出错信息
 */
public final class ImageViewerLoadTask extends AsyncTask<Void, Void, ArrayList<ActionItem>> {
	private ImageViewerActivity activity;
	private String sourceId;
	private String error;

	public ImageViewerLoadTask(ImageViewerActivity imageViewerActivity, String sourceId) {
		this.activity = imageViewerActivity;
		this.sourceId = sourceId;
	}

	@Override
	protected void onPreExecute() {
		activity.showLoading();
	}

	@Override
	protected ArrayList<ActionItem> doInBackground(Void... params) {
		try {
			return AppUtils.loadImageList(activity, sourceId);
		} catch (IOException e) {
			// IOException gets the localized network-error prefix. This catch must stay before the
			// general one.
			error = activity.getString(R.string.network_error) + e.getMessage();
		} catch (Exception e) {
			// 服务器返回失败：消息为服务器的消息
			error = e.getMessage();
		}
		// null marks failure, and onPostExecute then shows the error text set above.
		return null;
	}

	@Override
	protected void onPostExecute(ArrayList<ActionItem> images) {
		if (images != null) {
			activity.showImages(images);
		} else {
			activity.showError(error);
		}
	}
}
