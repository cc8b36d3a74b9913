/*
 * Applies a shipping-fee response to the cart. It rewrites the freight entry of each price group
 * whose item the response covers and redraws the list. It then passes the shipping parameters to
 * appendParam, stores each positive-code fee and reprints the total. A failed response only shows
 * its status message.
 */
package unnamed;

import cn.ralrotra.client2481274.R;
import cn.ralrotra.client2481274.view.WeShopOrderCartView;

import java.util.ArrayList;

/**
 * Shipping Fee Updater
 */

final class ShippingFeeUpdater implements Runnable
{
    private ShippingFeeResponse response;
    private ShippingFeeTask task;

    ShippingFeeUpdater(ShippingFeeTask task, ShippingFeeResponse response)
    {
        this.task = task;
        this.response = response;
    }

    @Override
    public final void run()
    {
        // 收到数据后刷新UI
        if (response.status.success)
        {

            // 把新数据填充到界面相应的位置
            for (int i = 0; i < task.listener.cartView.priceGroups.size(); i++)
            {
                // Element 0 of each group is taken as the freight entry, so every group needs at
                // least one OrderItemPrice; it is changed in place, in the same group the adapter
                // passes to fillExtras.
                OrderItemPrice freight = (OrderItemPrice) ((ArrayList) task.listener.cartView.priceGroups.get(i)).get(0);
                for (int j = 0; j < response.items.size(); j++)
                {
                    if (freight.itemId == ((ShippingFeeItem) response.items.get(j)).itemId)
                    {
                        // Codes -1 and 0 show the shipping_fee string with the fee text; code 1
                        // shows the fee text as the label and the detail's description as the
                        // value; any other code leaves the entry unchanged.
                        switch (((ShippingFeeItem) response.items.get(j)).fee.code)
                        {
                        case -1:
                        case 0:
                        {
                            freight.label = WeShopOrderCartView.getActivity(task.listener.cartView)
                                    .getResources().getString(R.string.shipping_fee);
                            freight.value = ((ShippingFeeItem) response.items.get(j)).fee.text;
                            break;
                        }
                        case 1:
                        {
                            freight.label = ((ShippingFeeItem) response.items.get(j)).fee.text;
                            freight.value = ((ShippingFeeItem) response.items.get(j)).fee.detail
                                    .describe();
                            break;
                        }
                        }
                    }
                }
            }
            // 刷新UI
            task.listener.adapter.notifyDataSetChanged();

            WeShopOrderCartView.appendParam(task.listener.cartView, WeShopOrderCartView
                    .getShippingParams(task.listener.cartView));

            for (int i = 0; i < response.items.size(); i++)
            {
                ShippingFee sf = ((ShippingFeeItem) response.items.get(i)).fee;

                // Only codes above 0 with a non-empty detail value reach setShippingFee, once per
                // such item in response order; the value must parse as a double, so "8" gives 8.0.
                if (sf.code > 0)
                {

                    if (sf.detail != null)
                        if (sf.detail.value != null)
                            if (!sf.detail.value.equals(""))
                            {
                                WeShopOrderCartView.setShippingFee(task.listener.cartView,
                                        Double.parseDouble(sf.detail.value));
                            }
                }
            }

            // Reprinted from getTotalValue with two decimals after the fees are stored, so 58.5
            // shows as the label plus 58.50.
            WeShopOrderCartView.getTotalView(task.listener.cartView).setText(
                    WeShopOrderCartView.getTotalLabel(task.listener.cartView)
                              + String.format( "%.2f", WeShopOrderCartView.getTotalValue(task.listener.cartView)));
        }
        else
        {
            WeShopOrderCartView
                    .showError(task.listener.cartView,
                            WeShopOrderCartView.getActivity(task.listener.cartView),
                            response.status.message);
        }
    }
}
