/*
 * Shows each category of the grid view as a square image sized by the grid's image size. Tapping
 * one sets the grid's action category to that item's id and reloads the grid.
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

/**
 * 网格列表的分类项：分类的图片，点击后在网格里从第一页加载这个分类
 */
public final class GridAdapterB extends BaseAdapter {
	ArrayList items;
	private CListGridView gridView;
	private BaseActivity activity;

	GridAdapterB(CListGridView gridView, BaseActivity activity) {
		this.gridView = gridView;
		items = CListGridView.getCategoryItems(gridView);
		this.activity = activity;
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
		final CategoryItem item = (CategoryItem) items.get(position);
		int size = CListGridView.getImageSize(gridView);
		MyGridImageView image = (MyGridImageView) convertView;
		if (image == null) {
			image = new MyGridImageView(activity, true);
			// Layout params are set only on new views, so a reused view keeps the size it was
			// created with, and a changed image size applies only to new cells.
			image.setLayoutParams(new AbsListView.LayoutParams(size, size));
		}
		// The image URL is built for the cell's own size, and the default image is passed along
		// with it.
		activity.imageLoader.loadImage(activity, AppUtils.buildImageUrl(activity, item.imageUrl, size, size), image, activity.defaultImage, 0, 0, null, 0);
		// A new listener is set on every bind, so a reused view always acts on the category it now
		// shows.
		image.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				CListGridView.getActionItem(gridView).categoryId = item.id;
				CListGridView.reload(gridView);
			}
		});
		return image;
	}
}
