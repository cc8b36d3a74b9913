/*
 * Binds BannerItem rows through the base bindRow and wires their clicks. The row runs the item's
 * first action, and with two or more actions a button shows and runs the last one. Both clicks go
 * through DeleteItemClickListener.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import cn.ralrotra.client2481274.BaseActivity;
import cn.ralrotra.client2481274.R;
import cn.ralrotra.client2481274.view.CListView;

import java.util.ArrayList;

/**
 * 列表视图里内容项的适配器：点击行执行项的第一个动作，有多个动作时按钮执行最后一个（如删除）
 */
public final class BannerItemAdapter extends ItemAdapter {
	final CListView listView;

	public BannerItemAdapter(CListView listView, BaseActivity context, AdapterOptions options, ArrayList items) {
		super(context, options, items);
		this.listView = listView;
	}

	@Override
	public View getItemView(int position, View convertView, ViewGroup parent) {
		BannerItem item = (BannerItem) items.get(position);
		View row = bindRow(convertView, parent, item.imageUrl, item.title, item.subtitle);
		// With no actions the listener is set to null, which clears any listener left on a
		// recycled row.
		row.setOnClickListener(item.actions.size() > 0 ? new DeleteItemClickListener(this, item.actions.get(0), item) : null);
		// The button needs at least two actions, since with one action the first and last are the
		// same. For example, actions [open, remove] give a row that opens and a button titled
		// "remove".
		if (item.actions.size() > 1) {
			Button button = (Button) row.findViewById(R.id.ListActionButton);
			ActionItem action = item.actions.get(item.actions.size() - 1);
			button.setVisibility(View.VISIBLE);
			button.setText(action.title);
			button.setOnClickListener(new DeleteItemClickListener(this, action, item));
		}
		return row;
	}
}
