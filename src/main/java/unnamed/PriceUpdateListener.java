/*
 * Recomputes the total price label whenever the quantity changes. The label is the item's price
 * text followed by the picker's quantity times the page's price, formatted to two decimals; for
 * example, 3 × 12.5 gives "37.50" after the price text. The quantity is read from the picker, not
 * from the method's argument.
 */
package unnamed;

import cn.ralrotra.client2481274.view.WeShopDetailPageView;

public final class PriceUpdateListener implements QuantityListener {
    private WeShopDetailPageView view;

    public PriceUpdateListener(WeShopDetailPageView view) {
        this.view = view;
    }

    @Override
    public final void onQuantityChanged(int quantity) {
        WeShopDetailPageView.getTotalPriceView(view)
                .setText(WeShopDetailPageView.getDetailHolder(view).item.price.text
                        + String.format("%.2f", Double.valueOf(WeShopDetailPageView.getQuantityPicker(view).getQuantity()
                        * WeShopDetailPageView.getPrice(view))));
    }
}
