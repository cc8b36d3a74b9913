/*
 * SimpleAdapter that loads image values starting with http through its own ImageLoader and leaves
 * all other values to the base class.
 */
package unnamed;

import android.content.Context;
import android.widget.ImageView;
import android.widget.SimpleAdapter;

import java.util.List;
import java.util.Map;

/**
 * 简单列表适配器：图片可以是网址
 */
public final class SimpleListAdapter extends SimpleAdapter {
	private final ImageLoader imageLoader;

	public SimpleListAdapter(Context context, List<? extends Map<String, ?>> data, int resource, String[] from, int[] to) {
		super(context, data, resource, from, to);
		imageLoader = new ImageLoader(context);
	}

	@Override
	public void setViewImage(ImageView v, String value) {
		// Values starting with http, https included, go to ImageLoader; anything else, such as a
		// resource id string, falls back to SimpleAdapter's own handling.
		if (value.startsWith("http")) {
			imageLoader.loadImage(v.getContext(), value, v, null, 0, 0, null, 0);
		} else {
			super.setViewImage(v, value);
		}
	}
}
