/*
 * A plain RelativeLayout with the constructor used from code and the one used when inflating from
 * XML.
 */
package cn.ralrotra.client2481274.component;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * 相对布局：嵌入打开的页面和列表的容器
 */
public class LayoutRelative extends RelativeLayout {
	public LayoutRelative(Context context) {
		super(context);
	}

	public LayoutRelative(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
