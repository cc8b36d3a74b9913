/*
 * Chrome client for HTML mode. It writes load progress into html_progress_text and keeps the
 * activity's page title in step with the WebView.
 */
package unnamed;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.TextView;

import cn.ralrotra.client2481274.HtmlModeActivity;
import cn.ralrotra.client2481274.R;

/**
 * HTML模式：加载进度和网页标题
 */
final class HtmlProgressClient extends WebChromeClient {
	private final HtmlModeActivity activity;

	HtmlProgressClient(HtmlModeActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onProgressChanged(WebView view, int newProgress) {
		((TextView) activity.findViewById(R.id.html_progress_text)).setText(activity.getString(R.string.loading_text) + newProgress + "%");
		// 加载完成时渐出进度布局；显示着广告时由 HtmlLoader 到时渐出
		if (newProgress == 100 && !HtmlModeActivity.isPageFinished(activity)
				&& HtmlModeActivity.getProgressLayout(activity).getVisibility() == View.VISIBLE) {
			// Example: at progress 100, with the layout still visible and isPageFinished false,
			// the fade-out is posted now. At 60 only the text changes.
			activity.handler.post(HtmlModeActivity.getFadeOutRunnable(activity));
		}
	}

	@Override
	public final void onReceivedTitle(WebView view, String title) {
		activity.pageTitle = title;
		activity.subtitle = title;
		// Both title fields are always updated, but the window title changes only outside
		// full-screen mode.
		if (!activity.webModeInfo.fullScreen) {
			activity.setTitle(title);
		}
	}
}
