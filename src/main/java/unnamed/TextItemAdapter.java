/*
 * Lists action items as text rows, inflating one category_list_item per action. Rows are recycled
 * through a holder stored as the view tag. The selected index gets the selected text colour, and
 * types 10 and 11 pick the selected or deselected icon. A tap on the text selects and loads that
 * action through TextItemClickListener.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.ralrotra.client2481274.R;
import cn.ralrotra.client2481274.view.CListGridImgTxtView;

import java.util.ArrayList;

public final class TextItemAdapter extends BaseAdapter {
    final CListGridImgTxtView view;
    private ArrayList items;
    private LayoutInflater inflater;

    public TextItemAdapter(CListGridImgTxtView v, ArrayList items) {
        this.view = v;
        this.items = items;
        // The string is the value of Context.LAYOUT_INFLATER_SERVICE, so this is the activity's
        // layout inflater.
        this.inflater = (LayoutInflater) CListGridImgTxtView.getActivity(v).getSystemService("layout_inflater");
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
        View rowView;
        ActionItem actionItem = (ActionItem) this.items.get(position);
        // A null entry returns the recycled view unchanged, or null if no recycled view was
        // offered.
        if (actionItem == null) {
            rowView = convertView;
        } else {
            TextItemHolder textItemHolder;
            // A recycled view without a holder tag is not reused; a new row is inflated instead.
            if (convertView == null || convertView.getTag() == null) {
                textItemHolder = new TextItemHolder(this);
                rowView = this.inflater.inflate(R.layout.category_list_item, null);
                textItemHolder.textView = (TextView) rowView.findViewById(R.id.item_text);
                textItemHolder.iconView = (ImageView) rowView.findViewById(R.id.item_state_icon);
                rowView.setTag(textItemHolder);
            } else {
                textItemHolder = (TextItemHolder) convertView.getTag();
                rowView = convertView;
            }
            if (CListGridImgTxtView.getSelectedIndex(this.view) == position) {
                textItemHolder.textView.setTextColor(this.view.getResources().getColor(R.color.list_text_selected));
            } else {
                textItemHolder.textView.setTextColor(this.view.getResources().getColor(R.color.list_text_normal));
            }
            // Other types do not set the icon, so the image stays whatever this row view last
            // held.
            if (actionItem.type == 10) {
                textItemHolder.iconView.setImageResource(R.drawable.ic_list_selected);
            } else if (actionItem.type == 11) {
                textItemHolder.iconView.setImageResource(R.drawable.ic_list_deselected);
            }
            textItemHolder.textView.setText(actionItem.title);
            // The listener is set on the text view rather than the whole row, so only taps on the
            // text select the action.
            textItemHolder.textView.setOnClickListener(new TextItemClickListener(this, actionItem));
        }
        return rowView;
    }
}
