package unnamed;

import cn.ralrotra.client2481274.view.ActionView;

public final class ActionTitleCallback implements ActionCallback {
	public ActionTitleCallback(final ActionView actionView, final ActionEntry entry) {
		this.actionView = actionView;
		this.entry = entry;
	}

	/**
	 * Shows the form's title again in the host activity's title bar when the activity resumes.
	 */
	@Override
	public void onResume() {
		ActionView.getActivity(this.actionView).createBaseLayout(this.entry.title, null);
	}

	private ActionView actionView;
	private ActionEntry entry;
}
