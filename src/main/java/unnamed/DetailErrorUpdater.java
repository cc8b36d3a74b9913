/*
 * Runs after an order detail load fails and shows the page's current order again, together with
 * the network error text and the exception message.
 */
package unnamed;

import cn.ralrotra.client2481274.R;
import cn.ralrotra.client2481274.view.WeShopOrderDetailPage;

/**
 * 加载订单详情出错（网络等）：在界面线程显示订单和错误
 */
final class DetailErrorUpdater implements Runnable
{
    private final OrderDetailLoadTask task;
    private final Exception error;

    DetailErrorUpdater(OrderDetailLoadTask task, Exception error)
    {
        this.task = task;
        this.error = error;
    }

    @Override
    public final void run()
    {
        WeShopOrderDetailPage.showDetail(task.page, WeShopOrderDetailPage.getOrder(task.page),
                task.page.getContext().getString(R.string.network_error) + error.getMessage());
    }
}
