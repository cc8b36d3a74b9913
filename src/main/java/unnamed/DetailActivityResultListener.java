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
        // Only result code 60234 is acted on, and that code is passed to the refresh task. Other
        // codes are ignored.
        if (resultCode == 60234)
        {
            new Thread(new DetailRefreshTask(this, resultCode));
        }
    }
}
