/*
 * Feeds the commodity entries of a detail page into a list, one row per entry with a thumbnail and
 * a title. Rows are inflated once and reused through a holder stored as the view tag. Each bind
 * sets the image, the text and a click listener for the item the row now shows.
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
import cn.ralrotra.client2481274.view.CommodityDetailPageView;

import java.util.ArrayList;

/**
 * 包含：getCount;getItem;getItemId;getView
 * 
 */
public final class CommodityAdapter extends BaseAdapter {
	/**
	 * Raw list taken from the detail page at construction; items are cast to CommodityItem only
	 * when a row is drawn.
	 */
	private ArrayList commodities;
	BaseActivity activity;
	private LayoutInflater inflater;

	public CommodityAdapter(CommodityDetailPageView c,BaseActivity activity) {
		this.activity = activity;
		this.inflater = (LayoutInflater) this.activity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.commodities = CommodityDetailPageView.getCommodities(c);
	}

	@Override
	public final int getCount() {
		return commodities.size();
	}

	public final Object getItem(int position) {
		return commodities.get(position);
	}

	public final long getItemId(int position) {
		// Every row reports id 0, so ids cannot tell rows apart.
		return 0;
	}

	public final View getView(int position, View convertView, ViewGroup parent) {
		CommodityItem commodity=(CommodityItem)commodities.get(position) ;
				// A null entry returns the recycled view unchanged, which may itself be null.
				if(commodity==null){
			return convertView;

		}
			View commodity_item = null;
			CommodityViewHolder holder;
			holder = null;
			// A recycled view without a holder tag is not reused; a fresh row is inflated instead.
			if (convertView != null && convertView.getTag() != null) {
				commodity_item = convertView;
				holder = (CommodityViewHolder) convertView.getTag();
			} else {

				holder = new CommodityViewHolder(this);
				commodity_item = inflater.inflate(R.layout.commodity_item, null);
				holder.image = (ImageView) commodity_item.findViewById(R.id.commodityimg);
				holder.text = (TextView) commodity_item.findViewById(R.id.commoditytext);
				commodity_item.setTag(holder);

			}

			// 加载图像
			if (!commodity.imageUrl.equals("")) {
				// The thumbnail edge is 96 dp converted to pixels, used for both the width and the
				// height of the requested image.
				int thumbsize = BitmapUtil.dipToPx(activity, 96.0F);

				activity.imageLoader.loadImage(activity,
						AppUtils.buildImageUrl(activity, commodity.imageUrl, thumbsize,thumbsize), holder.image, activity.defaultImage, 0, 0, null, 0);
			} else {
				holder.image.setImageBitmap(activity.defaultImage);
			}

			// With an empty image URL the row shows the default image, with an empty title no text.
			if (!commodity.title.equals("")) {
				holder.text.setText(commodity.title);
			} else {
				holder.text.setText("");
			}
			// Set on every bind, not only on inflate, so a reused row opens the item it currently
			// shows.
			commodity_item.setOnClickListener(new CommodityClickListener(this,commodity));
			return commodity_item;
		}

	}
