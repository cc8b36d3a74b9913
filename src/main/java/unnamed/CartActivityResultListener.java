/*
 * Applies a receiver picked on an address page to the cart. For request 60234 with result 10002 or
 * 10003, it reads the ReceiverInfo extra, shows the name and phone views, hides the empty hint and
 * fills them. When the receiver differs from the one already selected, it records it and starts
 * ShippingFeeTask on a new thread. It hands this listener to the task so the task can reach the
 * cart view and the adapter.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.ralrotra.client2481274.R;
import cn.ralrotra.client2481274.view.WeShopOrderCartView;

/**
 * 子页面的返回处理回调实现类
 * 
 */
public final class CartActivityResultListener implements ActivityResultCallback
{
    final WeShopOrderCartView cartView;
    final CartListAdapter adapter;

    /**
     * Construct a new CartActivityResultListener
     * 
     * @param cartView 所有者
     * @param adapter 列表适配器
     */
    public CartActivityResultListener(WeShopOrderCartView cartView,
            CartListAdapter adapter)
    {
        this.cartView = cartView;
        this.adapter = adapter;
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        if (requestCode == 60234
                && (resultCode == 10002
                || resultCode == 10003))
        {
            // 地址页面返回的数据
            ReceiverInfo info = (ReceiverInfo) data
                    .getSerializableExtra("ReceiverInfo");

            // 先接收，后填充
            if (info != null)
            {
                WeShopOrderCartView.getReceiverNameView(cartView).setVisibility(
                        View.VISIBLE);
                WeShopOrderCartView.getPhoneView(cartView).setVisibility(View.VISIBLE);
                WeShopOrderCartView.getEmptyHintView(cartView).setVisibility(View.GONE);

                // 填充页面所需信息
                String name =
                        WeShopOrderCartView.getActivity(cartView).getResources().getString(R.string.address_receiver);
                // address wins over address2, and if both are empty the name view keeps its old
                // text; for example, name "A" with empty address and address2 "Road 1" gives the
                // label plus " A  Road 1".
                if (!info.address.equals(""))
                {
                    WeShopOrderCartView.getReceiverNameView(cartView).setText(
                            name + " " + info.name + "  " + info.address);
                }
                else if (!info.address2.equals(""))
                {
                    WeShopOrderCartView.getReceiverNameView(cartView).setText(
                            name + " " + info.name + "  " + info.address2);
                }

                WeShopOrderCartView.getPhoneView(cartView).setText(info.phone);
                // Set before the task starts because ShippingFeeTask reads the receiver id back
                // from the view to build its URL.
                WeShopOrderCartView.setReceiverId(cartView, info.receiverId);

                // Picking the already selected receiver again sends no fee request.
                if (WeShopOrderCartView.getSelectedReceiverId(cartView) != info.receiverId)
                {
                    // 收货地址不同，需要重新计算运费
                    WeShopOrderCartView.setSelectedReceiverId(cartView, info.receiverId);
                    new Thread(new ShippingFeeTask(this, info)).start();
                }
            }
        }
    }
}
