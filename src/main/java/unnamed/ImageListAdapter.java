/*
 * List adapter for the image viewer menu that turns ActionItem entries into rows of the menu_item
 * layout. getView reuses a row only when its tag is an ImageListHolder. It then chooses the icon,
 * label and click listener from the item's actionType.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.ralrotra.client2481274.ImageViewerActivity;
import cn.ralrotra.client2481274.R;

import java.util.ArrayList;

/**
 * 图片列表适配器
 */
public final class ImageListAdapter extends BaseAdapter {
	final ImageViewerActivity activity;
	Context context;
	private LayoutInflater inflater;
	private ArrayList items;

	public ImageListAdapter(ImageViewerActivity imageViewerActivity, Context context, ArrayList items) {
		this.activity = imageViewerActivity;
		this.context = context;
		this.items = items;
		// "layout_inflater" is the system service name under which Android provides the
		// LayoutInflater.
		this.inflater = ((LayoutInflater) context.getSystemService("layout_inflater"));
	}

	@Override
	public final int getCount() {
		return this.items.size();
	}

	@Override
	public final Object getItem(int position) {
		return this.items.get(position);
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(int position, View view, ViewGroup group) {
		ImageListHolder imageListHolder;
		// A view with no tag, or with a tag of another type, is not reused: a fresh row is
		// inflated and tagged with a new holder.
		if ((view == null) || (view.getTag() == null) || (!(view.getTag() instanceof ImageListHolder))) {
			imageListHolder = new ImageListHolder(this);
			view = this.inflater.inflate(R.layout.menu_item, null);
			imageListHolder.icon = ((ImageView) view.findViewById(R.id.list_icon));
			imageListHolder.label = ((TextView) view.findViewById(R.id.list_text));
			view.setTag(imageListHolder);
		} else {
			imageListHolder = (ImageListHolder) view.getTag();
		}
		ActionItem datasource = (ActionItem) this.items.get(position);
		// Type 105 gives a refresh row that reloads the current image, and type 100 gives a home
		// row. For any other type this switch sets no icon, label or listener. A new listener
		// object is created on every bind.
		switch (datasource.actionType) {
			case 105:
				imageListHolder.icon.setBackgroundDrawable(this.activity.getResources().getDrawable(R.drawable.menu_icon_refresh));
				imageListHolder.label.setText(this.activity.getResources().getString(R.string.menu_refresh));
				view.setOnClickListener(new ImageListLoadClickListener(this));
				break;
			case 100:
				imageListHolder.icon.setBackgroundDrawable(this.activity.getResources().getDrawable(R.drawable.menu_icon_home));
				imageListHolder.label.setText(this.activity.getResources().getString(R.string.menu_home));
				view.setOnClickListener(new ImageListHomeClickListener(this));
				break;
		}
		return view;
	}
}
