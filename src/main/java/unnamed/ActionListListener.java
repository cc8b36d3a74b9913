/*
 * Opens a row's first action and passes all of the row's actions to it as the group, wrapped in an
 * InnerItem.
 */
package unnamed;

import android.view.View;

/**
 * 有多个动作的行点击“>>”：打开第一个动作，并把全部动作作为同组的动作列表交给它
 */
final class ActionListListener implements View.OnClickListener {
	private ArticleListAdapter adapter;
	private CategoryItem content;

	ActionListListener(ArticleListAdapter adapter, CategoryItem content) {
		this.adapter = adapter;
		this.content = content;
	}

	@Override
	public void onClick(View v) {
		ActionList list = new ActionList();
		list.items = content.actions;
		// get(0) throws on an empty actions list, so any row given this listener needs at least
		// one action.
		ActionHelper.runAction(adapter.activity, content.actions.get(0), new InnerItem(true, list, null));
	}
}
