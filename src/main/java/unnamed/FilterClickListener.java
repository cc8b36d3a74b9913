/*
 * Click handler that builds an ActionItem for ActionHelper.MY_ORDERS and has ActionHelper run it
 * from the page's activity, with null as the third argument. A new ActionItem is built on every
 * click.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client2481274.view.WeShopDetailPageView;

public final class FilterClickListener implements View.OnClickListener {
    private WeShopDetailPageView view;

    public FilterClickListener(WeShopDetailPageView view) {
        this.view = view;
    }

    @Override
    public final void onClick(View v) {
        // Each click opens action 232 with the parameter FilterType=3, from the hosting activity.
        ActionItem link = new ActionItem();
        link.actionType = ActionHelper.MY_ORDERS;
        link.actionParam = "FilterType=3";
        ActionHelper.runAction(WeShopDetailPageView.getActivity(view), link, null);
    }
}
