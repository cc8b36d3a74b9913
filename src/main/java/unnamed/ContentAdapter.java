/*
 * Binds BannerItem entries to rows through the shared ItemAdapter helpers: bindRow fills the
 * image, title and subtitle, and openOnClick attaches the item's actions to the row.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import cn.ralrotra.client2481274.BaseActivity;
import cn.ralrotra.client2481274.view.CListFullView;

import java.util.ArrayList;

/**
 * 完整列表视图里内容项的适配器：点击行执行项的第一个动作
 */
public final class ContentAdapter extends ItemAdapter {
	public ContentAdapter(CListFullView listView, BaseActivity context, AdapterOptions options, ArrayList items) {
		super(context, options, items);
	}

	@Override
	public View getItemView(int position, View convertView, ViewGroup parent) {
		BannerItem item = (BannerItem) items.get(position);
		View row = bindRow(convertView, parent, item.imageUrl, item.title, item.subtitle);
		openOnClick(row, item.actions);
		return row;
	}
}
