/*
 * Background task that gets one icon for the HTML mode screen, either from a private file cache or
 * from the network, and shows it in the given ImageView. doInBackground runs loadScaledIcon on a
 * worker thread. onPostExecute then runs on the UI thread: it sets the bitmap, adds a click
 * handler and marks the page finished. The activity's ready latch is counted down whether or not
 * an icon was obtained.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.widget.ImageView;

import cn.ralrotra.client2481274.HtmlModeActivity;

import java.io.FileOutputStream;
import java.util.ArrayList;

/**
 * HTML模式，加载图标
 */
public final class HtmlIconLoadTask extends AsyncTask {
	final HtmlModeActivity activity;
	ArrayList items;
	private ImageView imageView;
	private Context context;

	@Override
	protected final Object doInBackground(Object[] params) {
		return loadScaledIcon((String[]) params);
	}

	@Override
	protected final void onPostExecute(Object result) {
		Bitmap bitmap = (Bitmap) result;
		if (bitmap != null) {
			this.imageView.setImageBitmap(bitmap);
			if (activity.advInfo.clickMode == 0) {
				this.imageView.setOnClickListener(new HtmlIconClickListener(this));
			}
			HtmlModeActivity.setPageFinished(this.activity, true);
		}
		HtmlModeActivity.getReadyLatch().countDown();
	}

	public HtmlIconLoadTask(HtmlModeActivity htmlModeActivity, Context context, ImageView imageView, ArrayList items) {
		this.activity = htmlModeActivity;
		this.context = context;
		this.imageView = imageView;
		this.items = items;
	}

	private Bitmap loadScaledIcon(String... urls) {
		Bitmap bitmap = null;
		try {
			String url = urls[0];
			// The cache name comes from a hash of the URL, so each URL maps to its own file and
			// later runs skip the download.
			String fileName = "ZHUI_ICONCACHE_" + BitmapUtil.hash(url) + ".png";
			if (this.activity.getFileStreamPath(fileName).exists()) {
				bitmap = BitmapFactory.decodeFile(this.activity.getFileStreamPath(fileName).getAbsolutePath());
			} else {
				Bitmap source = HttpHelper.downloadBitmap(this.context, url);
				int height = source.getHeight();
				int width = source.getWidth();
				// 缩放到屏幕宽度的60%，保持宽高比
				int targetWidth = this.activity.getWindowManager().getDefaultDisplay().getWidth() * 60 / 100;
				// Example: a 720-pixel-wide display gives targetWidth 432, so a 400x200 source
				// becomes 432x216.
				bitmap = Bitmap.createScaledBitmap(source, targetWidth, height * targetWidth / width, true);
				source.recycle();
				FileOutputStream fileOutputStream = this.activity.openFileOutput(fileName, Context.MODE_PRIVATE);
				bitmap.compress(Bitmap.CompressFormat.PNG, 90, fileOutputStream);
				fileOutputStream.close();
			}
		} catch (Exception e) {
			// Any exception leaves bitmap null, so onPostExecute skips the image but still counts
			// down the latch.
			e.printStackTrace();
		}
		return bitmap;
	}
}
