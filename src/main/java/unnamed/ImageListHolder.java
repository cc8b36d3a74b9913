/*
 * Row view holder for the image menu list. It keeps the icon and label views and the adapter that
 * owns them.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * 图片菜单列表的一行：图标和文字
 */
final class ImageListHolder {
	final ImageListAdapter adapter;
	ImageView icon;
	TextView label;

	ImageListHolder(ImageListAdapter imageListAdapter) {
		this.adapter = imageListAdapter;
	}
}
