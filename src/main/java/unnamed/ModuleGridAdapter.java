/*
 * Adapts a list of ModuleItem entries to grid cells. The constructor fixes one cell width from the
 * page content width and column count, and one height from the display type. getView inflates or
 * reuses a cell, sizes its image, picks an image address for the page's image loader, then shows
 * or hides the caption. The style argument decides caption handling, while config supplies
 * columns, display type and hideText.
 */
package unnamed;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.ralrotra.client2481274.R;
import cn.ralrotra.client2481274.component.ModulePageLayout;

import java.util.ArrayList;

public final class ModuleGridAdapter extends BaseAdapter
{
    /**
     * Caches a cell's image and caption views in the cell's tag, so recycled cells skip
     * findViewById.
     */
    class ItemViewHolder
    {

        public ImageView image;
        public TextView label;

        private ItemViewHolder()
        {
            image = null;
            label = null;
        }

    }


    public ModuleGridAdapter(ModulePageLayout layout, Context context, ArrayList items, int style, ModuleStyle config)
    {
        super();
        this.layout = layout;
        this.items = items;
        this.context = context;
        inflater = (LayoutInflater)context.getSystemService("layout_inflater");
        this.config = config;
        // A content width of 720 with 3 columns gives cells 240 wide. Zero or negative columns use
        // the full width.
        if(config.columns > 0)
            itemWidth = ModulePageLayout.getContentWidth(layout) / config.columns;
        else
            itemWidth = ModulePageLayout.getContentWidth(layout);
        // Integer division truncates. For a cell 240 wide, type 0 or 5 gives 148, type 1 gives
        // 240, type 4 gives 135, type 6 gives 40, and unlisted types give three quarters, 180.
        switch(config.displayType)
        {
        default:
            itemHeight = 3 * itemWidth / 4;
            break;
        case 0:
        case 5:
            itemHeight = 1000 * itemWidth / 1618;
            break;

        case 1:
            itemHeight = itemWidth;
            break;

        case 2:
            itemHeight = 3 * itemWidth / 4;
            break;

        case 3:
            itemHeight = itemWidth / 2;
            break;

        case 4:
            itemHeight = (itemWidth * 9) / 16;
            break;

        case 6:
            itemHeight = itemWidth / 6;
            break;

        case 7:
            itemHeight = itemWidth / 3;
            break;
        }
        this.style = style;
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
        return i;
    }

    public final int getItemWidth()
    {
        return itemWidth;
    }

    public final View getView(int i, View view, ViewGroup viewgroup)
    {
        ModuleItem moduleitem = (ModuleItem)items.get(i);
        ItemViewHolder itemviewholder;
        String s;
        // Only a newly inflated cell gets its image size and caption setup. A recycled cell keeps
        // what it got when inflated, and width, height and style are fixed for the adapter.
        if(view == null)
        {
            itemviewholder = new ItemViewHolder();
            view = inflater.inflate(R.layout.module_grid_item, null);
            itemviewholder.image = (ImageView)view.findViewById(R.id.item_image);
            itemviewholder.image.getLayoutParams().width = itemWidth;
            itemviewholder.image.getLayoutParams().height = itemHeight;
            itemviewholder.label = (TextView)view.findViewById(R.id.item_text);
            // Styles 0, 1 and 3 show a full-width caption unless config.hideText is set. Style 2
            // always hides it, and other styles keep the layout's own visibility.
            switch(style)
            {
            default:
                break;

            case 0:
            case 1:
            case 3:
                if(!config.hideText)
                {
                    itemviewholder.label.setVisibility(View.VISIBLE);
                    itemviewholder.label.getLayoutParams().width = itemWidth;
                } else
                {
                    itemviewholder.label.setVisibility(View.GONE);
                }
                break;

            case 2:
                itemviewholder.label.setVisibility(View.GONE);
                break;
            }
            view.setTag(itemviewholder);
        } else
        {
            itemviewholder = (ItemViewHolder)view.getTag();
        }
        // An item with image source kind 2, a link and no image URL takes its address from the
        // link. It uses the target's URL when a target exists, otherwise the link's path. An empty
        // value at either step leaves the address empty.
        if(moduleitem.imageSource.kind == 2 && moduleitem.imageSource.link != null && moduleitem.imageUrl.equals(""))
        {
            if(moduleitem.imageSource.link.target != null)
            {
                if(!moduleitem.imageSource.link.target.url.equals(""))
                    s = moduleitem.imageSource.link.target.url;
                else
                    s = "";
            } else
            if(!moduleitem.imageSource.link.path.equals(""))
                s = moduleitem.imageSource.link.path;
            else
                s = "";
        } else
        {
            s = moduleitem.imageUrl;
        }
        // No image request is made for an empty address. Otherwise the cell's width and height go
        // into the built URL.
        if(!s.equals(""))
            ModulePageLayout.getImageLoader(layout).loadImage(context, AppUtils.buildImageUrl(context, s, itemWidth, itemHeight), itemviewholder.image, ModulePageLayout.getPlaceholder(layout), 0, 0, null, 0);
        // Caption text is set only for styles up to 1 with text allowed. Empty text hides the
        // caption, and other text is rendered from HTML.
        if(style <= 1 && !config.hideText)
            if(!moduleitem.text.equals(""))
            {
                itemviewholder.label.setVisibility(View.VISIBLE);
                itemviewholder.label.setText(Html.fromHtml(moduleitem.text));
            } else
            {
                itemviewholder.label.setVisibility(View.GONE);
            }
        return view;
    }

    private ModulePageLayout layout;
    private ArrayList items;
    private Context context;
    private LayoutInflater inflater;
    private ModuleStyle config;
    private int itemWidth;
    private int itemHeight;
    private int style;
}
