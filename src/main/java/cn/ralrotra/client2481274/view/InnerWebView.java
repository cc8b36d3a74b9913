/*
 * Builds an in-app browser page inside the host activity. init points the activity's title bar and
 * its resume and result callbacks at this view, then creates a JavaScript-enabled WebView with its
 * own client, chrome client, download listener and touch listener. It then lays a bottom toolbar
 * and two bottom-corner floating buttons over the WebView and loads the action's address last. The
 * public fields are state shared with the listener and client objects built in init, each of which
 * receives a reference to this view: the two history stacks, the pending upload callback, the page
 * title and the scroll and touch values.
 */
package cn.ralrotra.client2481274.view;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.webkit.CookieSyncManager;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.Stack;

import cn.ralrotra.client2481274.BaseActivity;
import cn.ralrotra.client2481274.R;
import unnamed.ActionItem;
import unnamed.BackTitleCallback;
import unnamed.InnerWebChromeClient;
import unnamed.FileChooserResultListener;
import unnamed.HistoryEntry;
import unnamed.InnerWebViewClient;
import unnamed.WebBackClickListener;
import unnamed.WebForwardClickListener;
import unnamed.WebReloadClickListener;
import unnamed.WebViewDownloadListener;
import unnamed.WebViewToolbarTouchListener;
import unnamed.WebViewTouchListener;
import unnamed.WebViewBackTouchListener;

/**
 * 内置浏览器：打开动作的网址，标题栏显示网页标题；工具栏（后退、前进、重新载入），触摸网页后换成可拖动的悬浮按钮
 */
public class InnerWebView extends FrameLayout {
	/**
	 * Set in init. A view that has only been constructed has this and every other view field still
	 * null, so init must run before any listener can fire.
	 */
	public BaseActivity context;
	public WebView webView;
	public LinearLayout toolbar;
	/**
	 * 悬浮按钮：点按换回工具栏
	 */
	public ImageView menu;
	/**
	 * 悬浮按钮：点按后退
	 */
	public ImageView goback;
	public ImageView forward;
	/**
	 * Bound to the main looper, so work posted from a background thread runs on the UI thread.
	 */
	public Handler mHandler = new Handler(Looper.getMainLooper());
	public Stack<HistoryEntry> historyback = new Stack<HistoryEntry>();
	public Stack<HistoryEntry> historyforward = new Stack<HistoryEntry>();
	/**
	 * 网页等待选中文件的回调
	 */
	public ValueCallback mUploadMessage;
	/**
	 * 网页的标题
	 */
	public String OrgTitle = "";
	public boolean canscroll;
	public boolean change;
	public int screenHeight;
	public int webviewtool_y;
	public float x1;
	public float x2;

	public InnerWebView(Context context) {
		super(context);
	}

	/**
	 * 打开动作的网址
	 */
	public void init(BaseActivity activity, ActionItem action) {
		context = activity;
		OrgTitle = action.title;
		screenHeight = getResources().getDisplayMetrics().heightPixels;
		activity.createBaseLayout(OrgTitle, null);
		activity.resumeCallback = new BackTitleCallback(this);
		activity.resultCallback = new FileChooserResultListener(this);
		// The cookie sync singleton is created before the WebView exists and before any page
		// loads.
		CookieSyncManager.createInstance(activity);

		webView = new WebView(activity);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.setWebViewClient(new InnerWebViewClient(this));
		webView.setWebChromeClient(new InnerWebChromeClient(this, new WebChromeClient()));
		webView.setDownloadListener(new WebViewDownloadListener(this));
		webView.setOnTouchListener(new WebViewTouchListener(this, action));
		addView(webView);

		toolbar = new LinearLayout(activity);
		toolbar.setBackgroundColor(Color.rgb(0xee, 0xee, 0xee));
		ContentShowView.toolButton(toolbar, R.drawable.menu_icon_back, new WebBackClickListener(this));
		// Only the forward button is kept, and it starts with the disabled icon; the back and
		// reload buttons are not stored.
		forward = ContentShowView.toolButton(toolbar, R.drawable.webview_forward_disabled, new WebForwardClickListener(this));
		ContentShowView.toolButton(toolbar, R.drawable.menu_icon_refresh, new WebReloadClickListener(this));
		addView(toolbar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
		goback = ContentShowView.floatButton(this, R.drawable.menu_icon_back, Gravity.BOTTOM | Gravity.LEFT, new WebViewBackTouchListener(this));
		menu = ContentShowView.floatButton(this, R.drawable.menu_icon_more, Gravity.BOTTOM | Gravity.RIGHT,
				new WebViewToolbarTouchListener(this, action));

		// Called after every client, listener and overlay is attached, so callbacks from the first
		// load already find the toolbar and buttons in place.
		webView.loadUrl(action.url);
	}
}
