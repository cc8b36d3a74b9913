/*
 * Feeds the grid view's banner items to an adapter view as square image tiles. The list reference
 * is fetched from the grid view once, at construction, and positions index into it. Each tile's
 * side equals the grid view's image size, and its picture is loaded through the activity's image
 * loader. Tapping a tile goes to GridImageClickListener with that tile's item.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;

import cn.ralrotra.client2481274.BaseActivity;
import cn.ralrotra.client2481274.component.MyGridImageView;
import cn.ralrotra.client2481274.view.CListGridView;

import java.util.ArrayList;

public final class GridAdapter extends BaseAdapter
{
	ArrayList items;
	BaseActivity activity;
	private CListGridView gridView;

	GridAdapter(CListGridView gridView, BaseActivity a)
	{
		super();
		this.gridView = gridView;
		items = CListGridView.getBannerItems(gridView);
		activity = a;
	}

	@Override
	public final int getCount()
	{
		return items.size();
	}

	@Override
	public final Object getItem(int position)
	{
		return items.get(position);
	}

	@Override
	public final long getItemId(int position)
	{
		// Item ids are just positions, so they shift whenever the list changes.
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent)
	{
		BannerItem item = (BannerItem)items.get(position);
		MyGridImageView image; 
		// A recycled tile already has its size set, so only a freshly created tile gets layout
		// parameters.
		if (convertView == null)
		{
			// A null item with nothing to recycle produces no view.
			if (item == null)
				return null;
			image = new MyGridImageView(activity, true);
			image.setLayoutParams(new AbsListView.LayoutParams(CListGridView.getImageSize(gridView), CListGridView.getImageSize(gridView)));
			image.setAdjustViewBounds(false);
		}
		else
		{
			image = (MyGridImageView)convertView;
		}
		activity.imageLoader.loadImage(activity, AppUtils.buildImageUrl(activity, item.imageUrl, CListGridView.getImageSize(gridView), CListGridView.getImageSize(gridView)), image, activity.defaultImage, 0, 0, null, 0); 
		image.setClickable(true);
		// A new listener is attached on every bind, so a recycled tile always reports the item now
		// at its position.
		image.setOnClickListener(new GridImageClickListener(this, item));
		return image;
	}
}
