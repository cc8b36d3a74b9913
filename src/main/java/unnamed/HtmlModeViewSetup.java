/*
 * UI-thread setup for HTML mode, posted by HtmlLoader. It wires the WebView, the four bottom-bar
 * buttons and the two floating buttons, then loads the start URL. This one object handles clicks
 * on all four bottom buttons and on the menu dialog. It tells buttons apart by view identity and
 * menu entries by item index.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.ralrotra.client2481274.HtmlModeActivity;
import cn.ralrotra.client2481274.R;

/**
 * HTML模式：建立网页视图、底部栏和浮动按钮，打开首页
 */
public final class HtmlModeViewSetup implements Runnable, View.OnClickListener, DialogInterface.OnClickListener {
	/**
	 * 所属对象
	 */
	final HtmlLoader owner;

	HtmlModeViewSetup(HtmlLoader owner) {
		this.owner = owner;
	}

	@Override
	public final void run() {
		HtmlModeActivity activity = owner.activity;
		activity.webView = (WebView) activity.findViewById(R.id.html_webview);
		activity.webView.getSettings().setJavaScriptEnabled(true);
		// Setting a WebViewClient keeps link navigation inside this WebView instead of handing it
		// to an external browser.
		activity.webView.setWebViewClient(new WebViewClient());
		activity.webView.setWebChromeClient(new HtmlChromeClient(this, new HtmlProgressClient(activity)));
		activity.webView.setOnTouchListener(new HtmlFocusTouchListener(this));
		HtmlModeActivity.setBottomBar(activity, (LinearLayout) activity.findViewById(R.id.html_bottombar));
		HtmlModeActivity.setBackButton(activity, button(R.id.html_back));
		HtmlModeActivity.setForwardButton(activity, button(R.id.html_forward));
		HtmlModeActivity.setRefreshButton(activity, button(R.id.html_refresh));
		HtmlModeActivity.setMenuButton(activity, button(R.id.html_menu));
		// 底部栏隐藏时显示的两个浮动按钮，可一起上下拖动：一个后退或提示退出，一个显示底部栏
		HtmlModeActivity.setHomeButton(activity, (ImageView) activity.findViewById(R.id.html_float_back));
		HtmlModeActivity.getHomeButton(activity).setOnTouchListener(new HtmlDragTouchListener(this));
		HtmlModeActivity.setShareButton(activity, (ImageView) activity.findViewById(R.id.html_float_toolbar));
		HtmlModeActivity.getShareButton(activity).setOnTouchListener(new HtmlSideDragTouchListener(this));
		activity.webView.loadUrl(activity.webModeInfo.url);
	}

	/**
	 * Finds the view and registers this object as its click listener. onClick can then match the
	 * returned view against the stored buttons by identity.
	 */
	private ImageView button(int id) {
		ImageView button = (ImageView) owner.activity.findViewById(id);
		button.setOnClickListener(this);
		return button;
	}

	/**
	 * 底部栏：后退、前进、刷新、菜单
	 */
	@Override
	public final void onClick(View v) {
		HtmlModeActivity activity = owner.activity;
		if (v == HtmlModeActivity.getBackButton(activity)) {
			// Back and forward do nothing when the history has no entry in that direction.
			if (activity.webView.canGoBack()) activity.webView.goBack();
		} else if (v == HtmlModeActivity.getForwardButton(activity)) {
			if (activity.webView.canGoForward()) activity.webView.goForward();
		} else if (v == HtmlModeActivity.getRefreshButton(activity)) {
			activity.webView.reload();
		} else if (v == HtmlModeActivity.getMenuButton(activity)) {
			// The picked menu index is reported to onClick(DialogInterface, int) on this same
			// object.
			new AlertDialog.Builder(activity)
					.setItems(new String[] { activity.getString(R.string.menu_home), activity.getString(R.string.html_share) }, this)
					.show();
		}
	}

	/**
	 * 菜单：0 回到首页，1 分享当前网页
	 */
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		HtmlModeActivity activity = owner.activity;
		// Index 0 reloads the start URL; any other index shares the current page.
		if (which == 0) {
			activity.webView.loadUrl(activity.webModeInfo.url);
		} else {
			// Plain-text share: the subject is the title stored by HtmlProgressClient, the text is
			// the current URL, and the target is picked through a system chooser.
			Intent send = new Intent(Intent.ACTION_SEND);
			send.setType("text/plain");
			send.putExtra(Intent.EXTRA_SUBJECT, activity.pageTitle);
			send.putExtra(Intent.EXTRA_TEXT, activity.webView.getUrl());
			activity.startActivity(Intent.createChooser(send, activity.getString(R.string.html_share)));
		}
	}
}
