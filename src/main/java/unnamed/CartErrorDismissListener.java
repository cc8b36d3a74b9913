/*
 * Closes the dialog on any button tap; the owner passed in is not kept, and which button was
 * pressed makes no difference.
 */
package unnamed;

import android.content.DialogInterface;

import cn.ralrotra.client2481274.view.WeShopOrderCartView;

/**
 * 弹出框点击事件监听器
 * 
 */
public final class CartErrorDismissListener implements DialogInterface.OnClickListener
{

    /**
     * Construct a new CartErrorDismissListener
     * 
     * @param owner 所有者
     */
    public CartErrorDismissListener(WeShopOrderCartView owner)
    {
    }

    @Override
    public final void onClick(DialogInterface dialog, int which)
    {
        dialog.dismiss();
    }
}
