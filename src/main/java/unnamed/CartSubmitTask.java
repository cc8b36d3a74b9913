/*
 * Submits the cart as an order. Each non-empty seller comment goes to appendParam, then the
 * WsOrderCartSubmit URL is built from the cart id, invoice title and content, receiver id and
 * order identity. The request goes out through HttpHelper.request, and the reply is parsed into a
 * CartSubmitResponse. On success it sets result 10009 and opens either the payment page or the
 * finish page. A failed response or an exception posts an error to the cart view's handler.
 */
package unnamed;

import android.content.Intent;

import cn.ralrotra.client2481274.BaseActivity;
import cn.ralrotra.client2481274.R;
import cn.ralrotra.client2481274.WeShopPayActivity;
import cn.ralrotra.client2481274.view.WeShopOrderCartView;

import java.net.URLEncoder;

/**
 * 提交Task,本线程不在主UI线程运行，因此访问速度可能会较慢
 */
final class CartSubmitTask implements Runnable
{
    final CartSubmitHandler task;

    CartSubmitTask(CartSubmitHandler task)
    {
        this.task = task;
    }

    @Override
    public final void run()
    {
        try
        {
            // 拼接买家留言参数
            for (int i = 0; i < task.listener.cartView.sellerComments.size(); i++)
            {
                // Empty comments are skipped; for example, index 2 with "fast please" passes
                // "&sellerComment_2=fast+please", because the one-argument URLEncoder.encode turns
                // spaces into plus signs using the platform default charset.
                if (!task.listener.cartView.sellerComments.get(i).comment.equals(""))
                {
                        WeShopOrderCartView.appendParam(task.listener.cartView,
                                "&sellerComment_"
                                        + task.listener.cartView.sellerComments.get(i).index
                                        + "="
                                        + URLEncoder.encode(task.listener.cartView.sellerComments.get(i).comment));
                }
            }

            // 访问URL创建订单
            BaseActivity activity = WeShopOrderCartView
                    .getActivity(task.listener.cartView);
            String cartId = WeShopOrderCartView.getCartId(task.listener.cartView);
            String invoiceTitle = WeShopOrderCartView.getInvoiceTitle(task.listener.cartView);
            String invoiceContent = WeShopOrderCartView.getInvoiceContent(task.listener.cartView);
            long receiverId = WeShopOrderCartView.getReceiverId(task.listener.cartView);
            String orderIdentity = WeShopOrderCartView.getCartData(task.listener.cartView).orderIdentity;

            // For example, cart c1, title "A B", empty content, receiver 8 and identity x give
            // ?CartID=c1&InvoiceTitle=A+B&InvoiceContent=&ReceiverId=8&OrderIdentity=x; only the
            // two invoice fields are encoded.
            String strParam = "?CartID=" + cartId +
                    "&InvoiceTitle=" + URLEncoder.encode(invoiceTitle) +
                    "&InvoiceContent=" + URLEncoder.encode(invoiceContent) +
                    "&ReceiverId=" + receiverId +
                    "&OrderIdentity="+ orderIdentity;
            String strurl = AppConfig.getBaseUrl(activity, "");
            strurl += "/weshop/order/WsOrderCartSubmit." + AppConfig.pageExtension + strParam + AppConfig.getCommonParams(activity);

            CartSubmitResponse response = new CartSubmitResponse(
                    HttpHelper.request(activity, strurl, 0, true, false));

            // 判断是否提交成功
            WeShopOrderCartView.getProgressDialog(task.listener.cartView).dismiss();
            if (response.status.success)
            {
                boolean needPayment = response.needPayment;
                // 订单提交成功后的处理
                Intent returnData = new Intent();
                // 设置返回值
                WeShopOrderCartView.getActivity(task.listener.cartView).setResult(
                        10009, returnData);
                if (needPayment)
                {
                    // 转到付款页面
                    Intent toPayment = new Intent(
                            WeShopOrderCartView.getActivity(task.listener.cartView),
                            WeShopPayActivity.class);
                    // paymentIds go to WeShopPayActivity under the key TIDs; both follow-up pages
                    // use request code 60234.
                    toPayment.putExtra("TIDs", response.paymentIds);
                    WeShopOrderCartView.getActivity(task.listener.cartView).startActivityForResult(
                            toPayment, 60234);
                }
                else
                {
                    // 无需付款，转到下单成功页面
                    Intent buyok = new Intent(
                            WeShopOrderCartView.getActivity(task.listener.cartView),
                            BaseActivity.class);
                    ActionItem buyFinish = new ActionItem();
                    buyFinish.actionType = ActionHelper.FINISH_PAGE;
                    buyok.putExtra("buyok", true);
                    buyok.putExtra("ActionItem", buyFinish);
                    WeShopOrderCartView.getActivity(task.listener.cartView).startActivityForResult(buyok,
                            60234);

                }
            }
            else
            {
                // A failed response is shown through the handler, wrapped in
                // CartSubmitErrorUpdater together with the parsed response.
                WeShopOrderCartView.getHandler(task.listener.cartView).post(
                        new CartSubmitErrorUpdater(this, response));
            }
        }
        catch(Exception e)
        {
            // On an exception the dialog is still dismissed and the error is shown.
            WeShopOrderCartView.getProgressDialog(task.listener.cartView).dismiss();
            e.printStackTrace();
            final BaseActivity activity = WeShopOrderCartView.getActivity(task.listener.cartView);
            // The posted Runnable captures the exception and the activity; the shown text is the
            // network_error string followed by the exception message.
            WeShopOrderCartView.getHandler(task.listener.cartView).post(new Runnable() { public void run() {
                WeShopOrderCartView.showError(task.listener.cartView, activity, activity.getString(R.string.network_error) + e.getMessage()); } });
        }
    }
}
