/*
 * Caches one gallery row's image, title and subtitle views so they are looked up once.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * 画廊列表中其他内容项的行：图片、标题和副标题
 */
final class ImageTextHolder {
	ImageView image;
	TextView title;
	TextView subtitle;

	ImageTextHolder(BannerListAdapter adapter) {
	}
}
