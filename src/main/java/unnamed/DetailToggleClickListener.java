/*
 * Click handler whose role depends on the page state. While the detail section is collapsed it
 * reveals the section and animates it open; otherwise it submits an order for the chosen item, SKU
 * and quantity.
 */
package unnamed;

import android.os.Build;
import android.view.View;

import cn.ralrotra.client2481274.view.WeShopDetailPageView;

public final class DetailToggleClickListener implements View.OnClickListener {
	
	private WeShopDetailPageView detailView;
	
	public DetailToggleClickListener(WeShopDetailPageView view) {
		this.detailView = view;
	}
	
	@Override
	public final void onClick(View view) {
        if (WeShopDetailPageView.isCollapsed(detailView)) {
            WeShopDetailPageView.getExpandView(detailView).setVisibility(View.VISIBLE);
            // rotate the arrow view to upward
            if (Build.VERSION.SDK_INT >= 11) {
                // setRotation exists only from API 11, so on older devices the arrow keeps its
                // orientation while the section still opens.
                WeShopDetailPageView.getExpandArrow(detailView).setRotation(180.0f);
            }

            // ExpandTask receives the expand view's current height, made non-negative by Math.abs,
            // and the value 15.
            new ExpandTask(detailView)
                    .execute(new Integer[]{Math.abs(WeShopDetailPageView.getExpandView(detailView).getHeight()), 15});
        }
        else {
            // process buy action
            if (!WeShopDetailPageView.canBuy(detailView)) {
                return;
            }

            // For item 5, SKU 7 and quantity 2 this yields ?ItemID=5&SkuID=7&BuyCount=2, which
            // becomes the ORDER_SUBMIT parameter.
            String orderQuery = "?ItemID=" + WeShopDetailPageView.getItemId(detailView)
                    + "&SkuID=" + WeShopDetailPageView.getSkuId(detailView)
                    + "&BuyCount=" + WeShopDetailPageView.getQuantityPicker(detailView).getQuantity();
            ActionItem actionItem = new ActionItem();
            actionItem.actionType = ActionHelper.ORDER_SUBMIT;
            actionItem.actionParam = orderQuery;
            ActionHelper.runAction(WeShopDetailPageView.getActivity(detailView), actionItem, null);
        }
    }
}
