/*
 * Holds a photo cell's image, progress text, mask and delete button; the fields are filled in
 * after construction.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * 照片格子的子视图
 */
final class PhotoViewHolder {
	ImageView photoImage;
	TextView progressText;
	View maskView;
	View deleteButton;

	PhotoViewHolder(PhotoGridAdapter adapter) {
	}
}
