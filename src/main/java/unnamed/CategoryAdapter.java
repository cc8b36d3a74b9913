/*
 * Binds each CategoryItem row with its image and text through the base bindRow, passing an empty
 * subtitle. It then gives the item's actions to the base class's openOnClick for click handling.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import cn.ralrotra.client2481274.BaseActivity;
import cn.ralrotra.client2481274.view.CListFullView;

import java.util.ArrayList;

/**
 * 完整列表视图里分类项的适配器：点击行执行分类的第一个动作
 */
public final class CategoryAdapter extends ItemAdapter {
	public CategoryAdapter(CListFullView listView, BaseActivity context, AdapterOptions options, ArrayList items) {
		super(context, options, items);
	}

	@Override
	public View getItemView(int position, View convertView, ViewGroup parent) {
		CategoryItem item = (CategoryItem) items.get(position);
		View row = bindRow(convertView, parent, item.imageUrl, item.text, "");
		openOnClick(row, item.actions);
		return row;
	}
}
