/*
 * Confirm-receipt button handler. It asks for confirmation in a dialog built on the order view's
 * activity. OK hands over to MyOrderConfirmListener, which receives this listener and through it
 * the order and view; Cancel just closes the dialog.
 */
package unnamed;

import android.app.AlertDialog;
import android.view.View;

import cn.ralrotra.client2481274.R;
import cn.ralrotra.client2481274.view.WeShopMyOrderView;

/**
 * 订单的“确认收货”按钮：先询问，确定后执行订单的第二个动作
 */
public final class MyOrderConfirmClickListener implements View.OnClickListener
{
    /**
     * 订单
     */
    final OrderData order;
    /**
     * 订单列表
     */
    final WeShopMyOrderView orderView;

    public MyOrderConfirmClickListener(OrderData order, WeShopMyOrderView view)
    {
        this.order = order;
        this.orderView = view;
    }

    @Override
    public final void onClick(View v)
    {
        new AlertDialog.Builder(WeShopMyOrderView.getActivity(orderView)).setMessage(R.string.order_confirm_receipt)
                .setPositiveButton(R.string.ok, new MyOrderConfirmListener(this)).setNegativeButton(R.string.cancel, null).show();
    }
}
