/*
 * Holder for a row's title and icon views; the constructor sets nothing, so callers fill both.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * 画廊列表的分类行：标记图标和标题
 */
final class CategoryHolder {
	TextView title;
	ImageView icon;

	CategoryHolder(CategoryListAdapter adapter) {
	}
}
