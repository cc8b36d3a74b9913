/*
 * One shop pay option: the label shown and the logoIndex used as the drawable suffix and as the
 * pay type.
 */
package unnamed;

import cn.ralrotra.client2481274.WeShopPayActivity;

public final class WeShopPayTypeItem {
	String label;
	int logoIndex;

	public WeShopPayTypeItem(final WeShopPayActivity activity, final String paytype, final int drawableId) {
		label = paytype;
		logoIndex = drawableId;
	}
}
