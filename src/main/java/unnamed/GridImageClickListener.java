/*
 * Click handler for a grid image. It runs the first action of its banner item through ActionHelper
 * and does nothing when the item has no actions.
 */
package unnamed;

import android.view.View;

/**
 * 网格中的图片被点击：执行内容项的第一个动作
 */
final class GridImageClickListener implements View.OnClickListener {
	private GridAdapter adapter;
	private BannerItem item;

	GridImageClickListener(GridAdapter adapter, BannerItem item) {
		this.adapter = adapter;
		this.item = item;
	}

	@Override
	public void onClick(View v) {
		if (!item.actions.isEmpty()) {
			ActionHelper.runAction(adapter.activity, item.actions.get(0), null);
		}
	}
}
