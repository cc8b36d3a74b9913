/*
 * Adapter for a gallery's category list that renders each ActionItem as a row with a title and a
 * state icon. The row at the gallery's selected index gets the selected text color and every other
 * row the normal one. Clicking a title hands its item to CategoryClickListener.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.ralrotra.client2481274.R;
import cn.ralrotra.client2481274.view.CListGalleryView;

import java.util.ArrayList;

public final class CategoryListAdapter extends BaseAdapter
{

    public CategoryListAdapter(CListGalleryView gallery, ArrayList items)
    {
        this.gallery = gallery;
        this.items = items;
        inflater = (LayoutInflater)CListGalleryView.getActivity(gallery).getSystemService("layout_inflater");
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
        ActionItem item = (ActionItem)items.get(position);
        View row;
        // A null item returns convertView unchanged, which is null when there is no view to
        // recycle.
        if(item == null)
        {
            row = convertView;
        } else
        {
            CategoryHolder categoryholder;
            // Any tagged recycled view is cast to CategoryHolder, so this relies on the list
            // recycling only rows that this adapter built.
            if(convertView != null && convertView.getTag() != null)
            {
                categoryholder = (CategoryHolder)convertView.getTag();
                row = convertView;
            } else
            {
                categoryholder = new CategoryHolder(this);
                row = inflater.inflate(R.layout.category_list_item, null);
                categoryholder.title = (TextView)row.findViewById(R.id.item_text);
                categoryholder.icon = (ImageView)row.findViewById(R.id.item_state_icon);
                row.setTag(categoryholder);
            }
            // The color is set in both cases because a recycled row may still show the selected
            // color.
            if(CListGalleryView.getSelectedIndex(gallery) == position)
                categoryholder.title.setTextColor(gallery.getResources().getColor(R.color.list_text_selected));
            else
                categoryholder.title.setTextColor(gallery.getResources().getColor(R.color.list_text_normal));
            // Types 10 and 11 set an icon; other types clear the one a recycled row showed.
            if(item.type == 10)
                categoryholder.icon.setImageResource(R.drawable.ic_list_selected);
            else
            if(item.type == 11)
                categoryholder.icon.setImageResource(R.drawable.ic_list_deselected);
            else
                categoryholder.icon.setImageDrawable(null);
            categoryholder.title.setText(item.title);
            // A new listener is attached on each bind, replacing the one the recycled row held, so
            // a click targets the item now in this row.
            categoryholder.title.setOnClickListener(new CategoryClickListener(this, item));
        }
        return row;
    }

    /**
     * Package-visible so that CategoryClickListener can reach the gallery.
     */
    final CListGalleryView gallery;
    private ArrayList items;
    private LayoutInflater inflater;
}
