/*
 * Holder for a product-style row's four views; the constructor sets nothing, so callers fill every
 * field.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * 画廊列表中商品样式（extra.style为1）的内容项行：图片、标题、价格和原价
 */
final class BannerHolder {
	ImageView image;
	TextView title;
	TextView price;
	TextView originalPrice;

	BannerHolder(BannerListAdapter adapter) {
	}
}
