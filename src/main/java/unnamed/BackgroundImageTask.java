package unnamed;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;

import cn.ralrotra.client2481274.main;

/**
 * 后台下载图片作为视图的背景
 */
final class BackgroundImageTask implements Runnable {
	private final main activity;
	private final View view;
	private final String url;

	BackgroundImageTask(main activity, View view, String url) {
		this.activity = activity;
		this.view = view;
		this.url = url;
	}

	void start(Object[] params) {
		new Thread(this).start();
	}

	@Override
	public final void run() {
		try {
			final Bitmap bitmap = HttpHelper.downloadBitmap(activity, AppUtils.buildImageUrl(activity, url, 0, 0));
			main.getHandler(activity).post(new Runnable() {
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
