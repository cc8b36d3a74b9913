package unnamed;

import android.content.DialogInterface;

import cn.ralrotra.client2481274.view.WeShopMyOrderView;

/**
 * 确认对话框的点击事件监听器
 */

final class MyOrderConfirmListener implements DialogInterface.OnClickListener
{
    private MyOrderConfirmTask owner;

    MyOrderConfirmListener(MyOrderConfirmTask owner)
    {
        this.owner = owner;
    }

    /**
     * Needs at least two actions and one order. Each parameter is appended only when its name does
     * not already appear in the URL, so repeated clicks do not add it twice.
     */
    @Override
    public final void onClick(DialogInterface dialog, int which)
    {

        // 补充必要参数
        if (((ActionItem) owner.adapter.actions.get(1)).url.indexOf("itemid") < 0)
        {
            ((ActionItem) owner.adapter.actions.get(1)).url += "&itemid="
                    + ((OrderSummary) owner.adapter.orders.get(0)).itemId;
        }
        if (((ActionItem) owner.adapter.actions.get(1)).url.indexOf("OID") < 0)
        {
            ((ActionItem) owner.adapter.actions.get(1)).url += "&OID="
                    + ((OrderSummary) owner.adapter.orders.get(0)).orderId;
        }
        if (((ActionItem) owner.adapter.actions.get(0)).url.indexOf("toUID") < 0)
        {
            ((ActionItem) owner.adapter.actions.get(0)).url += "&toUID="
                    + owner.adapter.userId;
        }

        // 设置待刷新
        ((ActionItem) owner.adapter.actions.get(1)).refresh = true;
        // 执行第二个动作
        ActionHelper.runAction(WeShopMyOrderView.getActivity(owner.launcher), (ActionItem) owner.adapter.actions
                        .get(1), null);
    }
}
