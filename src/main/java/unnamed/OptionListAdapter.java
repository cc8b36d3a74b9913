/*
 * Adapter for the options menu that turns OptionItem entries into rows of option_list_item. Each
 * row gets a title, an icon looked up by resource name, a click listener chosen by the item's
 * action code, and a touch listener tied to its position. Item ids are the action codes, not the
 * positions.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.ralrotra.client2481274.OptionListActivity;
import cn.ralrotra.client2481274.R;

import java.util.ArrayList;

/**
 * 菜单界面适配器
 */
public final class OptionListAdapter extends BaseAdapter {
	final OptionListActivity activity;
	ArrayList items = new ArrayList();
	private LayoutInflater inflater;

	public OptionListAdapter(OptionListActivity optionListActivity, Context context, ArrayList arrayList) {
		this.activity = optionListActivity;
		this.items = arrayList;
		this.inflater = ((LayoutInflater) context.getSystemService("layout_inflater"));
	}

	@Override
	public final int getCount() {
		return items.size();
	}

	@Override
	public final Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public final long getItemId(int position) {
		return ((OptionItem) items.get(position)).action;
	}

	@Override
	public final View getView(int position, View view, ViewGroup parent) {
		OptionItem item = (OptionItem) items.get(position);
		// A null entry returns the passed-in view unchanged, without binding anything.
		if (item == null) {
			return view;
		}
		OptionItemHolder holder;
		// Any view that has a tag is reused, and its tag is cast to OptionItemHolder.
		if ((view == null) || (view.getTag() == null)) {
			holder = new OptionItemHolder(this);
			view = this.inflater.inflate(R.layout.option_list_item, null);
			holder.title = ((TextView) view.findViewById(R.id.item_text));
			holder.icon = ((ImageView) view.findViewById(R.id.item_image));
			view.setTag(holder);
		} else {
			holder = (OptionItemHolder) view.getTag();
		}
		holder.title.setText(item.title);
		// 图标编号跳过 icon_menu1
		if (this.activity.shiftIcons)
			switch (position) {
				case 0:
					holder.icon.setImageResource(BitmapUtil.getDrawableId(this.activity, "icon_menu" + position));
					break;
				case 1:
					holder.icon.setImageResource(BitmapUtil.getDrawableId(this.activity, "icon_menu" + (position + 1)));
					break;
				case 2:
					holder.icon.setImageResource(BitmapUtil.getDrawableId(this.activity, "icon_menu" + (position + 1)));
					break;
				case 3:
					holder.icon.setImageResource(BitmapUtil.getDrawableId(this.activity, "icon_menu" + (position + 1)));
					break;
				case 4:
					holder.icon.setImageResource(BitmapUtil.getDrawableId(this.activity, "icon_menu" + (position + 1)));
					break;
				case 5:
					holder.icon.setImageResource(BitmapUtil.getDrawableId(this.activity, "icon_menu" + (position + 1)));
			}
		else {
			holder.icon.setImageResource(BitmapUtil.getDrawableId(this.activity, "icon_menu" + position));
		}

		// Action codes map to handlers: 1 account section, 2 local settings, 3 update check, 4
		// logout, 5 about, 6 back home and 7 exit. Any other code attaches no click listener here.
		switch (item.action) {
			case 1:
				view.setOnClickListener(new AccountSectionHolder(this));
				break;
			case 2:
				view.setOnClickListener(new OpenLocalSettingsClickListener(this));
				break;
			case 3:
				view.setOnClickListener(new OptionUpdateClickListener(this));
				break;
			case 4:
				view.setOnClickListener(new LogoutOptionClickListener(this));
				break;
			case 5:
				view.setOnClickListener(new AboutOptionClickListener(this));
				break;
			case 6:
				view.setOnClickListener(new BackHomeOptionClickListener(this));
				break;
			case 7:
				view.setOnClickListener(new ExitOptionClickListener(this));
			default:
				break;
		}

		// A new touch listener carrying the current position is created on every bind.
		view.setOnTouchListener(new OptionTouchListener(this, position));
		// The list background is set again on each row bind. This depends on activity.listView
		// having already been assigned by OptionListView.
		this.activity.listView.setBackgroundResource(R.drawable.option_list_bg);
		return view;
	}
}
