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

/**
 * Adapter for the category list; the selected position gets its own colour and items of type 10
 * and 11 get their own icons.
 */
public final class CategoryListAdapter extends BaseAdapter
{

    public CategoryListAdapter(CListGalleryView clistgalleryview, ArrayList arraylist)
    {
        gallery = clistgalleryview;
        items = arraylist;
        inflater = (LayoutInflater)CListGalleryView.getActivity(clistgalleryview).getSystemService("layout_inflater");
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

    public final View getView(int i, View view, ViewGroup viewgroup)
    {
        ActionItem actionitem = (ActionItem)items.get(i);
        View view1;
        // A null item returns the recycled view unchanged, which may itself be null.
        if(actionitem == null)
        {
            view1 = view;
        } else
        {
            CategoryHolder categoryholder;
            // Any tagged view is taken as a CategoryHolder, so this list must use only this
            // adapter's row layout.
            if(view != null && view.getTag() != null)
            {
                categoryholder = (CategoryHolder)view.getTag();
                view1 = view;
            } else
            {
                categoryholder = new CategoryHolder(this);
                view1 = inflater.inflate(R.layout.category_list_item, null);
                categoryholder.title = (TextView)view1.findViewById(R.id.item_text);
                categoryholder.icon = (ImageView)view1.findViewById(R.id.item_state_icon);
                view1.setTag(categoryholder);
            }
            // Colour is set on every bind because recycled rows carry the previous row's colour.
            if(CListGalleryView.getSelectedIndex(gallery) == i)
                categoryholder.title.setTextColor(gallery.getResources().getColor(R.color.list_text_selected));
            else
                categoryholder.title.setTextColor(gallery.getResources().getColor(R.color.list_text_normal));
            // Types 10 and 11 set an icon; other types clear the one a recycled row showed.
            if(actionitem.type == 10)
                categoryholder.icon.setImageResource(R.drawable.ic_list_selected);
            else
            if(actionitem.type == 11)
                categoryholder.icon.setImageResource(R.drawable.ic_list_deselected);
            else
                categoryholder.icon.setImageDrawable(null);
            categoryholder.title.setText(actionitem.title);
            // The listener goes on the title text, not the whole row, and is renewed per bind to
            // match the current item.
            categoryholder.title.setOnClickListener(new CategoryClickListener(this, actionitem));
        }
        return view1;
    }

    final CListGalleryView gallery;
    private ArrayList items;
    private LayoutInflater inflater;
}
