/*
 * Worker that loads page 1 of the gallery list for the current action at the gallery's item width,
 * then posts a GalleryUpdateTask to the gallery's handler.
 */
package unnamed;

import cn.ralrotra.client2481274.view.CListGalleryView;

/**
 * 在后台加载画廊列表（当前的动作带它的附加参数），结果交给界面显示；出错时显示可重试或关闭的对话框
 */
public final class GalleryLoadRunnable implements Runnable {
	final CListGalleryView gallery;

	public GalleryLoadRunnable(CListGalleryView gallery) {
		this.gallery = gallery;
	}

	@Override
	public void run() {
		try {
			ListInfo info = AppUtils.loadListInfo(CListGalleryView.getActivity(gallery), CListGalleryView.getCurrentAction(gallery), "", 1,
					CListGalleryView.getItemWidth(gallery), CListGalleryView.isReload(gallery));
			CListGalleryView.getHandler(gallery).post(new GalleryUpdateTask(gallery, info));
		} catch (Exception e) {
			// The loading dialog is closed here only on failure; on success, GalleryUpdateTask
			// closes it.
			CListGalleryView.getLoadingDialog(gallery).dismiss();
			CListGalleryView.getHandler(gallery).post(new GalleryErrorDialogRunnable(this, e));
		}
	}
}
