/*
 * Applies a submit result to WeShopOrderSubmitView. On success it shows the result, then takes a
 * new price and a new freight amount from it when they are present, reprinting the total after
 * each. On failure it shows the status message as an error.
 */
package unnamed;

import cn.ralrotra.client2481274.view.WeShopOrderSubmitView;

/**
 * 线程类，用来更新UI
 */

final class OrderSubmitUpdater implements Runnable
{
    private OrderSubmitResult result;
    private OrderSubmitFetcher task;

    OrderSubmitUpdater(OrderSubmitFetcher task, OrderSubmitResult result)
    {
        this.task = task;
        this.result = result;
    }

    @Override
    public final void run()
    {
        if (result.status.success)
        {
            WeShopOrderSubmitView.showResult(task.owner.view, result);
            // The price is used only when code is above 0 and detail.value is non-null and
            // non-empty, and the value must parse as a double. The total is then rebuilt from
            // getTotalValue with two decimals, so a total of 19.9 prints as 19.90.
            if (result.priceInfo.code>0 )
            {
                if (result.priceInfo.detail!=null)
                    if(result.priceInfo.detail.value!=null)
                        if(!result.priceInfo.detail.value.equals(""))
                        {
                            WeShopOrderSubmitView.setActiveTag(task.owner.view,WeShopOrderSubmitView.getPriceTag(task.owner.view));
                            WeShopOrderSubmitView.setPrice(task.owner.view,Double.parseDouble(result.priceInfo.detail.value));
                            WeShopOrderSubmitView.setTotalTag(task.owner.view,WeShopOrderSubmitView.getPriceTag(task.owner.view));
                            WeShopOrderSubmitView.getTotalView(task.owner.view).setText(WeShopOrderSubmitView.getTotalLabel(task.owner.view)+String.format("%.2f",WeShopOrderSubmitView.getTotalValue(task.owner.view)));
                        }
            }
            // Freight follows the same pattern without a code check; the active and total tags
            // switch to the freight tag before the total is reprinted.
            if (result.freightInfo != null)
                    if(result.freightInfo.amount!=null)
                        if(!result.freightInfo.amount.value.equals(""))
                        {
                            WeShopOrderSubmitView.setActiveTag(task.owner.view,WeShopOrderSubmitView.getFreightTag(task.owner.view));
                            WeShopOrderSubmitView.setFreight(task.owner.view,Double.parseDouble(result.freightInfo.amount.value));
                            WeShopOrderSubmitView.setTotalTag(task.owner.view,WeShopOrderSubmitView.getFreightTag(task.owner.view));
                            WeShopOrderSubmitView.getTotalView(task.owner.view).setText(WeShopOrderSubmitView.getTotalLabel(task.owner.view)+String.format("%.2f",WeShopOrderSubmitView.getTotalValue(task.owner.view)));
                        }
        }
        else
        {
            WeShopOrderSubmitView.showError(task.owner.view,
                    WeShopOrderSubmitView.getActivity(task.owner.view),
                    result.status.message);
        }
    }
}
