/*
 * Calls AppUtils.submitOrder with the submit view's activity, action parameter, type id, address
 * id and extra parameters, and hands the OrderSubmitResult to OrderSubmitUpdater, which applies it
 * to the view.
 */
package unnamed;

import cn.ralrotra.client2481274.R;
import cn.ralrotra.client2481274.view.WeShopOrderSubmitView;

/**
 * 线程类，用来异步提交订单
 */
final class OrderSubmitFetcher implements Runnable
{
    /**
     * OrderSubmitUpdater reaches the view through this field, as task.owner.view.
     */
    final OrderSubmitLoader owner;

    OrderSubmitFetcher(OrderSubmitLoader owner)
    {
        this.owner = owner;
    }

    /**
     * Runs off the UI thread: submits the order with the view's current parameters, then posts the
     * result back through the view's Handler. A failure posts the error.
     */
    @Override
    public final void run()
    {
        try
        {
            // 访问URL提交订单
            OrderSubmitResult result = AppUtils
                    .submitOrder(WeShopOrderSubmitView.getActivity(owner.view),
                            WeShopOrderSubmitView.getSubmitData(owner.view).actionParam,
                            WeShopOrderSubmitView.getTypeId(owner.view),
                            WeShopOrderSubmitView.getAddressId(owner.view),
                            WeShopOrderSubmitView.getSubmitData(owner.view).extraParams
                            );
            // 通过Handler来更新UI
            WeShopOrderSubmitView.getHandler(owner.view).post(
                    new OrderSubmitUpdater(this, result));
        }
        catch (final Exception e)
        {
            e.printStackTrace();
            // e is final so the anonymous Runnable can use it; the dialog text is the
            // network_error string followed by the exception message.
            WeShopOrderSubmitView.getHandler(owner.view).post(new Runnable() { public void run() {
                WeShopOrderSubmitView.showError(owner.view, WeShopOrderSubmitView.getActivity(owner.view),
                        WeShopOrderSubmitView.getActivity(owner.view).getString(R.string.network_error) + e.getMessage()); } });
        }
    }
}
