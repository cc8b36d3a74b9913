package unnamed;

import android.content.Context;
import android.widget.ListView;
import android.widget.RelativeLayout;

import cn.ralrotra.client2481274.OptionListActivity;

/**
 * 菜单视图，设置元素内容
 */
public final class OptionListView extends RelativeLayout {
	public OptionListView(OptionListActivity optionListActivity, Context position) {
		super(position);
		inflate(position, 2130903123, this);
		// listView must be assigned before initList, which fills it.
		optionListActivity.listView = (ListView) findViewById(2131296558);
		// Each divider is one pixel high.
		optionListActivity.listView.setDividerHeight(1);
		OptionListActivity.initList(optionListActivity);
	}
}
