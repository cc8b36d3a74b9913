/*
 * Action callback that, on resume, asks the activity to show the view's contentshowInfo, which
 * ContentLoadRunnable fills in.
 */
package unnamed;

import cn.ralrotra.client2481274.view.ContentShowView;

/**
 * 包含 onResume 显示内容
 * 
 */
public final class ContentShowAction implements ActionCallback {
	private ContentShowView contentView;

	public ContentShowAction(ContentShowView c) {
		this.contentView = c;
	}

	@Override
	public final void onResume() {
		contentView.context.showContentInfo(contentView.contentshowInfo);
	}
}
