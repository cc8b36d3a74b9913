/*
 * Keeps the cart item's SellerComment text equal to the edited field after each change.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * 给卖家的留言：输入的文字存入卖家行的留言
 */
final class CartCommentWatcher implements TextWatcher {
	private final CartItem item;

	CartCommentWatcher(CartListAdapter adapter, CartItem item) {
		this.item = item;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		// comment is set only for seller rows, so attach this watcher to seller rows alone.
		item.comment.comment = s.toString();
	}
}
