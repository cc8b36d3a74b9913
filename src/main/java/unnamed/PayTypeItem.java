/*
 * One pay option: the label shown and the logoIndex used as the drawable suffix and as the pay
 * type.
 */
package unnamed;

import cn.ralrotra.client2481274.PaylistActivity;

public final class PayTypeItem {
	String label;
	int logoIndex;

	public PayTypeItem(final PaylistActivity activity, final String paytype, final int drawableId) {
		label = paytype;
		logoIndex = drawableId;
	}
}
