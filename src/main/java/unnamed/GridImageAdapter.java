/*
 * Feeds a grid with one image cell per category item, taking the items from the grid view's
 * category list. Each cell is sized from the view's cell width, and its picture is fetched through
 * the activity's image loader. A click on a cell starts a reload for that category through
 * GridItemClickListener.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import cn.ralrotra.client2481274.BaseActivity;
import cn.ralrotra.client2481274.component.MyGridImageView;
import cn.ralrotra.client2481274.view.CListGridImgTxtView;

import java.util.ArrayList;

public final class GridImageAdapter extends BaseAdapter {
    final CListGridImgTxtView view;
    ArrayList items;
    private BaseActivity activity;

    GridImageAdapter(CListGridImgTxtView view, BaseActivity activity) {
        this.view = view;
        this.items = CListGridImgTxtView.getCategoryItems(view);
        this.activity = activity;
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
    public final View getView(int position, View convertView, ViewGroup parent) {
        MyGridImageView imageView;
        if (convertView == null) {
            CategoryItem categoryItem = (CategoryItem) this.items.get(position);
            if (categoryItem == null) {
                return null;
            }
            imageView = new MyGridImageView(this.activity, true);
            // Cells are 30 pixels taller than they are wide, so a cell width of 100 gives a 100 by
            // 130 cell. The image request below asks for a square the size of the cell width.
            imageView.setLayoutParams(new AbsListView.LayoutParams(CListGridImgTxtView.getCellWidth(this.view), CListGridImgTxtView.getCellWidth(this.view) + 30));
            imageView.setAdjustViewBounds(false);
            imageView.setScaleType(ImageView.ScaleType.CENTER);
        } else {
            imageView = (MyGridImageView) convertView;
        }
        CategoryItem item = (CategoryItem) this.items.get(position);
        this.activity.imageLoader.loadImage(this.activity, AppUtils.buildImageUrl(this.activity, item.imageUrl, CListGridImgTxtView.getCellWidth(this.view), CListGridImgTxtView.getCellWidth(this.view)), imageView, this.activity.defaultImage, 0, 0, null, 0);
        imageView.setClickable(true);
        // A new listener is attached on every bind, so a recycled cell always points at the item
        // now shown at its position.
        imageView.setOnClickListener(new GridItemClickListener(this, item));
        return imageView;
    }
}
