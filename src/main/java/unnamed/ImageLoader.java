/*
 * Loads images into ImageViews off the UI thread and offers two static dialog helpers. loadImage
 * decodes a local photo or downloads a URL on a new thread, then posts the bitmap to a main-looper
 * handler.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

/**
 * 图片加载和提示对话框
 */
public final class ImageLoader {
	private final Context context;
	private final Handler handler = new Handler(Looper.getMainLooper());

	public ImageLoader(Context context) {
		this.context = context;
	}

	/**
	 * 标志：本机图库的图片，地址为它的编号，缩小读入
	 */
	public static final int LOCAL_PHOTO = 5;

	/**
	 * 后台下载图片（或读入本机的图片）后显示，下载前显示占位图
	 */
	public void loadImage(Context context, final String url, final ImageView view, Bitmap placeholder, int width, int height, Object callback, final int flags) {
		if (placeholder != null) {
			view.setImageBitmap(placeholder);
		}
		// The tag records which URL this view wants now. If a recycled view has since been given a
		// newer URL, the older result is ignored when it arrives.
		view.setTag(url);
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					// With LOCAL_PHOTO the url is a numeric media id read by Long.parseLong. A
					// non-numeric string throws, and the error is only logged.
					final Bitmap bitmap = flags == LOCAL_PHOTO ? BitmapUtil.decodeSampled(AppUtils.mediaPath(ImageLoader.this.context, Long.parseLong(url)), 160)
							: HttpHelper.downloadBitmap(ImageLoader.this.context, url);
					handler.post(new Runnable() {
						@Override
						public void run() {
							// A null bitmap, from undecodable data, leaves the placeholder in
							// place.
							if (bitmap != null && url.equals(view.getTag())) {
								view.setImageBitmap(bitmap);
							}
						}
					});
				} catch (Exception e) {
					AppUtils.logError("ImageLoader", url, e);
				}
			}
		}).start();
	}

	public static AlertDialog showAlert(Activity activity, String title, String message, int iconId) {
		return new AlertDialog.Builder(activity).setTitle(title).setMessage(message).setIcon(iconId)
				.setPositiveButton(android.R.string.ok, null).show();
	}

	public static ProgressDialog showProgress(Activity activity, String title, String message, boolean cancelable) {
		return ProgressDialog.show(activity, title, message, true, cancelable);
	}
}
