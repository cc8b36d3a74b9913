/*
 * Layout for the options screen. It inflates option_list, stores its ListView on the activity with
 * a one-pixel divider, and then calls initList.
 */
package unnamed;

import android.content.Context;
import android.widget.ListView;
import android.widget.RelativeLayout;

import cn.ralrotra.client2481274.OptionListActivity;
import cn.ralrotra.client2481274.R;

/**
 * 菜单视图，设置元素内容
 */
public final class OptionListView extends RelativeLayout {
	public OptionListView(OptionListActivity optionListActivity, Context context) {
		super(context);
		inflate(context, R.layout.option_list, this);
		optionListActivity.listView = (ListView) findViewById(R.id.listview_options);
		optionListActivity.listView.setDividerHeight(1);
		// listView is assigned before this call, because OptionListAdapter reads activity.listView
		// every time it binds a row.
		OptionListActivity.initList(optionListActivity);
	}
}
