/*
 * Hosts the album screen inside the inherited content area: onCreate swaps in an AlbumView and
 * routes every touch dispatched by that area through AlbumSwipeListener. The activity holds the
 * last touch coordinates, the gallery, its adapter, the title view and the image names. The static
 * get and set pairs let those helper classes read and fill these fields, and each setter returns
 * the value it stored.
 */
package cn.ralrotra.client2481274;

import android.os.Bundle;
import android.widget.Gallery;
import android.widget.TextView;

import unnamed.AlbumAdapter;
import unnamed.AlbumView;
import unnamed.AlbumSwipeListener;

public class AlbumActivity extends BaseActivity {
	/**
	 * Last touch position, stored only through the static setters; it stays 0 until a setter runs.
	 */
	private float touchX, touchY;
	private AlbumAdapter adapter;
	private Gallery gallery;
	private TextView titleView;
	private String[] imageNames;

	// Static accessors used by the helper classes that work on this activity
	public static float getTouchX(AlbumActivity activity) {
		return activity.touchX;
	}

	public static float setTouchX(AlbumActivity activity, float touchX) {
		activity.touchX = touchX;
		return touchX;
	}

	public static AlbumAdapter setAdapter(AlbumActivity activity, AlbumAdapter adapter) {
		activity.adapter = adapter;
		return adapter;
	}

	public static Gallery setGallery(AlbumActivity activity, Gallery gallery) {
		activity.gallery = gallery;
		return gallery;
	}

	public static TextView setTitleView(AlbumActivity activity, TextView titleView) {
		activity.titleView = titleView;
		return titleView;
	}

	public static String[] setImageNames(AlbumActivity activity, String[] imageNames) {
		activity.imageNames = imageNames;
		return imageNames;
	}

	public static float getTouchY(AlbumActivity activity) {
		return activity.touchY;
	}

	public static float setTouchY(AlbumActivity activity, float touchY) {
		activity.touchY = touchY;
		return touchY;
	}

	public static String[] getImageNames(AlbumActivity activity) {
		return activity.imageNames;
	}

	public static TextView getTitleView(AlbumActivity activity) {
		return activity.titleView;
	}

	public static Gallery getGallery(AlbumActivity activity) {
		return activity.gallery;
	}

	public static AlbumAdapter getAdapter(AlbumActivity activity) {
		return activity.adapter;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		try {
			super.onCreate(savedInstanceState);

			// Cleared first so that the album view becomes the only child of the area.
			contentLayout.removeAllViews();

			AlbumView albumView = new AlbumView(this, this);
			contentLayout.addView(albumView);

			// 设置dispatchTouchEvent
			contentLayout.setOndispatchTouchEvent(new AlbumSwipeListener(this));
		} catch (Exception e) {
			// Any exception while building the screen, including one from super.onCreate, closes
			// the activity instead of leaving it half built.
			finish();
		}
	}
}
