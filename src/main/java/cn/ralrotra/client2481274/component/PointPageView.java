/*
 * Row of page dots centred in a horizontal layout. setPageCount rebuilds one plain View per page
 * and selects the first, and setPageIndex recolours every dot so that exactly the matching one is
 * dark.
 */
package cn.ralrotra.client2481274.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import unnamed.BitmapUtil;

/**
 * 页码圆点：每页一个点，当前页的点选中并加深
 */
public class PointPageView extends LinearLayout {
	public PointPageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setGravity(Gravity.CENTER);
	}

	/**
	 * 设置页数，选中第一页
	 */
	public void setPageCount(int count) {
		removeAllViews();
		// 6dp is converted to pixels, and margins of half that give 6dp dots spaced 6dp apart. A
		// count of 0 or less leaves the row empty.
		int size = BitmapUtil.dipToPx(getContext(), 6);
		for (int i = 0; i < count; i++) {
			LayoutParams params = new LayoutParams(size, size);
			params.setMargins(size / 2, size / 2, size / 2, size / 2);
			addView(new View(getContext()), params);
		}
		// Runs after the rebuild, so the new dots start with the first one selected.
		setPageIndex(0);
	}

	/**
	 * 选中第index页的点
	 */
	public void setPageIndex(int index) {
		// An index outside 0..count-1 leaves every dot light and unselected.
		for (int i = 0; i < getChildCount(); i++) {
			getChildAt(i).setSelected(i == index);
			getChildAt(i).setBackgroundColor(i == index ? 0xFF666666 : 0xFFCCCCCC);
		}
	}
}
