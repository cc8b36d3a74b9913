/*
 * Runs the actionUrl stored in the cart data through ActionHelper.runAction, with the cart view's
 * activity as context and null as the last argument.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client2481274.view.WeShopOrderCartView;

/**
 * 购物车动作的点击事件监听器
 * 
 */
public final class CartAddressClickListener implements View.OnClickListener
{

    private WeShopOrderCartView view;

    /**
     * Construct a new CartAddressClickListener
     * 
     * @param owner 所有者
     */
    public CartAddressClickListener(WeShopOrderCartView owner)
    {
        view = owner;
    }

    @Override
    public final void onClick(View v)
    {
        // 执行购物车数据中的动作
        ActionHelper.runAction(WeShopOrderCartView.getActivity(view),
                WeShopOrderCartView.getCartData(view).actionUrl, null);
    }
}
