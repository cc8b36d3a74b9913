/*
 * Runs after a child page returns to the order detail; only result code 60235 starts the page's
 * refresh task on another thread, and any other code does nothing.
 */
package unnamed;

import cn.ralrotra.client2481274.view.WeShopOrderDetailPage;

/**
 * 线程Task,根据子页面的返回值刷新订单详情
 */
final class DetailRefreshTask implements Runnable
{
    private DetailActivityResultListener listener;
    private int resultCode;

    DetailRefreshTask(DetailActivityResultListener listener, int resultCode)
    {
        this.listener = listener;
        this.resultCode = resultCode;
    }

    @Override
    public final void run()
    {
        if (resultCode == 60235)
        {
            new Thread(WeShopOrderDetailPage.getRefreshTask(listener.page)).start();
        }
    }
}
