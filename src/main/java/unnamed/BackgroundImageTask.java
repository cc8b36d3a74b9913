/*
 * Downloads an image on its own thread and sets it as the view's background on the UI thread. A
 * failed download or decode is only logged and leaves the background unchanged.
 */
package unnamed;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;

/**
 * 后台下载图片作为视图的背景
 */
public final class BackgroundImageTask implements Runnable {
	private final Activity activity;
	private final View view;
	private final String url;

	public BackgroundImageTask(Activity activity, View view, String url) {
		this.activity = activity;
		this.view = view;
		this.url = url;
	}

	/**
	 * The params argument is ignored, and each call starts a separate thread running this task.
	 */
	public void start(Object[] params) {
		new Thread(this).start();
	}

	@Override
	public final void run() {
		try {
			final Bitmap bitmap = HttpHelper.downloadBitmap(activity, AppUtils.buildImageUrl(activity, url, 0, 0));
			activity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					view.setBackgroundDrawable(new BitmapDrawable(activity.getResources(), bitmap));
				}
			});
		} catch (Exception e) {
			AppUtils.logError("BackgroundImageTask", url, e);
		}
	}
}
