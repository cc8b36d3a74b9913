/*
 * On OK, sets the pay screen's result to 1 and opens BaseActivity for a new ActionItem of type
 * 200003, with buyok false and the screen's toUID. It then finishes the pay screen.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;

import cn.ralrotra.client2481274.BaseActivity;
import cn.ralrotra.client2481274.WeShopPayActivity;

final class PayConfirmOkListener implements DialogInterface.OnClickListener {
	private PayConfirmClickListener owner;

	PayConfirmOkListener(final PayConfirmClickListener payConfirmClickListener) {
		owner = payConfirmClickListener;
	}

	public final void onClick(final DialogInterface dialogInterface, final int i) {
		owner.activity.setResult(1);
		final Intent intent = new Intent(owner.activity.getBaseContext(), BaseActivity.class);
		final ActionItem item = new ActionItem();
		item.actionType = 200003;
		intent.putExtra("buyok", false);
		intent.putExtra("toUID", WeShopPayActivity.getToUid(owner.activity));
		intent.putExtra("ActionItem", item);
		// Started before finish(), which only schedules the close, so the launch still comes from
		// this activity.
		owner.activity.startActivityForResult(intent, 60234);
		owner.activity.finish();
	}
}
