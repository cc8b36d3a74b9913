/*
 * Caches the text and image views of one order list row; the constructor ignores its owner, and
 * every field starts null until filled.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

import cn.ralrotra.client2481274.view.WeShopMyOrderView;

/**
 * 订单列表项视图的缓存
 */

public final class MyOrderViewHolder
{
    TextView statusView;
    ImageView imageView;
    TextView addressView;
    TextView priceView;
    TextView dateView;
    TextView titleView;
    TextView countView;
    TextView totalView;

    MyOrderViewHolder(WeShopMyOrderView owner)
    {
    }
}
