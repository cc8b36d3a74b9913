/*
 * Adapter for the my-orders list that builds each row in code and caches its views in a
 * MyOrderViewHolder stored as the row's tag. A row stacks date and status, then a 60dp image
 * beside title, price and count, then the address, then the total beside a button. Item texts and
 * the image come only from the order's first OrderSummary. The button shows only when there are at
 * least two actions and at least one item, and it confirms through the second action.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

import cn.ralrotra.client2481274.BaseActivity;
import cn.ralrotra.client2481274.R;
import cn.ralrotra.client2481274.view.WeShopMyOrderView;

/**
 * 我的订单的行：时间、状态、第一件商品的图片、名称、价格和件数、收货地址、合计，
 * 有两个以上动作时带确认收货（第二个动作）的按钮
 */
public final class MyOrderAdapter extends BaseAdapter
{
    private final WeShopMyOrderView view;
    private final ArrayList<OrderData> orders;

    public MyOrderAdapter(WeShopMyOrderView view, ArrayList<OrderData> orders)
    {
        this.view = view;
        this.orders = orders;
    }

    @Override
    public int getCount()
    {
        return orders.size();
    }

    @Override
    public Object getItem(int position)
    {
        return orders.get(position);
    }

    @Override
    public long getItemId(int position)
    {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        BaseActivity activity = WeShopMyOrderView.getActivity(view);
        MyOrderViewHolder holder;
        View row = convertView;
        if (row == null)
        {
            // A holder is created only for a new row; recycled rows take theirs back from the tag
            // below.
            holder = new MyOrderViewHolder(view);
            LinearLayout layout = new LinearLayout(activity);
            layout.setOrientation(LinearLayout.VERTICAL);
            // Padding values are raw pixels, while the image size is converted from dp.
            layout.setPadding(16, 12, 16, 12);
            // Keeps the focusable button from taking focus away from the row, so row clicks still
            // reach the list.
            layout.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
            LinearLayout top = new LinearLayout(activity);
            // Weight 1 makes the date fill the spare width, pushing the status to the right edge.
            holder.dateView = addText(top, 1);
            holder.statusView = addText(top, 0);
            layout.addView(top);
            LinearLayout item = new LinearLayout(activity);
            int size = BitmapUtil.dipToPx(activity, 60);
            holder.imageView = new ImageView(activity);
            item.addView(holder.imageView, new LinearLayout.LayoutParams(size, size));
            LinearLayout text = new LinearLayout(activity);
            text.setOrientation(LinearLayout.VERTICAL);
            text.setPadding(12, 0, 0, 0);
            holder.titleView = addText(text, 0);
            holder.priceView = addText(text, 0);
            holder.countView = addText(text, 0);
            item.addView(text);
            layout.addView(item);
            holder.addressView = addText(layout, 0);
            LinearLayout bottom = new LinearLayout(activity);
            holder.totalView = addText(bottom, 1);
            Button confirm = new Button(activity);
            // The fixed id lets both new and recycled rows find the button again with
            // findViewById.
            confirm.setId(R.id.order_confirm_button);
            bottom.addView(confirm);
            layout.addView(bottom);
            row = layout;
            row.setTag(holder);
        }
        else
        {
            holder = (MyOrderViewHolder) row.getTag();
        }
        OrderData order = orders.get(position);
        holder.dateView.setText(order.date);
        holder.statusView.setText(order.state);
        holder.addressView.setText(activity.getString(R.string.address_receiver) + order.address);
        holder.totalView.setText(activity.getString(R.string.order_total, order.total));
        // With no items, the title, price, count and image are not set here, and the button is
        // hidden below.
        if (!order.orders.isEmpty())
        {
            OrderSummary first = order.orders.get(0);
            holder.titleView.setText(first.title);
            holder.priceView.setText(activity.getString(R.string.currency_symbol) + first.price);
            holder.countView.setText(first.count + activity.getString(R.string.count));
            // Reads back the pixel size given to the image's layout params at creation, so the
            // requested image matches the view.
            int size = holder.imageView.getLayoutParams().width;
            activity.imageLoader.loadImage(activity, AppUtils.buildImageUrl(activity, first.image, size, size), holder.imageView,
                    activity.defaultImage, size, size, null, 0);
        }
        Button confirm = (Button) row.findViewById(R.id.order_confirm_button);
        // Example: two actions and one item make it visible; one action, or an empty item list,
        // hides it.
        confirm.setVisibility(order.actions.size() > 1 && !order.orders.isEmpty() ? View.VISIBLE : View.GONE);
        if (order.actions.size() > 1)
        {
            confirm.setText(order.actions.get(1).title);
            // A new listener is set on every bind, replacing the one a recycled row held for its
            // earlier order.
            confirm.setOnClickListener(new MyOrderConfirmClickListener(order, view));
        }
        return row;
    }

    /**
     * Adds a TextView to the parent. A positive weight sets width 0 so the weight shares out the
     * spare space; weight 0 wraps the content.
     */
    private TextView addText(LinearLayout parent, float weight)
    {
        TextView text = new TextView(parent.getContext());
        parent.addView(text, new LinearLayout.LayoutParams(weight > 0 ? 0 : LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT, weight));
        return text;
    }
}
