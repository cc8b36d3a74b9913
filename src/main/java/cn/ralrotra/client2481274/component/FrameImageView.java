/*
 * Draws a border around an image by padding the view equally on all sides and filling its
 * background with the style's border colour, which shows only in that padding.
 */
package cn.ralrotra.client2481274.component;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import unnamed.ModuleStyle;

/**
 * 图片：可加边框
 */
public class FrameImageView extends ImageView {
	public FrameImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * 加上样式的边框
	 * @param frameWidth
	 * 边框宽度（像素）
	 */
	public void applyStyle(ModuleStyle style, int frameWidth) {
		setPadding(frameWidth, frameWidth, frameWidth, frameWidth);
		setBackgroundColor(style.borderColor);
	}
}
