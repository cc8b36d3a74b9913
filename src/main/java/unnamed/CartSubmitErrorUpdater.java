/*
 * Posted by CartSubmitTask after a failed submit; it shows the response's status message in the
 * cart view's error dialog, reaching the view through task.task.listener.cartView.
 */
package unnamed;

import cn.ralrotra.client2481274.view.WeShopOrderCartView;

/**
 * Submit Error Updater
 */

final class CartSubmitErrorUpdater implements Runnable
{
    private CartSubmitResponse response;
    private CartSubmitTask task;

    CartSubmitErrorUpdater(CartSubmitTask task, CartSubmitResponse response)
    {
        this.task = task;
        this.response = response;
    }

    @Override
    public final void run()
    {
        // The message comes from the parsed server response, not from an exception.
        WeShopOrderCartView.showError(task.task.listener.cartView,
                WeShopOrderCartView.getActivity(task.task.listener.cartView),
                response.status.message);
    }
}
