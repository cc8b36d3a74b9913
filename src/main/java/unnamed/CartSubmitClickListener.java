/*
 * When the cart data has an address, shows the progress dialog and posts a CartSubmitHandler that
 * carries this listener to the cart view's handler.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client2481274.view.WeShopOrderCartView;

/**
 * 提交按钮的点击事件监听器
 * 
 */
public final class CartSubmitClickListener implements View.OnClickListener
{

    final WeShopOrderCartView cartView;

    /**
     * Construct a new CartSubmitClickListener
     * 
     * @param cartView 所有者
     */
    public CartSubmitClickListener(WeShopOrderCartView cartView)
    {
        this.cartView = cartView;
    }

    @Override
    public final void onClick(View v)
    {
        // With a null address, only an error dialog is shown and the progress dialog stays hidden.
        if (WeShopOrderCartView.getCartData(cartView).address != null)
        {
            // 显示提示对话框
            WeShopOrderCartView.getProgressDialog(cartView).show();
            // 调用handler访问网络
            WeShopOrderCartView.getHandler(cartView).post(
                    new CartSubmitHandler(this));
        }
        else
        {
            // 错误弹窗
            WeShopOrderCartView.showError(cartView,
                    WeShopOrderCartView.getActivity(cartView), "请填写收货地址！");
        }
    }
}
