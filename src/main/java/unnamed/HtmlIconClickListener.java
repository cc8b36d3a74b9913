package unnamed;

import android.view.View;

import cn.ralrotra.client2481274.HtmlModeActivity;

/**
 * HTML模式，点击图标
 */
final class HtmlIconClickListener implements View.OnClickListener {
	private HtmlIconLoadTask owner;

	HtmlIconClickListener(HtmlIconLoadTask htmlIconLoadTask) {
		this.owner = htmlIconLoadTask;
	}

	@Override
	public final void onClick(View view) {
		// Only the first item's action runs; an empty list makes the click do nothing.
		if (this.owner.items.size() > 0) {
			ActionHelper.runAction(this.owner.activity, (ActionItem) this.owner.items.get(0), null);
			// Removes the pending fade-out runnable so it cannot fire after the user has acted.
			owner.activity.handler.removeCallbacks(HtmlModeActivity.getFadeOutRunnable(this.owner.activity));
			HtmlModeActivity.getProgressLayout(this.owner.activity).setVisibility(View.GONE);
		}
	}
}
