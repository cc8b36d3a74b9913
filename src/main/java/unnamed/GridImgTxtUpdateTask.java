/*
 * UI-thread step that applies one loaded page of ListInfo to the image-text grid view.
 */
package unnamed;

import cn.ralrotra.client2481274.BaseActivity;
import cn.ralrotra.client2481274.view.CListGridImgTxtView;

/**
 * 在界面线程显示图文网格加载的一页：刷新时换掉原有的分类；失败时显示状态的消息
 */
public final class GridImgTxtUpdateTask implements Runnable {
	private CListGridImgTxtView view;
	private ListInfo info;

	public GridImgTxtUpdateTask(CListGridImgTxtView view, ListInfo info) {
		this.view = view;
		this.info = info;
	}

	@Override
	public void run() {
		BaseActivity activity = CListGridImgTxtView.getActivity(view);
		// The progress dialog is dismissed before the status check, so it also closes when the
		// load failed.
		CListGridImgTxtView.getProgressDialog(view).dismiss();
		if (!info.status.success) {
			ActionHelper.showError(activity, info.status.message, info.status);
			return;
		}
		// In refresh mode the old categories are dropped. Otherwise the page's items are appended,
		// so later pages build up, and a fresh GridImageAdapter then shows the whole list.
		if (CListGridImgTxtView.isRefreshMode(view)) {
			CListGridImgTxtView.getCategoryItems(view).clear();
		}
		CListGridImgTxtView.getCategoryItems(view).addAll(info.categoryItems);
		CListGridImgTxtView.getGridView(view).setAdapter(new GridImageAdapter(view, activity));
		activity.applyListInfo(info);
	}
}
