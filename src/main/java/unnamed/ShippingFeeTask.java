/*
 * Asks the server for the cart's shipping fee after a new receiver is picked. It builds the
 * WsOrderCartYunfeiCalculator URL from the cart id, the receiver's city id and the view's receiver
 * id, then parses a ShippingFeeResponse. The response goes to the cart view's handler inside a
 * ShippingFeeUpdater.
 */
package unnamed;

import cn.ralrotra.client2481274.BaseActivity;
import cn.ralrotra.client2481274.view.WeShopOrderCartView;

/**
 * Task,本线程不在主UI线程运行，因此访问速度可能会较慢
 */
final class ShippingFeeTask implements Runnable
{
    final CartActivityResultListener listener;
    private ReceiverInfo receiver;

    ShippingFeeTask(CartActivityResultListener listener, ReceiverInfo info)
    {
        this.listener = listener;
        this.receiver = info;
    }

    @Override
    public final void run()
    {
        try
        {
            BaseActivity activity = WeShopOrderCartView.getActivity(listener.cartView);
            String cartId = WeShopOrderCartView.getCartId(listener.cartView);
            int cityId = receiver.cityId;
            // Read from the view, which CartActivityResultListener sets before starting this task.
            long receiverId = WeShopOrderCartView.getReceiverId(listener.cartView);

            String url = AppConfig.getBaseUrl(activity, "");
            url += "/weshop/order/WsOrderCartYunfeiCalculator." + AppConfig.pageExtension;


            // For example, cart c1, city 10 and receiver 8 give
            // ?&cartId=c1&cityId=10&receiverId=8, followed by the common parameters.
            url += "?" + "&cartId=" + cartId
                    + "&cityId=" + cityId
                    + "&receiverId=" + receiverId
                    + AppConfig.getCommonParams(activity);

            // 网络访问，获取运费
            ShippingFeeResponse data = new ShippingFeeResponse(
                    HttpHelper.request(activity, url, 0, true, false));
            // 用Handler更新UI
            WeShopOrderCartView.getHandler(listener.cartView).post(
                    new ShippingFeeUpdater(this, data));
        }
        catch (Exception e)
        {
            // A failure is only printed; nothing is posted, so the fee and total stay as they
            // were.
            e.printStackTrace();
        }
    }
}
