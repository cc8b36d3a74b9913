/*
 * Caches the child views of one cart row for CartListAdapter; each holder gets either the
 * layout_afteritems fields or the layout_item fields, never both.
 */
package unnamed;

import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.ralrotra.client2481274.view.WeShopOrderCartView;

/**
 * 购物车条目视图的缓存
 * 
 */
public final class CartItemViewHolder
{
    /**
     * Construct a new CartItemViewHolder
     * 
     * @param owner 所有者
     */
    CartItemViewHolder(WeShopOrderCartView owner)
    {
    }

    TextView sellerView;
    TextView labelView;
    TextView freightView;
    TextView shopView;
    TextView discountView;
    TextView tagView;
    LinearLayout extraLayout;
    TextView nameView;
    TextView priceView;
    EditText commentInput;
    /**
     * Kept so the next bind can detach it before the recycled box serves another row.
     */
    TextWatcher commentWatcher;

}
