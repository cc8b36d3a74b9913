/*
 * Option list entry that holds a display title and the action code OptionListAdapter switches on.
 */
package unnamed;

import cn.ralrotra.client2481274.OptionListActivity;

/**
 * 选项项目，定义
 */
public final class OptionItem {
	String title = "";
	int action = 0;

	public OptionItem(OptionListActivity optionListActivity, String title, int nAction) {
		this.title = title;
		this.action = nAction;
	}
}
