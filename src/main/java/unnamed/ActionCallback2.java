package unnamed;

import cn.ralrotra.client2481274.view.ActionView;

public final class ActionCallback2 implements ActionCallback {
	public ActionCallback2(final ActionView actionView, final ActionEntry entry) {
		this.actionView = actionView;
		this.entry = entry;
	}

	/**
	 * Passes the entry's value to the view's action handler with a null second argument.
	 */
	@Override
	public void onAction() {
		ActionView.getActionHandler(this.actionView).performAction(this.entry.value, null);
	}

	private ActionView actionView;
	private ActionEntry entry;
}
