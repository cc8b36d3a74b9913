/*
 * Holds the image and text views of one commodity row for reuse.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * 商品行的视图
 */
final class CommodityViewHolder {
	ImageView image;
	TextView text;

	CommodityViewHolder(CommodityAdapter adapter) {
	}
}
