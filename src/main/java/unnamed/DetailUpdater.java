/*
 * Posted by OrderDetailLoadTask when loading fails; it calls showDetail with the page's current
 * order and the stored response's status message.
 */
package unnamed;

import cn.ralrotra.client2481274.view.WeShopOrderDetailPage;

final class DetailUpdater implements Runnable
{
    private OrderDetailLoadTask task;

    DetailUpdater(OrderDetailLoadTask task)
    {
        this.task = task;
    }

    @Override
    public final void run()
    {
        WeShopOrderDetailPage.showDetail(task.page,
                WeShopOrderDetailPage.getOrder(task.page),
                WeShopOrderDetailPage.getResponse(task.page).status.message);
    }
}
