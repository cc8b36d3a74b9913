/*
 * Applies a gallery list result on the UI thread after closing the loading dialog. A failed status
 * becomes a dialog of choices handled by GalleryDialogClickListener. A success refills the banner
 * list and hands the info to the activity.
 */
package unnamed;

import android.app.AlertDialog;
import android.view.View;

import cn.ralrotra.client2481274.BaseActivity;
import cn.ralrotra.client2481274.R;
import cn.ralrotra.client2481274.view.CListGalleryView;

/**
 * 在界面线程显示画廊列表加载的结果：失败时让用户选择状态的动作或重试；成功时换掉内容项，整个列表加载时（模式0）也换掉画廊
 */
public final class GalleryUpdateTask implements Runnable {
	private CListGalleryView gallery;
	private ListInfo info;

	public GalleryUpdateTask(CListGalleryView gallery, ListInfo info) {
		this.gallery = gallery;
		this.info = info;
	}

	@Override
	public void run() {
		BaseActivity activity = CListGalleryView.getActivity(gallery);
		CListGalleryView.getLoadingDialog(gallery).dismiss();
		ActionInfo status = info.status;
		if (!status.success) {
			// There is one entry per status action, plus a retry entry at the end unless noRetry
			// is set. Example: two actions with retry allowed give three items, with retry at
			// index 2.
			CharSequence[] items = new CharSequence[status.actions.size() + (status.noRetry ? 0 : 1)];
			for (int i = 0; i < status.actions.size(); i++) {
				items[i] = status.actions.get(i).title;
			}
			if (!status.noRetry) {
				items[status.actions.size()] = activity.getString(R.string.label_retry);
			}
			new AlertDialog.Builder(activity).setTitle(status.message).setItems(items, new GalleryDialogClickListener(gallery, status, activity, items)).show();
			return;
		}
		// In mode 0 the category items replace the gallery contents, and the gallery is hidden
		// when there are none; other modes keep the current gallery.
		if (CListGalleryView.getMode(gallery) == 0) {
			CListGalleryView.getGalleryItems(gallery).clear();
			CListGalleryView.getGalleryItems(gallery).addAll(info.categoryItems);
			CListGalleryView.getGallery(gallery).setAdapter(new GalleryImageAdapter(gallery, activity));
			CListGalleryView.getGallery(gallery).setVisibility(info.categoryItems.isEmpty() ? View.GONE : View.VISIBLE);
		}
		CListGalleryView.getBanners(gallery).clear();
		CListGalleryView.getBanners(gallery).addAll(info.bannerItems);
		// A new adapter is set each time, rather than notifying the old one.
		CListGalleryView.getBannerList(gallery).setAdapter(new BannerListAdapter(gallery, activity));
		activity.applyListInfo(info);
	}
}
