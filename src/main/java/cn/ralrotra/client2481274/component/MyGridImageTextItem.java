/*
 * Grid item layout that, as soon as it is constructed, sends all of its own touch events to an
 * ItemTouchListener bound to itself.
 */
package cn.ralrotra.client2481274.component;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import unnamed.ItemTouchListener;

/**
 * 网格中的一项（图片和文字），按下时变色
 */
public class MyGridImageTextItem extends LinearLayout {
	public MyGridImageTextItem(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOnTouchListener(new ItemTouchListener(this));
	}
}
