/*
 * On confirm, fills in missing parameters on the URLs of the order's first two actions, marks the
 * second action for refresh and runs it through ActionHelper with the order view's activity.
 */
package unnamed;

import android.content.DialogInterface;

import cn.ralrotra.client2481274.view.WeShopMyOrderView;

/**
 * 确认对话框的点击事件监听器
 */

final class MyOrderConfirmListener implements DialogInterface.OnClickListener
{
    private MyOrderConfirmClickListener owner;

    MyOrderConfirmListener(MyOrderConfirmClickListener owner)
    {
        this.owner = owner;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which)
    {

        // 补充必要参数
        if (owner.order.actions.get(1).url.indexOf("itemid") < 0)
        {
            // Each parameter is appended only when its name is not already a substring of the URL,
            // so repeated confirms never add it twice; itemid and OID come from the first entry in
            // orders.
            owner.order.actions.get(1).url += "&itemid="
                    + owner.order.orders.get(0).itemId;
        }
        if (owner.order.actions.get(1).url.indexOf("OID") < 0)
        {
            owner.order.actions.get(1).url += "&OID="
                    + owner.order.orders.get(0).orderId;
        }
        if (owner.order.actions.get(0).url.indexOf("toUID") < 0)
        {
            owner.order.actions.get(0).url += "&toUID="
                    + owner.order.userId;
        }

        // 设置待刷新
        owner.order.actions.get(1).refresh = true;
        // 执行第二个动作
        ActionHelper.runAction(WeShopMyOrderView.getActivity(owner.orderView), owner.order.actions
                        .get(1), null);
    }
}
