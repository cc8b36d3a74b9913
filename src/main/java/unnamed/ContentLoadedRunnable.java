/*
 * Applies a loaded ContentShowInfo on the UI thread. It appends the HTML to the content buffer,
 * updates the title, web address, web client and share listener from the info, and records a
 * history entry when one is needed. Finally it runs ContentLoadDataRunnable to load the page.
 */
package unnamed;

import cn.ralrotra.client2481274.view.ContentShowView;

/**
 * 内容加载成功后在界面线程显示：正文加入缓冲，标题、网页地址、动作和分享生效，记入历史，再把HTML载入网页
 */
public final class ContentLoadedRunnable implements Runnable {
	private ContentLoadRunnable loader;

	public ContentLoadedRunnable(ContentLoadRunnable loader) {
		this.loader = loader;
	}

	@Override
	public final void run() {
		ContentShowView contentView = loader.contentView;
		ContentShowInfo info = contentView.contentshowInfo;
		contentView.webcontent.append(info.html);
		// An empty web address is stored as null.
		contentView.webUrl = info.webUrl.equals("") ? null : info.webUrl;
		contentView.context.showContentInfo(info);
		contentView.webView.setWebViewClient(new ContentWebViewClient(contentView, info.actions));
		contentView.share.setOnClickListener(new ShareClickListener(contentView, contentView.ai, info.actions));
		// 内容不是原网址，不由网页记入历史；同一内容（刷新、切换显示方式、前进后退）不重复记入
		contentView.IsOrgURL = false;
		HistoryEntry top = contentView.historyback.isEmpty() ? null : contentView.historyback.peek();
		if (top == null || !top.isContent || !top.url.equals(contentView.url) || !top.navId.equals(contentView.NavID)) {
			HistoryEntry entry = new HistoryEntry(contentView.url, true, false);
			entry.navId = contentView.NavID;
			contentView.historyback.push(entry);
		}
		// This runs directly on the same thread rather than being posted, so loading starts only
		// after the history step above.
		new ContentLoadDataRunnable(contentView).run();
	}
}
