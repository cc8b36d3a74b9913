/*
 * A TextView that applyStyle gives a new GradientDrawable background, filled according to the
 * state and stroked in the style's border colour.
 */
package cn.ralrotra.client2481274.component;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.TextView;

import unnamed.ModuleStyle;

/**
 * 带边框的文字
 */
public class FrameTextView extends TextView {
	public FrameTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * 按样式设置背景和边框
	 * @param state
	 * 1选中，其他为普通
	 * @param frameWidth
	 * 边框宽度（像素）
	 */
	public void applyStyle(ModuleStyle style, int state, int frameWidth) {
		GradientDrawable background = new GradientDrawable();
		// State 1 uses the selected background colour; 0 or any other value uses the normal one.
		background.setColor(state == 1 ? style.selectedBackgroundColor : style.backgroundColor);
		background.setStroke(frameWidth, style.borderColor);
		setBackground(background);
	}
}
