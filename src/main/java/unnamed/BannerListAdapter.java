/*
 * Adapter for a banner list inside a CListGalleryView. Items whose extra style is 1 use a product
 * layout with an image, title, price and struck-through original price. Every other item (no
 * extra, style 0, or any other style) uses an image layout with a title and subtitle. Views are
 * recycled through their tag holder, and the holder's class decides whether a recycled view fits
 * the layout chosen for the item.
 */
package unnamed;

import android.graphics.Paint;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.ralrotra.client2481274.BaseActivity;
import cn.ralrotra.client2481274.R;
import cn.ralrotra.client2481274.view.CListGalleryView;

import java.util.ArrayList;

public final class BannerListAdapter extends BaseAdapter
{

    BannerListAdapter(CListGalleryView gallery, BaseActivity activity)
    {
        this.gallery = gallery;
        // The adapter keeps the list the gallery returns, and getCount and getView read it on
        // every call, so positions index that list directly.
        items = CListGalleryView.getBanners(gallery);
        this.activity = activity;
        inflater = (LayoutInflater)activity.getSystemService("layout_inflater");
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
        BannerItem banneritem = (BannerItem)items.get(position);
        // Set only after the product layout is bound; while it stays false, the image layout
        // further down is built, which also covers style values other than 1.
        boolean productBound = false;
        View view1;
        if(banneritem.extra != null && banneritem.extra.style != 0)
        {
            switch(banneritem.extra.style)
            {
            case 1:
            {
                BannerHolder bannerholder;
                // A recycled view is reused only if its tag is a BannerHolder; a view built for
                // the image layout fails this check, and a new product view is inflated.
                if(convertView != null && convertView.getTag() != null && (convertView.getTag() instanceof BannerHolder))
                {
                    bannerholder = (BannerHolder)convertView.getTag();
                    view1 = convertView;
                } else
                {
                    bannerholder = new BannerHolder(this);
                    view1 = inflater.inflate(R.layout.banner_product_item, null);
                    bannerholder.image = (ImageView)view1.findViewById(R.id.banner_image);
                    bannerholder.title = (TextView)view1.findViewById(R.id.item_title);
                    bannerholder.price = (TextView)view1.findViewById(R.id.banner_price);
                    bannerholder.originalPrice = (TextView)view1.findViewById(R.id.banner_original_price);
                    // The title width is three fifths of the screen width, e.g. (720 * 3) / 5 =
                    // 432 px on a 720 px wide screen.
                    bannerholder.title.getLayoutParams().width = (activity.screenWidth * 3) / 5;
                    view1.setTag(bannerholder);
                }
                // An empty image URL hides the image view. Otherwise the image is shown as a
                // square of the gallery's item width, and its URL is built with that width and a
                // height of 0.
                if(!banneritem.extra.detail.imageUrl.equals(""))
                {
                    bannerholder.image.setVisibility(View.VISIBLE);
                    bannerholder.image.getLayoutParams().width = CListGalleryView.getItemWidth(gallery);
                    bannerholder.image.getLayoutParams().height = CListGalleryView.getItemWidth(gallery);
                    activity.imageLoader.loadImage(activity, AppUtils.buildImageUrl(activity, banneritem.extra.detail.imageUrl, CListGalleryView.getItemWidth(gallery), 0), bannerholder.image, activity.defaultImage, CListGalleryView.getItemWidth(gallery), 0, null, 0);
                } else
                {
                    bannerholder.image.setVisibility(View.GONE);
                }
                if(!banneritem.extra.detail.title.equals(""))
                {
                    bannerholder.title.setVisibility(View.VISIBLE);
                    bannerholder.title.setText(Html.fromHtml(banneritem.extra.detail.title));
                } else
                {
                    bannerholder.title.setVisibility(View.GONE);
                }
                // Price formatting depends on the price_format string resource: "0" puts the
                // currency symbol before the raw price, "2" formats the price and appends a fixed
                // suffix, and any other value formats the price and puts the currency symbol
                // before it.
                if(!banneritem.extra.detail.price.equals(""))
                {
                    bannerholder.price.setVisibility(View.VISIBLE);
                    if(activity.getString(R.string.price_format).equals("0"))
                        bannerholder.price.setText((new StringBuilder()).append(activity.getString(R.string.currency_symbol)).append(banneritem.extra.detail.price).toString());
                    else
                    if(activity.getString(R.string.price_format).equals("2"))
                    {
                        String s = BitmapUtil.formatPrice(banneritem.extra.detail.price);
                        bannerholder.price.setText(s + "\u5186");
                    } else
                    {
                        String s1 = BitmapUtil.formatPrice(banneritem.extra.detail.price);
                        bannerholder.price.setText(activity.getString(R.string.currency_symbol) + s1);
                    }
                } else
                {
                    bannerholder.price.setVisibility(View.GONE);
                }
                // The original price shows only when it is neither empty nor "0", drawn with
                // strike-through.
                if(!banneritem.extra.detail.originalPrice.equals("0") && !banneritem.extra.detail.originalPrice.equals(""))
                {
                    bannerholder.originalPrice.setVisibility(View.VISIBLE);
                    bannerholder.originalPrice.setText((new StringBuilder()).append(activity.getString(R.string.currency_symbol)).append(banneritem.extra.detail.originalPrice).toString());
                    bannerholder.originalPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                } else
                {
                    bannerholder.originalPrice.setVisibility(View.GONE);
                }
                productBound = true;
                break;
            }
            default:
                // For an unknown style, the recycled view is passed to the image layout path
                // below, which checks its tag before reusing it.
                view1 = convertView;
                break;
            }
        } else
        {
            // Items with no extra data, or with style 0, also take the image layout path.
            view1 = convertView;
        }
        if(!productBound)
        {
            AppUtils.log("\u5927\u56fe\u8f6e\u64ad\u5217\u8868 view new");
            ImageTextHolder imagetextholder;
            // The view is reused only if its tag is an ImageTextHolder, so a product view handed
            // in by the recycler is replaced by a newly inflated image view.
            if(view1 != null && view1.getTag() != null && (view1.getTag() instanceof ImageTextHolder))
            {
                imagetextholder = (ImageTextHolder)view1.getTag();
            } else
            {
                imagetextholder = new ImageTextHolder(this);
                view1 = inflater.inflate(R.layout.banner_image_item, null);
                imagetextholder.image = (ImageView)view1.findViewById(R.id.banner_image);
                // Both the minimum width and the minimum height use the gallery's item width, so
                // the image is at least a square of that size.
                imagetextholder.image.setMinimumHeight(CListGalleryView.getItemWidth(gallery));
                imagetextholder.image.setMinimumWidth(CListGalleryView.getItemWidth(gallery));
                imagetextholder.title = (TextView)view1.findViewById(R.id.banner_title);
                imagetextholder.subtitle = (TextView)view1.findViewById(R.id.banner_subtitle);
                view1.setTag(imagetextholder);
            }
            // Unlike the product layout, the URL here is built with both the item width and the
            // item height, and the loader gets 0 where the product branch passes the item width.
            activity.imageLoader.loadImage(activity, AppUtils.buildImageUrl(activity, banneritem.imageUrl, CListGalleryView.getItemWidth(gallery), CListGalleryView.getItemHeight(gallery)), imagetextholder.image, activity.defaultImage, 0, 0, null, 0);
            // An empty title or subtitle hides its view, and non-empty text is parsed as HTML.
            // Visibility is set in both cases because a recycled view may carry the other state.
            if(banneritem.title.equals(""))
            {
                imagetextholder.title.setVisibility(View.GONE);
            } else
            {
                imagetextholder.title.setVisibility(View.VISIBLE);
                imagetextholder.title.setText(Html.fromHtml(banneritem.title));
            }
            if(banneritem.subtitle.equals(""))
            {
                imagetextholder.subtitle.setVisibility(View.GONE);
            } else
            {
                imagetextholder.subtitle.setVisibility(View.VISIBLE);
                imagetextholder.subtitle.setText(Html.fromHtml(banneritem.subtitle));
            }
        }
        return view1;
    }

    private BaseActivity activity;
    private CListGalleryView gallery;
    private LayoutInflater inflater;
    /**
     * Package-visible list of BannerItem objects, taken from the gallery.
     */
    ArrayList items;
}
