/*
 * Removes one photo from the evaluation grid's list and switches back to the empty hint when at
 * most one cell is left.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client2481274.view.WeShopEvaluationView;

/**
 * 删除照片格子中的一项；只剩添加项时换回空的提示
 */
final class PhotoDeleteClickListener implements View.OnClickListener {
	private final PhotoGridAdapter adapter;
	private final int position;

	PhotoDeleteClickListener(PhotoGridAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public final void onClick(View view) {
		// position is captured when the listener is created, and each removal shifts the later
		// photos down, so the index stays correct only if the listener was bound after the last
		// change.
		adapter.getPhotos().remove(position);
		// A count of 1 or less leaves only the add cell, so the empty view is shown and the grid
		// is hidden.
		if (adapter.getCount() <= 1) {
			WeShopEvaluationView.getEmptyView(adapter.evaluationView).setVisibility(View.VISIBLE);
			WeShopEvaluationView.getGridView(adapter.evaluationView).setVisibility(View.GONE);
		}
		adapter.notifyDataSetChanged();
	}
}
