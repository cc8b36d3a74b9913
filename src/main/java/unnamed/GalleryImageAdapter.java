package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;

import cn.ralrotra.client2481274.BaseActivity;
import cn.ralrotra.client2481274.view.CListGalleryView;

import java.util.ArrayList;

/**
 * Adapter for the gallery strip; each position is an ImageView of item size that reloads the list
 * for its category when tapped.
 */
public final class GalleryImageAdapter extends BaseAdapter
{

    GalleryImageAdapter(CListGalleryView clistgalleryview, BaseActivity baseactivity)
    {
        gallery = clistgalleryview;
        items = CListGalleryView.getGalleryItems(clistgalleryview);
        activity = baseactivity;
    }

    public final int getCount()
    {
        return items.size();
    }

    public final Object getItem(int i)
    {
        return items.get(i);
    }

    public final long getItemId(int i)
    {
        return (long)i;
    }

    public final View getView(int i, View view, ViewGroup viewgroup)
    {
        ImageView imageview;
        if(view == null)
        {
            if((CategoryItem)items.get(i) == null)
                return null;
            imageview = new ImageView(activity);
            imageview.setLayoutParams(new Gallery.LayoutParams(CListGalleryView.getItemWidth(gallery), CListGalleryView.getItemHeight(gallery)));
            imageview.setAdjustViewBounds(false);
            // New views get fixed item size; CENTER draws the image at its own size inside that
            // box without scaling.
            imageview.setScaleType(ImageView.ScaleType.CENTER);
        } else
        {
            imageview = (ImageView)view;
        }
        CategoryItem categoryitem = (CategoryItem)items.get(i);
        activity.imageLoader.loadImage(activity, AppUtils.buildImageUrl(activity, categoryitem.imageUrl, CListGalleryView.getItemWidth(gallery), CListGalleryView.getItemHeight(gallery)), imageview, activity.defaultImage, 0, 0, null, 0);
        imageview.setClickable(true);
        // A new listener on every bind keeps a recycled view's click tied to the item it now
        // shows.
        imageview.setOnClickListener(new GalleryImageClickListener(this, categoryitem));
        return imageview;
    }

    private BaseActivity activity;
    final CListGalleryView gallery;
    ArrayList items;
}
