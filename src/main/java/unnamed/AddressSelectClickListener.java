/*
 * Handles a tap on the cart's address area. It shows the progress dialog, then opens the
 * add-address page directly when the cart data has no receiver. Otherwise it starts
 * ReceiverInfoLoader on a new thread to fetch the saved receivers first. Both paths use request
 * code 60234, the code CartActivityResultListener checks.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.ralrotra.client2481274.BaseActivity;
import cn.ralrotra.client2481274.view.WeShopOrderCartView;

/**
 * 收货地址选择的点击事件监听器
 * 
 */
public final class AddressSelectClickListener implements View.OnClickListener
{
    final WeShopOrderCartView cartView;

    /**
     * 构造方法
     * 
     * @param cartView 所有者
     */
    public AddressSelectClickListener(WeShopOrderCartView cartView)
    {
        this.cartView = cartView;
    }

    @Override
    public final void onClick(View v)
    {
        // 显示提示对话框
        WeShopOrderCartView.getProgressDialog(cartView).show();
        // 首先判断是否有收货地址
        if (!WeShopOrderCartView.getCartData(cartView).hasReceiver)
        {
            // 切换到添加收货地址界面
            Intent i = new Intent(WeShopOrderCartView.getActivity(cartView),
                    BaseActivity.class);
            i.putExtra("IsModify", false);
            i.putExtra("IsFirst", true);
            ActionItem next = new ActionItem();
            next.actionType = 211;
            i.putExtra("ActionItem", next);
            WeShopOrderCartView.getActivity(cartView).startActivityForResult(i,
                    60234);
            // Dismissed here because no loader thread runs on this path; on the other path
            // ReceiverInfoLoader closes the dialog.
            WeShopOrderCartView.getProgressDialog(cartView).dismiss();
        }
        else
        {
            // 读取收货地址信息
            new Thread(new ReceiverInfoLoader(this)).start();
        }
    }
}
