/*
 * Fetches the order detail from the URL of the current order's action through AppUtils.fetchDetail
 * and stores the result back on the page. A successful stored response calls page.refresh(). A
 * failed one posts DetailUpdater, and an exception posts DetailErrorUpdater, both through the
 * page's handler.
 */
package unnamed;

import cn.ralrotra.client2481274.view.WeShopOrderDetailPage;

/**
 * 加载订单详情的Task
 */
public final class OrderDetailLoadTask implements Runnable
{

    /**
     * Construct a new OrderDetailLoadTask
     * 
     * @param page 所有者
     */
    public OrderDetailLoadTask(WeShopOrderDetailPage page)
    {
        this.page = page;
    }

    final WeShopOrderDetailPage page;

    @Override
    public final void run()
    {
        try
        {
            // 执行网络访问
            WeShopOrderDetailPage.setOrder(page, AppUtils.fetchDetail(WeShopOrderDetailPage.getOrder(page),
                    WeShopOrderDetailPage.getOrder(page).action.url));
            // Success is read from the page's stored response, not from the order just fetched.
            if (WeShopOrderDetailPage.getResponse(page).status.success)
            {
                page.refresh();
            }
            else
            {
                // 通知主UI线程显示错误
                WeShopOrderDetailPage.getHandler(page).post(new DetailUpdater(this));
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
            // 通知主UI线程
            WeShopOrderDetailPage.getHandler(page).post(new DetailErrorUpdater(this, e));
        }
    }
}
