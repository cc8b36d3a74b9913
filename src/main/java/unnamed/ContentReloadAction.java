/*
 * Load callback that reloads the current page in the content view's web view.
 */
package unnamed;

import cn.ralrotra.client2481274.view.ContentShowView;

/**
 * 包含 onLoad 重新载入
 * 
 */
public final class ContentReloadAction implements LoadCallback {
	private ContentShowView contentView;
	public ContentReloadAction(ContentShowView c){
		this.contentView =c;
	}
	@Override
	public final void onLoad(){
		contentView.webView.reload();
	}
}
