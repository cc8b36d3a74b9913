/*
 * A content page that loads content from the server on a background thread and shows it as HTML in
 * a WebView. init reads the htmlshow display settings and sets the activity's resume and
 * file-result callbacks. It then builds the WebView, a bottom toolbar and two hidden floating
 * buttons before starting loadContent under a progress dialog. getHtml assembles the page from
 * contentshowInfo and webcontent, styled for night mode and image hiding. Navigation uses two
 * HistoryEntry stacks, and open reloads either an original URL in the WebView or server content
 * through loadContent. The fields are public and shared with the listener classes.
 */
package cn.ralrotra.client2481274.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.Menu;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.Stack;

import cn.ralrotra.client2481274.BaseActivity;
import cn.ralrotra.client2481274.R;
import unnamed.ActionInfo;
import unnamed.ActionItem;
import unnamed.ActivityResultCallback;
import unnamed.AlertDialogShowRunnable;
import unnamed.BackClickListener;
import unnamed.CloseMenuListener;
import unnamed.ContentActionClickListener;
import unnamed.ContentDownloadListener;
import unnamed.ContentLoadRunnable;
import unnamed.ContentShowAction;
import unnamed.ContentShowInfo;
import unnamed.ContentTouchListener;
import unnamed.ContextHelper;
import unnamed.DragBackTouchListener;
import unnamed.DragToolbarTouchListener;
import unnamed.FileChooserChromeClient;
import unnamed.ForwardClickListener;
import unnamed.HistoryEntry;
import unnamed.NoOptimizeMenuListener;
import unnamed.OpenInBrowserMenuListener;
import unnamed.RefreshClickListener;
import unnamed.TextSizeMenuListener;
import unnamed.ToggleImageMenuListener;
import unnamed.ToggleNightModeListener;

/**
 * 内容页：从服务器加载内容，正文HTML显示在网页中；工具栏（后退、前进、刷新、分享），触摸网页后换成可拖动的悬浮按钮；
 * 选项菜单（字体大小、夜间模式、图片、优化显示、用浏览器打开）
 */
public class ContentShowView extends FrameLayout {
	public BaseActivity context;
	public ActionItem ai;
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
	 * 分享内容（加载后可用）
	 */
	public ImageView share;
	/**
	 * Main-looper handler; GetActionDialog posts its dialog through it.
	 */
	public Handler mHandler = new Handler(Looper.getMainLooper());
	/**
	 * 在新线程中加载内容
	 */
	public Runnable loadContent = new ContentLoadRunnable(this);
	public ContentShowInfo contentshowInfo;
	/**
	 * 已加载的正文，第1页时重新开始
	 */
	public StringBuilder webcontent = new StringBuilder();
	/**
	 * The top of historyback is the current entry; back pops it and peeks again, so it needs at
	 * least two entries.
	 */
	public Stack<HistoryEntry> historyback = new Stack<HistoryEntry>();
	public Stack<HistoryEntry> historyforward = new Stack<HistoryEntry>();
	/**
	 * 显示设置（htmlshow）
	 */
	public SharedPreferences settings;
	public ContextHelper progressDialog;
	public AlertDialog dialog;
	/**
	 * Held from the file chooser until the activity result delivers a value, then cleared.
	 */
	public ValueCallback mUploadMessage;
	/**
	 * volatile so a change made on one thread is seen by the others.
	 */
	public volatile boolean loading;
	public boolean NightMode;
	/**
	 * 正在加载的是原网址（由网页记入历史）
	 */
	public boolean IsOrgURL;
	public boolean canscroll;
	public boolean change;
	/**
	 * One-based page; refresh and open reset it to 1 before reloading.
	 */
	public int CurrentPage = 1;
	public int screenwidth;
	public int screenHeight;
	public int webviewtool_y;
	public float x1;
	public float x2;
	public String url = "";
	public String NavID = "";
	/**
	 * "1"时下一次加载不用缓存
	 */
	public String Refresh = "0";
	/**
	 * 内容的网页地址（用浏览器打开）
	 */
	public String webUrl;

	public ContentShowView(Context context) {
		super(context);
	}

	/**
	 * 显示动作的内容
	 */
	public void init(BaseActivity activity, ActionItem action) {
		context = activity;
		ai = action;
		url = action.url;
		// Settings must be loaded before setTextSize below, which reads them.
		settings = activity.getSharedPreferences("htmlshow", Context.MODE_PRIVATE);
		screenwidth = activity.screenWidth;
		screenHeight = getResources().getDisplayMetrics().heightPixels;
		activity.createBaseLayout(action.title, null);
		activity.resumeCallback = new ContentShowAction(this);
		activity.resultCallback = new ActivityResultCallback() {
			/**
			 * 选择文件返回：把选中的文件（取消时为空）交给网页的文件输入
			 */
			@Override
			public void onActivityResult(int requestCode, int resultCode, Intent data) {
				if (requestCode == 1 && mUploadMessage != null) {
					// A cancelled pick or missing data delivers null so the page's file input
					// still gets an answer, and clearing the callback makes later results ignored.
					mUploadMessage.onReceiveValue(data == null || resultCode != Activity.RESULT_OK ? null : data.getData());
					mUploadMessage = null;
				}
			}
		};

		webView = new WebView(activity);
		// JavaScript is turned on for the WebView here.
		webView.getSettings().setJavaScriptEnabled(true);
		webView.setWebChromeClient(new FileChooserChromeClient(this, new WebChromeClient()));
		webView.setDownloadListener(new ContentDownloadListener(this));
		webView.setOnTouchListener(new ContentTouchListener(this, action));
		addView(webView);
		setTextSize();

		toolbar = new LinearLayout(activity);
		toolbar.setBackgroundColor(Color.rgb(0xee, 0xee, 0xee));
		toolButton(toolbar, R.drawable.menu_icon_back, new BackClickListener(this));
		// Starts with the dimmed forward icon.
		forward = toolButton(toolbar, R.drawable.ic_nav_forward_dim, new ForwardClickListener(this));
		toolButton(toolbar, R.drawable.menu_icon_refresh, new RefreshClickListener(this));
		// No click listener is set here.
		share = toolButton(toolbar, R.drawable.content_share, null);
		addView(toolbar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
		goback = floatButton(this, R.drawable.menu_icon_back, Gravity.BOTTOM | Gravity.LEFT, new DragToolbarTouchListener(this));
		menu = floatButton(this, R.drawable.menu_icon_more, Gravity.BOTTOM | Gravity.RIGHT, new DragBackTouchListener(this, action));

		progressDialog = ContextHelper.create(activity);
		progressDialog.show();
		new Thread(loadContent).start();
	}

	/**
	 * 工具栏上的按钮
	 */
	static ImageView toolButton(LinearLayout bar, int icon, View.OnClickListener listener) {
		ImageView button = new ImageView(bar.getContext());
		button.setImageResource(icon);
		button.setPadding(8, 8, 8, 8);
		button.setOnClickListener(listener);
		// Width 0 with weight 1 splits the bar evenly, so each of the four buttons gets a quarter.
		bar.addView(button, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
		return button;
	}

	/**
	 * 悬浮按钮，先不显示
	 */
	static ImageView floatButton(FrameLayout parent, int icon, int gravity, View.OnTouchListener listener) {
		ImageView button = new ImageView(parent.getContext());
		button.setImageResource(icon);
		button.setClickable(true);
		// Hidden until another component makes it visible.
		button.setVisibility(View.GONE);
		button.setOnTouchListener(listener);
		parent.addView(button, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, gravity));
		return button;
	}

	/**
	 * 网页的HTML：夜间模式的颜色、不显示图片时隐藏图片，内容的标题、正文和动作链接（action:序号）
	 */
	public String getHtml() {
		StringBuilder html = new StringBuilder("<html><head><meta name=\"viewport\" content=\"width=device-width\"/><style>");
		if (NightMode) {
			html.append("body{background:#222222;color:#aaaaaa}a{color:#6699cc}");
		}
		// ShowImg defaults to 1; 0 hides every image through CSS.
		if (settings.getInt("ShowImg", 1) == 0) {
			html.append("img{display:none}");
		}
		// The title is HTML-escaped, while webcontent is inserted as it stands, as HTML.
		html.append("</style></head><body><h3>").append(TextUtils.htmlEncode(contentshowInfo.title)).append("</h3>").append(webcontent);
		for (int i = 0; i < contentshowInfo.actions.items.size(); i++) {
			// The link's number is the action's index, for example the third action links to
			// action:2; its title is escaped.
			html.append("<p><a href=\"action:").append(i).append("\">")
					.append(TextUtils.htmlEncode(contentshowInfo.actions.items.get(i).title)).append("</a></p>");
		}
		return html.append("</body></html>").toString();
	}

	/**
	 * 按保存的字体大小（小、中、大）缩放网页文字
	 */
	public void setTextSize() {
		// The stored value is a style resource id: Small gives 100%, Medium 125%, and any other
		// value gives 150%.
		int size = settings.getInt("txtSize", android.R.style.TextAppearance_Small);
		webView.getSettings().setTextZoom(size == android.R.style.TextAppearance_Small ? 100
				: size == android.R.style.TextAppearance_Medium ? 125 : 150);
	}

	/**
	 * 加载失败：显示消息和可执行的动作，最后一项重试
	 */
	public void GetActionDialog(Context con, ActionInfo status) {
		CharSequence[] items = new CharSequence[status.actions.size() + 1];
		for (int i = 0; i < status.actions.size(); i++) {
			items[i] = status.actions.get(i).title;
		}
		// Retry sits at index status.actions.size(), the last slot.
		items[status.actions.size()] = con.getString(R.string.label_retry);
		AlertDialog.Builder builder = new AlertDialog.Builder(con).setIcon(R.drawable.icon).setTitle(status.message)
				.setItems(items, new ContentActionClickListener(this, status, con, items));
		// Posted through mHandler so the dialog is shown on the main thread even when called from
		// the loading thread.
		mHandler.post(new AlertDialogShowRunnable(this, builder));
	}

	/**
	 * 后退：当前一项移到前进的历史，打开上一项
	 */
	public void back() {
		historyforward.push(historyback.pop());
		open(historyback.peek());
	}

	/**
	 * 前进：打开前进的历史中最近的一项
	 */
	public void forward() {
		// With an empty forward stack nothing happens.
		if (!historyforward.isEmpty()) {
			historyback.push(historyforward.pop());
			open(historyback.peek());
		}
	}

	/**
	 * 刷新：原网址重新载入，内容不用缓存重新加载
	 */
	public void refresh() {
		// An empty history takes the second branch: Refresh "1" skips the cache and the load
		// restarts from page 1.
		if (!historyback.isEmpty() && historyback.peek().isOrgUrl) {
			webView.reload();
		} else {
			Refresh = "1";
			CurrentPage = 1;
			new Thread(loadContent).start();
		}
	}

	/**
	 * 打开历史中的一项（已在历史中，不再记入）
	 */
	private void open(HistoryEntry entry) {
		if (entry.isOrgUrl) {
			IsOrgURL = false;
			webView.loadUrl(entry.url);
		} else {
			// A content entry restores its URL and nav id, then reloads from page 1 on a new
			// thread.
			url = entry.url;
			NavID = entry.navId;
			CurrentPage = 1;
			new Thread(loadContent).start();
		}
	}

	/**
	 * 选项菜单，各项的标题按当前设置
	 */
	public void createMenu(Menu m) {
		m.add(R.string.txtSize).setOnMenuItemClickListener(new TextSizeMenuListener(this));
		// The label depends on the NightMode setting: nightmode when it is true, daymode
		// otherwise; ToggleNightModeListener handles the tap.
		m.add(settings.getBoolean("NightMode", false) ? R.string.nightmode : R.string.daymode)
				.setOnMenuItemClickListener(new ToggleNightModeListener(this));
		m.add(settings.getInt("ShowImg", 1) == 0 ? R.string.loadimage : R.string.hideimage)
				.setOnMenuItemClickListener(new ToggleImageMenuListener(this));
		// NoOptimize defaults to 0, which shows the onoptmenu label.
		m.add(settings.getInt("NoOptimize", 0) == 0 ? R.string.onoptmenu : R.string.offoptmenu)
				.setOnMenuItemClickListener(new NoOptimizeMenuListener(this));
		m.add(R.string.openinbrowser).setOnMenuItemClickListener(new OpenInBrowserMenuListener(this));
		m.add(R.string.closemenu).setOnMenuItemClickListener(new CloseMenuListener(this));
	}
}
