/*
 * Row layout that inflates titled_row into itself and exposes the divider and title views as
 * public fields for callers to fill in; the activity argument is not kept.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.ralrotra.client2481274.BaseActivity;
import cn.ralrotra.client2481274.R;

/**
 * 带标题行布局
 *
 */
public final class TitledRowLayout extends LinearLayout {
	/**
	 * 分界线视图
	 */
	public View dividerView;
	
	/**
	 * 标题视图
	 */
	public TextView titleView;
	
	/**
	 * 构造方法
	 * @param context
	 * 上下文
	 */
	public TitledRowLayout(BaseActivity activity, Context context) {
		super(context);
    	// Inflating must come before the lookups, which search this row's own children.
    	inflate(context, R.layout.titled_row, this);
    	//分界线视图
    	dividerView = findViewById(R.id.titled_row_divider);
    	//标题视图
    	titleView = (TextView) findViewById(R.id.titled_row_title);
	}
}
