/*
 * List adapter over the PaylistActivity's payTypes list, which it holds by reference rather than
 * copying. Each row is inflated anew from pay_type_item, ignoring the recycled view. It shows the
 * drawable named paylogo_ plus the item's logoIndex and the item's label, and gets a
 * PayTypeClickListener bound to its position.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.ralrotra.client2481274.PaylistActivity;
import cn.ralrotra.client2481274.R;

import java.util.ArrayList;

public final class PayTypeAdapter extends BaseAdapter {
	ArrayList items;
	Context context;
	final PaylistActivity activity;
	private LayoutInflater inflater;

	public PayTypeAdapter(final PaylistActivity activity, final Context context) {
		this.activity = activity;
		items = activity.payTypes;
		this.context = context;
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	public final int getCount() {
		return items.size();
	}

	public final Object getItem(final int index) {
		return items.get(index);
	}

	public final long getItemId(final int index) {
		return index;
	}

	/**
	 * Every item must be a PayTypeItem, as the casts below require.
	 */
	public final View getView(final int index, final View view, final ViewGroup group) {
		final View convertView = inflater.inflate(R.layout.pay_type_item, null);

		final ImageView logoView = (ImageView) convertView.findViewById(R.id.logoViewButtonImage);
		final TextView labelView = (TextView) convertView.findViewById(R.id.labelTextView);
		// E.g. logoIndex 2 looks up the drawable paylogo_2 in this app's package; getIdentifier
		// returns 0 when no such drawable exists.
		logoView.setImageResource(activity.getResources().getIdentifier("paylogo_" + ((PayTypeItem) items.get(index)).logoIndex, "drawable",
				activity.getPackageName()));
		labelView.setText(((PayTypeItem) items.get(index)).label);
		convertView.setOnClickListener(new PayTypeClickListener(this, index));
		return convertView;
	}
}
