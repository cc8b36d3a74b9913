/*
 * Backs a CListView selection list of ActionItem objects. Rows are inflated from one layout and
 * keep their title and icon views in an ItemViewHolder stored as the row tag. Each bind colors the
 * title by whether its position is the list's selected index, sets the state icon from viewType,
 * and attaches a SelectItemListener that makes the item the selection.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.ralrotra.client2481274.BaseActivity;
import cn.ralrotra.client2481274.R;
import cn.ralrotra.client2481274.view.CListView;

import java.util.ArrayList;

public final class SelectableListAdapter extends BaseAdapter {
	/**
	 * listView and activity are package-visible because SelectItemListener reads them.
	 */
	final CListView listView;

	public SelectableListAdapter(CListView listView, BaseActivity activity,
			ArrayList items) {
		super();
		this.listView = listView;
		this.activity = activity;
		this.items = items;
		inflater = (LayoutInflater) this.activity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	BaseActivity activity;

	private ArrayList items = null;
	private LayoutInflater inflater;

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
		ActionItem item = (ActionItem) items
				.get(position);
		// A null entry returns convertView unchanged, which may itself be null.
		if (item == null)
			return convertView;
		ItemViewHolder holder;
		View rowView;
		// A recycled row without a tag is inflated anew, so every row below has a holder.
		// Inflating with a null parent means the parent's layout params are not applied to the
		// row.
		if (convertView == null || convertView.getTag() == null) {
			holder = new ItemViewHolder(this);
			rowView = inflater.inflate(R.layout.list_selection_item, null);
			holder.title = (TextView) rowView.findViewById(R.id.TitleTextView);
			holder.icon = (ImageView) rowView.findViewById(R.id.item_state_icon); 
			rowView.setTag(holder);
		} else {
			rowView = convertView;
			holder = (ItemViewHolder) convertView.getTag();
		}
		// The selected position is colored cl_16 and every other row cl_15. For example, with
		// selected index 2, only row 2 gets cl_16.
		if (CListView.getSelectedIndex(listView) == position) {
			holder.title.setTextColor(listView.getResources().getColor(R.color.cl_16));
		} else {
			holder.title.setTextColor(listView.getResources().getColor(R.color.cl_15));
		}
		// viewType 10 and 11 pick the two icons; any other value leaves whatever icon the recycled
		// row already had.
		if (item.viewType == 10) {
			holder.icon.setImageResource(R.drawable.ic_list_selected);
		} else if (item.viewType == 11) {
			holder.icon.setImageResource(R.drawable.ic_list_deselected);
		}
		holder.title.setText(item.title);

		// Only the title takes clicks, and a new listener is set on every bind.
		holder.title.setOnClickListener(new SelectItemListener(this, item));

		return rowView;
	}

}
