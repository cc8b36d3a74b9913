/*
 * List view whose measured height covers every row, so a surrounding scroll view scrolls the whole
 * list instead of the list scrolling itself.
 */
package cn.ralrotra.client2481274.component;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * 列表：在滚动的页面中显示全部行，不自己滚动
 */
public class MyListView extends ListView {
	public MyListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// The AT_MOST spec with a huge size lets ListView grow to its full content height.
		// Shifting right by 2 keeps the size inside the bits a measure spec leaves for size.
		super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
	}
}
