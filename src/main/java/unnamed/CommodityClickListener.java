/*
 * Opens a commodity from its row: a click runs the commodity's action in the adapter's activity,
 * with null as the last argument.
 */
package unnamed;

import android.view.View;

/**
 * 点商品行：打开商品的动作
 */
final class CommodityClickListener implements View.OnClickListener {
	private final CommodityAdapter adapter;
	private final CommodityItem commodity;

	CommodityClickListener(CommodityAdapter adapter, CommodityItem commodity) {
		this.adapter = adapter;
		this.commodity = commodity;
	}

	@Override
	public void onClick(View view) {
		ActionHelper.runAction(adapter.activity, commodity.action, null);
	}
}
