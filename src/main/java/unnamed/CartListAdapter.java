/*
 * Renders cart rows from a list of CartItem objects and picks one of two layouts per row. Rows
 * with a non-null sellerName use layout_afteritems, with a name, a total price and a comment box.
 * The rest use layout_item, with item text, price, freight, a quantity range and optional extras.
 * A recycled view is reused only when its cached CartItemViewHolder matches the layout the row
 * needs. Each comment box gets a CartCommentWatcher bound to its CartItem, and focusedPosition
 * puts focus back on the right box across redraws.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.ralrotra.client2481274.BaseActivity;
import cn.ralrotra.client2481274.R;
import cn.ralrotra.client2481274.component.MyRange;
import cn.ralrotra.client2481274.view.WeShopOrderCartView;

import java.util.ArrayList;
import java.util.List;

/**
 * 根据CartData对象生成列表项的适配器
 * 
 */
public final class CartListAdapter extends BaseAdapter
{
    final WeShopOrderCartView cartView;
    private BaseActivity context;
    private LayoutInflater inflater;
    private ArrayList<CartItem> items = new ArrayList<CartItem>();
    /**
     * -1 means no row; otherwise it is the position whose comment box asks for focus again when
     * getView redraws it.
     */
    int focusedPosition = -1;


    /**
     * Construct a new CartListAdapter
     * 
     * @param cartView 所有者
     * @param items CartItem项
     * @param context 所在Activity
     */
    public CartListAdapter(WeShopOrderCartView cartView,
            ArrayList<CartItem> items, BaseActivity context)
    {
        super();
        this.cartView = cartView;
        this.context = context;

        // The caller's list is held by reference, so later changes to it show up on the next
        // getCount or getView.
        this.items = items;
        inflater = LayoutInflater.from(this.context);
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
        // The position doubles as the id, so an id follows the position rather than staying with
        // an item.
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent)
    {
        View holder = null;
        CartItemViewHolder h = null;
        if (convertView == null)
        {
            if (items.get(position).sellerName != null
                    && !equals(items.get(position).sellerName))
            {
                h = new CartItemViewHolder(cartView);
                // 装载自定义模板
                holder = inflater.inflate(R.layout.layout_afteritems, null);
                h.nameView = (TextView) holder.findViewById(R.id.name);
                h.priceView = (TextView) holder.findViewById(R.id.price);
                h.commentInput = (EditText) holder.findViewById(R.id.comment_edit);

            }
            else
            {
                h = new CartItemViewHolder(cartView);
                // 装载自定义模板
                holder = inflater.inflate(R.layout.layout_item, null);
                h.sellerView = (TextView) holder.findViewById(R.id.seller);
                h.labelView = (TextView) holder.findViewById(R.id.label);
                h.freightView = (TextView) holder.findViewById(R.id.freight);
                h.shopView = (TextView) holder.findViewById(R.id.shopCard);
                holder.findViewById(R.id.all_num);
                holder.findViewById(R.id.reduce_num);
                h.discountView = (TextView) holder.findViewById(R.id.sub);
                h.tagView = (TextView) holder.findViewById(R.id.sales_tag);
                h.extraLayout = (LinearLayout) holder
                        .findViewById(R.id.extras_value);
            }
            holder.setTag(h);
        }
        else
        {
            h = (CartItemViewHolder) convertView.getTag();

            // A recycled view built for the other layout is not reused. If the row needs the
            // comment layout but the cached holder has no nameView, or needs the item layout but
            // has no sellerView, a fresh view is inflated and tagged.
            if (items.get(position).sellerName != null
                    && h.nameView == null)
            {
                h = new CartItemViewHolder(cartView);
                holder = inflater.inflate(R.layout.layout_afteritems, null);
                h.nameView = (TextView) holder.findViewById(R.id.name);
                h.priceView = (TextView) holder.findViewById(R.id.price);
                h.commentInput = (EditText) holder.findViewById(R.id.comment_edit);

                holder.setTag(h);
            }
            else if (items.get(position).sellerName == null
                    && h.sellerView == null)
            {
                h = new CartItemViewHolder(cartView);
                holder = inflater.inflate(R.layout.layout_item, null);
                h.sellerView = (TextView) holder.findViewById(R.id.seller);
                h.labelView = (TextView) holder.findViewById(R.id.label);
                h.freightView = (TextView) holder.findViewById(R.id.freight);
                h.shopView = (TextView) holder.findViewById(R.id.shopCard);
                holder.findViewById(R.id.all_num);
                holder.findViewById(R.id.reduce_num);
                h.discountView = (TextView) holder.findViewById(R.id.sub);
                h.tagView = (TextView) holder.findViewById(R.id.sales_tag);
                h.extraLayout = (LinearLayout) holder
                        .findViewById(R.id.extras_value);
                holder.setTag(h);
            }
            else
            {
                // The holder already matches this row's layout, so the recycled view is kept and
                // only its contents are refilled below.
                holder = convertView;
            }
        }

        // 为界面中的相应对象设置内容
        CartItem ci = items.get(position);
        if (items.get(position).sellerName != null
                && !equals(items.get(position).sellerName))
        {
            h.nameView.setText(ci.sellerName);
            // For example, a price of 25.5 shows as the total label followed by 25.50.
            h.priceView.setText(WeShopOrderCartView.getTotalLabel(cartView)
                    + String.format("%.2f", ci.price));

            // 设置文本框的触摸监听事件
            h.commentInput.setOnTouchListener(new CartFocusTouchListener(this, position));
            // 文本框的事件监听器：换下复用的文本框上一行的监听器和文字
            h.commentInput.removeTextChangedListener(h.commentWatcher);
            // The old watcher was removed just before, so this setText cannot write into the
            // previous row's CartItem; the compare skips setText when the box already shows the
            // same text.
            if (!ci.comment.comment.equals(h.commentInput.getText().toString()))
            {
                h.commentInput.setText(ci.comment.comment);
            }
            // A new watcher per bind ties edits to this row's CartItem; storing it in the holder
            // lets the next bind remove it.
            h.commentWatcher = new CartCommentWatcher(this, ci);
            h.commentInput.addTextChangedListener(h.commentWatcher);
            // 先清除焦点，再恢复记录的焦点位置
            h.commentInput.clearFocus();
            // clearFocus runs first so a recycled box that held focus for another row lets it go;
            // only the row equal to focusedPosition asks for focus back.
            if (focusedPosition != -1 && focusedPosition == position)
            {
                h.commentInput.requestFocus();
            }
        }
        else
        {
            h.sellerView.setText(ci.itemName);
            h.labelView.setText(ci.priceLabel
                    + context.getResources().getString(R.string.count)
                    + "  ");
            h.freightView.setText(ci.priceText);
            h.shopView.setText(ci.freight.describe());
            // 数量：这一行的商品
            cartView.bindRange((MyRange) holder.findViewById(R.id.all_num), ci);
            // Extras come from cartView.priceGroups under the item's extrasKey; ShippingFeeUpdater
            // rewrites entries in those groups, so a notifyDataSetChanged after a fee update
            // redraws them here.
            if (ci.hasExtras)
            {
                h.extraLayout.setVisibility(View.VISIBLE);
                cartView.fillExtras((List) cartView.priceGroups.get(ci.extrasKey),
                        h.extraLayout);
            }
            else
            {
                h.extraLayout.setVisibility(View.GONE);
            }
            // tagView follows discountFlag and shows discountText, while discountView follows
            // tagFlag and shows tagText; a flag of 0 hides the view.
            if (ci.discountFlag == 0)
            {
                h.tagView.setVisibility(View.GONE);
            }
            else
            {
                h.tagView.setVisibility(View.VISIBLE);
                h.tagView.setText(ci.discountText);
            }
            if (ci.tagFlag == 0)
            {
                h.discountView.setVisibility(View.GONE);
            }
            else
            {
                h.discountView.setVisibility(View.VISIBLE);
                h.discountView.setText(ci.tagText);
            }
        }
        // Either the freshly inflated view or the recycled convertView, always the one whose tag
        // is h.
        return holder;
    }
}
