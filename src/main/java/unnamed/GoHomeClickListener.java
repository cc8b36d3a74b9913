/*
 * Returns to the main activity from the finish page.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.ralrotra.client2481274.main;
import cn.ralrotra.client2481274.view.WeShopFinishView;

public final class GoHomeClickListener implements View.OnClickListener {
	
	private WeShopFinishView finishView;

	public GoHomeClickListener(WeShopFinishView view) {
		finishView = view;
	}

	@Override
	public final void onClick(View v) {
        Intent intent = new Intent(WeShopFinishView.getActivity(finishView), main.class);
        // With CLEAR_TOP and SINGLE_TOP together, if main is already in the task, every activity
        // above it is finished. The existing instance then gets the intent through onNewIntent
        // instead of being recreated.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        WeShopFinishView.getActivity(finishView).startActivity(intent);
    }
}
