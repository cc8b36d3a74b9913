/*
 * Image view for grid cells that can tint itself whenever its pressed state changes, if the
 * constructor flag asks for it.
 */
package cn.ralrotra.client2481274.component;

import android.content.Context;
import android.graphics.PorterDuff;
import android.widget.ImageView;

/**
 * 网格中的图片，可按下时变暗
 */
public class MyGridImageView extends ImageView {
	private boolean pressEffect;

	public MyGridImageView(Context context, boolean pressEffect) {
		super(context);
		this.pressEffect = pressEffect;
	}

	@Override
	protected void drawableStateChanged() {
		super.drawableStateChanged();
		if (pressEffect && isPressed()) {
			// SRC_ATOP draws the filter colour only over the image's own pixels. Any state other
			// than pressed, or a view built with the flag off, clears the filter.
			setColorFilter(0x40000000, PorterDuff.Mode.SRC_ATOP);
		} else {
			clearColorFilter();
		}
	}
}
