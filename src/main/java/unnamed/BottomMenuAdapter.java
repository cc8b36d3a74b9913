/*
 * Adapter for the bottom menu over a list of ActionItem. Each row shows its title, loads its icon
 * through the activity's image loader when iconUrl is non-empty, and sends clicks to a
 * BottomMenuItemClickListener for that item. As a LoadListener, it rebinds all rows on onLoad.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import cn.ralrotra.client2481274.R;
import cn.ralrotra.client2481274.main;

/**
 * 首页底部菜单
 */
public final class BottomMenuAdapter extends BaseAdapter implements LoadListener {
	final Context context;
	final main activity;
	private final List<ActionItem> items;

	public BottomMenuAdapter(Context context, main activity, List<ActionItem> items) {
		this.context = context;
		this.activity = activity;
		this.items = items;
		// 设置加载后，选项按钮打开选项列表
		activity.findViewById(R.id.mainbtn1).setOnClickListener(new OptionListClickListener(this));
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView != null ? convertView : View.inflate(context, R.layout.panellist, null);
		ActionItem item = items.get(position);
		((TextView) view.findViewById(R.id.panel_text)).setText(item.title);
		if (!item.iconUrl.equals("")) {
			activity.imageLoader.loadImage(context, item.iconUrl, (ImageView) view.findViewById(R.id.panel_icon), null, 0, 0, null, 0);
		}
		// A new listener on every bind keeps a recycled row pointing at its current item.
		view.setOnClickListener(new BottomMenuItemClickListener(this, item));
		return view;
	}

	/**
	 * 登录详情加载后刷新菜单
	 */
	@Override
	public void onLoad() {
		notifyDataSetChanged();
	}
}
