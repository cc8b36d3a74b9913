/*
 * Holds a text row's title and icon views; the fields are set after construction.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * 图文网格的文字行：标题和标记图标
 */
final class TextItemHolder {
	TextView textView;
	ImageView iconView;

	TextItemHolder(TextItemAdapter adapter) {
	}
}
