/*
 * Loads the saved receivers with AppUtils.loadReceivers and opens the receiver selection page
 * (action type 210) with the list in the ReceiverInfo extra. It uses request 60234, the code
 * CartActivityResultListener checks.
 */
package unnamed;

import android.content.Intent;

import cn.ralrotra.client2481274.BaseActivity;
import cn.ralrotra.client2481274.view.WeShopOrderCartView;

/**
 * Loader Task,本线程不在主UI线程运行，因此访问速度可能会较慢
 */
final class ReceiverInfoLoader implements Runnable
{
    private AddressSelectClickListener listener;

    ReceiverInfoLoader(AddressSelectClickListener listener)
    {
        this.listener = listener;
    }

    @Override
    public final void run()
    {
        try
        {
            // 访问URL下载收货信息
            ReceiverList ri = AppUtils
                    .loadReceivers(WeShopOrderCartView.getActivity(listener.cartView));
            // 根据结果转入订单收货地址选择界面
            Intent i = new Intent(WeShopOrderCartView.getActivity(listener.cartView),
                    BaseActivity.class);
            ActionItem next = new ActionItem();
            next.actionType = 210;
            i.putExtra("ReceiverInfo", ri);
            i.putExtra("ActionItem", next);
            // The progress dialog shown by AddressSelectClickListener is dismissed after the page
            // starts and also in the catch block, so it closes either way; a failure opens no
            // page.
            WeShopOrderCartView.getActivity(listener.cartView).startActivityForResult(i,
                    60234);
            // 隐藏提示对话框
            WeShopOrderCartView.getProgressDialog(listener.cartView).dismiss();
        }
        catch (Exception e)
        {
            e.printStackTrace();
            // 隐藏提示对话框
            WeShopOrderCartView.getProgressDialog(listener.cartView).dismiss();
        }
    }
}
