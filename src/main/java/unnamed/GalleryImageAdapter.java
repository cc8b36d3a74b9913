/*
 * Adapter that shows a gallery's items as images sized to the gallery's item width and height,
 * each loaded from the item's image URL built for that size. Clicking an image hands its item to
 * GalleryImageClickListener, which reloads the gallery in mode 1. A recycled view is reused as an
 * ImageView.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;

import cn.ralrotra.client2481274.BaseActivity;
import cn.ralrotra.client2481274.view.CListGalleryView;

import java.util.ArrayList;

public final class GalleryImageAdapter extends BaseAdapter
{

    GalleryImageAdapter(CListGalleryView gallery, BaseActivity activity)
    {
        this.gallery = gallery;
        items = CListGalleryView.getGalleryItems(gallery);
        this.activity = activity;
    }

    public final int getCount()
    {
        return items.size();
    }

    public final Object getItem(int position)
    {
        return items.get(position);
    }

    public final long getItemId(int position)
    {
        return position;
    }

    public final View getView(int position, View convertView, ViewGroup parent)
    {
        ImageView imageview;
        if(convertView == null)
        {
            // A null item with no recycled view returns null instead of a new view.
            if(items.get(position) == null)
                return null;
            imageview = new ImageView(activity);
            imageview.setLayoutParams(new Gallery.LayoutParams(CListGalleryView.getItemWidth(gallery), CListGalleryView.getItemHeight(gallery)));
            imageview.setAdjustViewBounds(false);
            // CENTER scaling with fixed bounds draws the image unscaled in the middle of the item
            // cell.
            imageview.setScaleType(ImageView.ScaleType.CENTER);
        } else
        {
            imageview = (ImageView)convertView;
        }
        CategoryItem item = (CategoryItem)items.get(position);
        activity.imageLoader.loadImage(activity, AppUtils.buildImageUrl(activity, item.imageUrl, CListGalleryView.getItemWidth(gallery), CListGalleryView.getItemHeight(gallery)), imageview, activity.defaultImage, 0, 0, null, 0);
        imageview.setClickable(true);
        // A new listener on each bind ties the click to the item at the current position,
        // including on recycled views.
        imageview.setOnClickListener(new GalleryImageClickListener(this, item));
        return imageview;
    }

    private BaseActivity activity;
    final CListGalleryView gallery;
    ArrayList items;
}
