/*
 * Worker for the add-to-cart click. If the page reports a login, it shows the progress dialog,
 * sends the item id, sku id and picker quantity to the cart-add endpoint and parses the reply into
 * a CartResult. Results are posted to the page's handler: a success with a count above zero posts
 * CartSuccessRunnable, a failure posts CartFailRunnable, and any exception posts CartErrorRunnable
 * with that exception. The dialog is dismissed on every path.
 */
package unnamed;

import android.os.Looper;

import cn.ralrotra.client2481274.BaseActivity;
import cn.ralrotra.client2481274.view.WeShopDetailPageView;

final class ShopCartRunnable implements Runnable {
    final AddCartClickListener owner;

    ShopCartRunnable(AddCartClickListener owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        try {
            // Gives this thread its own Looper. After the request, it quits once its queue is
            // empty, so loop() returns and the thread ends.
            Looper.prepare();

            // Without a login no request is sent; the thread only dismisses the dialog and ends.
            if (WeShopDetailPageView.isLoggedIn(owner.view)) {
                WeShopDetailPageView.getProgressDialog(owner.view).show();
                BaseActivity activity = WeShopDetailPageView.getActivity(owner.view);
                long itemID = WeShopDetailPageView.getItemId(owner.view);
                long skuId = WeShopDetailPageView.getSkuId(owner.view);
                int quantity = WeShopDetailPageView.getQuantityPicker(owner.view).getQuantity();

                String url = AppConfig.getBaseUrl(activity, "") + "/weshop/order/WsShopCartAdd." + AppConfig.pageExtension
                        + "?ItemID=" + itemID + "&SkuId=" + skuId + "&Num=" + quantity
                        + AppConfig.getCommonParams(activity);

                String json = HttpHelper.request(activity, url, 0, true, false);

                final CartResult result = new CartResult(json);

                if (result.status.success) {
                    // A successful reply with a count of zero or less posts nothing, so the badge
                    // stays as it was.
                    if (result.count > 0) {
                        WeShopDetailPageView.getHandler(owner.view).post(new CartSuccessRunnable(this, result));
                    }
                } else {
                    WeShopDetailPageView.getHandler(owner.view).post(new CartFailRunnable(this, result));
                }
            }

            WeShopDetailPageView.getProgressDialog(owner.view).dismiss();
            Looper.myLooper().quitSafely();
            Looper.loop();
        } catch (Exception e) {
            // An exception is thrown before loop() is reached, so the thread still ends even
            // though the Looper is never quit here.
            e.printStackTrace();
            WeShopDetailPageView.getProgressDialog(owner.view).dismiss();
            WeShopDetailPageView.getHandler(owner.view).post(new CartErrorRunnable(this, e));
        }
    }
}
