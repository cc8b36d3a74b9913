/*
 * Feeds the activity's image name array to a Gallery, one full-size, fit-center ImageView per
 * name, loaded through the activity's image loader.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;

import cn.ralrotra.client2481274.AlbumActivity;

/**
 * 相册的图片
 */
public final class AlbumAdapter extends BaseAdapter {
	private AlbumActivity activity;

	public AlbumAdapter(AlbumActivity activity) {
		this.activity = activity;
	}

	@Override
	public int getCount() {
		// The array is read on every call, so replacing it through setImageNames changes the
		// count.
		return AlbumActivity.getImageNames(activity).length;
	}

	@Override
	public Object getItem(int position) {
		return AlbumActivity.getImageNames(activity)[position];
	}

	@Override
	public long getItemId(int position) {
		// Positions serve as ids, since names carry no stable id.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ImageView view = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(activity);
		view.setLayoutParams(new Gallery.LayoutParams(Gallery.LayoutParams.MATCH_PARENT, Gallery.LayoutParams.MATCH_PARENT));
		view.setScaleType(ImageView.ScaleType.FIT_CENTER);
		// Clearing first stops a recycled view from showing the previous picture while the new one
		// loads.
		view.setImageDrawable(null);
		// Width and height 0 make buildImageUrl leave out w and h, so the full-size image is
		// requested.
		activity.imageLoader.loadImage(activity, AppUtils.buildImageUrl(activity, (String) getItem(position), 0, 0), view, null, 0, 0, null, 0);
		return view;
	}
}
