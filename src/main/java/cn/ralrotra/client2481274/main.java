/*
 * Start-up activity. onCreate inflates the home layout into the base content area, resets the
 * static start-up state and starts a StartUpMonitor on a new thread. showContent, meant for a
 * background thread, loads HomeSettings into listData and bottomItems and posts the UI work to
 * this activity's handler in a fixed order. checkLogin opens LoginActivity with request code 1,
 * and onActivityResult answers that code by storing the login string, starting push registration
 * and counting down the shared latch. Most of the remaining members are static accessors that take
 * the activity, so helper classes can reach its views and state.
 */
package cn.ralrotra.client2481274;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.CountDownLatch;

import cn.ralrotra.push.TuisongService;
import unnamed.ActionHelper;
import unnamed.ActionItem;
import unnamed.AppConfig;
import cn.ralrotra.client2481274.component.ModulePageLayout;
import unnamed.BottomMenuAdapter;
import unnamed.PreferenceStore;
import unnamed.ExitPromptOwner;
import unnamed.FocusTouchListener;
import unnamed.HideBannerRunnable;
import unnamed.HomeSettings;
import unnamed.LoadContentRunnable;
import unnamed.LoginCheckTask;
import unnamed.PushRegistrationRunnable;
import unnamed.ShowBannerRunnable;
import unnamed.StartUpMonitor;

/**
 * 启动页面：登录、加载设置并显示首页
 */
public class main extends BaseActivity {
	/**
	 * 推送服务的令牌
	 */
	public static String tsid = "";

	/**
	 * 本次启动是否已登录
	 */
	public static boolean registered;

	/**
	 * 首页设置中的 hideAccount：各页面的选项列表都带上它
	 */
	public static boolean hideAccount;

	/**
	 * Created on first use by getSpUtil and shared by every caller after that.
	 */
	private static PreferenceStore spUtil;
	/**
	 * One-shot gate: a single countDown releases every thread waiting on it. It is replaced with a
	 * fresh, unreleased latch on each onCreate.
	 */
	private static CountDownLatch latch = new CountDownLatch(1);
	private static boolean contentLoaded;

	/**
	 * Created while the activity is constructed on the UI thread, so the runnables that
	 * showContent and setLoading post run on the UI thread.
	 */
	private final Handler handler = new Handler();
	private final Runnable hideBannerRunnable = new HideBannerRunnable(this);
	private StartUpMonitor startUpRunnable;
	private PreferenceStore loginPreferences;
	private HomeSettings settings;
	private ArrayList<HashMap<String, Object>> listData = new ArrayList<HashMap<String, Object>>();
	private ArrayList<ActionItem> bottomItems = new ArrayList<ActionItem>();
	private BottomMenuAdapter bottomAdapter;
	private LoginCheckTask loginCheckTask;
	private GridView iconPanel;
	private ListView listPanel;
	private WebView webView;
	private LinearLayout moduleLayout;
	private ModulePageLayout moduleBuilder;
	private GridView bottomGrid;
	private View bannerView;
	private boolean loading;

	/**
	 * 启动时要打开的动作（推送的内容）
	 */
	private ActionItem pendingAction;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The base layout's content area is emptied first, so only the home layout is shown in it.
		contentLayout.removeAllViews();
		View.inflate(this, R.layout.main, contentLayout);
		iconPanel = (GridView) findViewById(R.id.MainIconPanel);
		listPanel = (ListView) findViewById(R.id.MainListPanel);
		webView = (WebView) findViewById(R.id.MainWebView);
		webView.setOnTouchListener(new FocusTouchListener(this));
		moduleLayout = (LinearLayout) findViewById(R.id.MainModuleLayout);
		moduleBuilder = new ModulePageLayout(this, moduleLayout);
		bottomGrid = (GridView) findViewById(R.id.MainBottomGrid);
		bannerView = findViewById(R.id.MainBanner);
		findViewById(R.id.mainbtn2).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Treats the button like the menu key. The null event is passed straight on to the
				// base class handler.
				onKeyDown(KeyEvent.KEYCODE_MENU, null);
			}
		});
		// Null when the start intent carries no action. showContent runs it once after the content
		// is posted.
		pendingAction = (ActionItem) getIntent().getSerializableExtra("ActionItem");
		registered = false;
		contentLoaded = false;
		// The fresh latch and the reset flags are in place before the start-up thread begins, so
		// that thread never sees state from an earlier launch.
		newLatch();
		startUpRunnable = new StartUpMonitor(this);
		new Thread(startUpRunnable).start();
	}

	/**
	 * 登录（或注册）窗口返回：登录成功后继续启动
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Request code 1 is the login screen opened by checkLogin. A cancelled login leaves the
		// latch unreleased.
		if (requestCode == 1 && resultCode == RESULT_OK) {
			// The new login string is read from the stored login preferences, so
			// setLoginPreferences must have been called before this result arrives.
			AppConfig.loginStr = getLoginPreferences(this).getString("loginstr");
			afterLogin(this);
			// Counts down only after the login string and push setup are in place, so a thread
			// waiting on the latch resumes with them ready.
			latch.countDown();
		}
	}

	/**
	 * 返回键：询问是否退出
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back asks whether to exit only when no menu bar is open. With a menu showing, the key
		// goes to the base class.
		if (keyCode == KeyEvent.KEYCODE_BACK && (menuBar == null || !menuBar.isMenuShown())) {
			new ExitPromptOwner(this).show();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * 登录之后：注册推送
	 */
	public static void afterLogin(main activity) {
		// The token is read on the calling thread. Registration then runs on its own thread, so
		// the caller is not blocked.
		tsid = TuisongService.getPushToken(activity);
		new Thread(new PushRegistrationRunnable(activity)).start();
	}

	/**
	 * 加载首页设置并显示（在后台线程调用）
	 */
	public static void showContent(final main activity) throws Exception {
		// HomeSettings.load fills the activity's listData and bottomItems lists while building the
		// settings.
		activity.settings = HomeSettings.load(activity, activity.listData, activity.bottomItems);
		hideAccount = activity.settings.hideAccount;
		// Posts run in the order given: the content, then the bottom adapter, the banner and the
		// pending action, each only when its condition holds.
		activity.handler.post(new LoadContentRunnable(activity));
		if (activity.bottomItems.isEmpty()) {
			// 没有底部项时不建底部菜单，选项按钮的监听仍由菜单适配器设置
			activity.handler.post(new Runnable() {
				@Override
				public void run() {
					new BottomMenuAdapter(activity, activity, activity.bottomItems);
				}
			});
		}
		if (activity.settings.banner != null) {
			activity.handler.post(new ShowBannerRunnable(activity));
		}
		if (activity.pendingAction != null) {
			final ActionItem action = activity.pendingAction;
			// Cleared before posting, so a second showContent call does not run the same action
			// again.
			activity.pendingAction = null;
			activity.handler.post(new Runnable() {
				@Override
				public void run() {
					ActionHelper.runAction(activity, action, null);
				}
			});
		}
	}

	/**
	 * 检查是否已登录，未登录时打开登录页面
	 */
	public static boolean checkLogin(BaseActivity activity) {
		// Any non-empty login string counts as logged in. Otherwise the login screen opens and
		// false is returned at once, without waiting for the result.
		if (!AppConfig.loginStr.equals("")) {
			return true;
		}
		activity.startActivityForResult(new Intent(activity, LoginActivity.class), 1);
		return false;
	}

	public static PreferenceStore getSpUtil() {
		if (spUtil == null) {
			spUtil = new PreferenceStore(PreferenceManager.getDefaultSharedPreferences(MyApplication.instance));
		}
		return spUtil;
	}

	public static boolean isServiceRunning(Context context, String className) {
		ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		// Integer.MAX_VALUE puts no limit on how many running services are listed. The match is on
		// the exact full class name.
		for (ActivityManager.RunningServiceInfo info : manager.getRunningServices(Integer.MAX_VALUE)) {
			if (info.service.getClassName().equals(className)) {
				return true;
			}
		}
		return false;
	}

	public static CountDownLatch getLatch() {
		return latch;
	}

	public static void newLatch() {
		latch = new CountDownLatch(1);
	}

	public static void setContentLoaded(boolean loaded) {
		contentLoaded = loaded;
	}

	public static boolean isContentLoaded() {
		return contentLoaded;
	}

	/**
	 * 设置加载状态：加载中显示加载提示
	 */
	public static void setLoading(final main activity, boolean loading) {
		// The field is written on the calling thread and read when the posted runnable runs. With
		// two quick calls, both runnables show the later value.
		activity.loading = loading;
		activity.handler.post(new Runnable() {
			@Override
			public void run() {
				activity.findViewById(R.id.main_loading_panel).setVisibility(activity.loading ? View.VISIBLE : View.GONE);
			}
		});
	}


	public static Handler getHandler(main activity) {
		return activity.handler;
	}

	public static Runnable getHideBannerRunnable(main activity) {
		return activity.hideBannerRunnable;
	}

	public static StartUpMonitor getStartUpRunnable(main activity) {
		return activity.startUpRunnable;
	}

	public static void setLoginPreferences(main activity, PreferenceStore preferences) {
		activity.loginPreferences = preferences;
	}

	public static PreferenceStore getLoginPreferences(main activity) {
		return activity.loginPreferences;
	}

	public static HomeSettings getSettings(main activity) {
		return activity.settings;
	}

	public static ArrayList<HashMap<String, Object>> getListData(main activity) {
		return activity.listData;
	}

	public static ArrayList<ActionItem> getBottomItems(main activity) {
		return activity.bottomItems;
	}

	public static BottomMenuAdapter getBottomAdapter(main activity) {
		return activity.bottomAdapter;
	}

	public static void setBottomAdapter(main activity, BottomMenuAdapter adapter) {
		activity.bottomAdapter = adapter;
	}

	public static LoginCheckTask getLoginCheckTask(main activity) {
		return activity.loginCheckTask;
	}

	public static void setLoginCheckTask(main activity, LoginCheckTask task) {
		activity.loginCheckTask = task;
	}

	public static GridView getIconPanel(main activity) {
		return activity.iconPanel;
	}

	public static ListView getListPanel(main activity) {
		return activity.listPanel;
	}

	public static WebView getWebView(main activity) {
		return activity.webView;
	}

	public static LinearLayout getModuleLayout(main activity) {
		return activity.moduleLayout;
	}

	public static ModulePageLayout getModuleBuilder(main activity) {
		return activity.moduleBuilder;
	}

	public static GridView getBottomGrid(main activity) {
		return activity.bottomGrid;
	}

	public static View getBannerView(main activity) {
		return activity.bannerView;
	}
}
