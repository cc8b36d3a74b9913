package unnamed;

import android.content.Intent;

import cn.ralrotra.client2481274.view.WeShopOrderDetailPage;

/**
 * 子Activity返回值监听器
 * 
 */
public final class DetailActivityResultListener implements
        ActivityResultCallback
{
    final WeShopOrderDetailPage page;

    /**
     * Construct a new DetailActivityResultListener
     * 
     * @param page 所有者
     */
    public DetailActivityResultListener(WeShopOrderDetailPage page)
    {
        this.page = page;
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode,
            Intent data)
    {
        // Only request code 60234 (a page that the detail opened) is acted on, and its result code is
        // passed to the refresh task. Other requests are ignored.
        if (requestCode == 60234)
        {
            new Thread(new DetailRefreshTask(this, resultCode)).start();
        }
    }
}
