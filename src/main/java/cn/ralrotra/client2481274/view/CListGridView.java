/*
 * Shows an action's items as a three-column image grid with a text header above it, paged by
 * scrolling and reloaded by pulling down. init builds the header and grid, wires the scroll,
 * selection, touch and pull-down listeners, and runs GridUpdateTask once on the calling thread in
 * refresh mode. Reloads run the single GridLoader on a new thread behind the progress dialog, and
 * showLoadedData posts a fresh GridUpdateTask to the main looper. The page number, the last
 * first-visible position and the loading and refresh flags live here, shared with the helper
 * classes through the static accessors.
 */
package cn.ralrotra.client2481274.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

import cn.ralrotra.client2481274.BaseActivity;
import cn.ralrotra.client2481274.R;
import unnamed.ActionInfo;
import unnamed.ActionItem;
import unnamed.ContextHelper;
import unnamed.GridDialogClickListener;
import unnamed.GridItemSelectedListener;
import unnamed.GridLoader;
import unnamed.GridRefreshListener;
import unnamed.GridRetryListener;
import unnamed.GridScrollListener;
import unnamed.GridUpdateTask;
import unnamed.ListInfo;
import unnamed.NoOpTouchListener;
import unnamed.PullDownListener;

/**
 * 网格列表视图：内容项（或分类项）的图片网格，每行三张。滚动到底加载下一页，下拉刷新，点击图片执行它的动作，
 * 点击分类在网格里加载这个分类
 */
public final class CListGridView extends LinearLayout {
	/**
	 * Bound to the main looper, so update tasks posted from the loader thread touch views on the
	 * UI thread.
	 */
	private final Handler uiHandler = new Handler(Looper.getMainLooper());
	private BaseActivity activity;
	private ActionItem action;
	private ListInfo listInfo;
	private ArrayList bannerItems = new ArrayList();
	private ArrayList categoryItems = new ArrayList();
	private TextView headerView;
	private GridView gridView;
	private PullDownListener pullDown;
	private ContextHelper progressDialog;
	private GridLoader loader;
	private int imageSize;
	private int page = 1;
	/**
	 * -1 means nothing has been recorded yet; reload resets it.
	 */
	private int lastFirstVisible = -1;
	private boolean loading;
	private boolean refreshMode;
	private boolean firstLoad = true;

	public CListGridView(Context context) {
		super(context);
		setOrientation(VERTICAL);
	}

	/**
	 * 显示列表的第一页
	 */
	public void init(BaseActivity activity, ActionItem action, ListInfo listInfo) {
		this.activity = activity;
		this.action = action;
		this.listInfo = listInfo;
		// Cell size is a third of the screen, e.g. 240 px on a 720 px screen.
		imageSize = activity.screenWidth / 3;
		loader = new GridLoader(this);
		progressDialog = ContextHelper.create(activity);
		activity.createBaseLayout(action.title, null);
		headerView = new TextView(activity);
		headerView.setPadding(16, 8, 16, 8);
		headerView.setVisibility(GONE);
		addView(headerView);
		gridView = new GridView(activity);
		gridView.setNumColumns(3);
		gridView.setOnScrollListener(new GridScrollListener(this));
		gridView.setOnItemSelectedListener(new GridItemSelectedListener(this));
		gridView.setOnTouchListener(new NoOpTouchListener(this));
		pullDown = new PullDownListener(gridView, new GridRetryListener(this));
		addView(gridView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
		activity.resumeCallback = new GridRefreshListener(this);
		// Set just before the first update, so that update is treated as a refresh of page 1.
		refreshMode = true;
		new GridUpdateTask(this).run();
	}

	/**
	 * 显示列表头部的文字，为空时隐藏
	 */
	public void showHeader(String header) {
		headerView.setText(header);
		// The header must not be null; an empty one hides the row.
		headerView.setVisibility(header.equals("") ? GONE : VISIBLE);
	}

	/**
	 * 后来的页带有头部文字时更新它
	 */
	public static void updateHeader(CListGridView v, String header) {
		// An empty header on a later page keeps the text already shown.
		if (!header.equals("")) {
			v.showHeader(header);
		}
	}

	/**
	 * 加载失败的状态：结束加载，让用户选择状态的动作，或者（noRetry未设时）重试
	 */
	public void showActionError(Activity activity, ActionInfo info) {
		loading = false;
		progressDialog.dismiss();
		// Actions come first, then a retry slot unless noRetry is set: one action with retry
		// allowed gives two items, with index 1 as retry.
		CharSequence[] items = new CharSequence[info.actions.size() + (info.noRetry ? 0 : 1)];
		for (int i = 0; i < info.actions.size(); i++) {
			items[i] = info.actions.get(i).title;
		}
		if (!info.noRetry) {
			items[info.actions.size()] = activity.getString(R.string.label_retry);
		}
		// The dialog opens even with no actions; if noRetry is also set it has no items.
		new AlertDialog.Builder(activity).setTitle(info.message).setItems(items, new GridDialogClickListener(this, info, activity, items)).show();
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		if (pullDown != null) {
			// Every touch reaches the pull-down listener before normal dispatch; its result is
			// ignored.
			pullDown.onTouch(this, event);
		}
		return super.dispatchTouchEvent(event);
	}

	/**
	 * 后台加载成功后交给界面更新
	 */
	public static void showLoadedData(CListGridView v) {
		v.uiHandler.post(new GridUpdateTask(v));
	}

	/**
	 * 从第一页重新加载
	 */
	public static void reload(CListGridView v) {
		v.page = 1;
		v.refreshMode = true;
		v.lastFirstVisible = -1;
		v.progressDialog.show();
		// The same loader instance runs on each new thread.
		new Thread(v.loader).start();
	}

	public static BaseActivity getActivity(CListGridView v) {
		return v.activity;
	}

	public static ActionItem getActionItem(CListGridView v) {
		return v.action;
	}

	public static ListInfo getListInfo(CListGridView v) {
		return v.listInfo;
	}

	public static void setListInfo(CListGridView v, ListInfo listInfo) {
		v.listInfo = listInfo;
	}

	public static ArrayList getBannerItems(CListGridView v) {
		return v.bannerItems;
	}

	public static ArrayList getCategoryItems(CListGridView v) {
		return v.categoryItems;
	}

	public static GridView getGridView(CListGridView v) {
		return v.gridView;
	}

	public static int getImageSize(CListGridView v) {
		return v.imageSize;
	}

	public static ContextHelper getProgressDialog(CListGridView v) {
		return v.progressDialog;
	}

	public static Handler getUiHandler(CListGridView v) {
		return v.uiHandler;
	}

	public static GridLoader getLoader(CListGridView v) {
		return v.loader;
	}

	public static int getPage(CListGridView v) {
		return v.page;
	}

	public static void nextPage(CListGridView v) {
		v.page++;
	}

	public static int getPageCount(CListGridView v) {
		return v.listInfo.pageCount;
	}

	public static int getLastFirstVisible(CListGridView v) {
		return v.lastFirstVisible;
	}

	public static void setLastFirstVisible(CListGridView v, int first) {
		v.lastFirstVisible = first;
	}

	public static boolean isLoading(CListGridView v) {
		return v.loading;
	}

	public static void setLoading(CListGridView v, boolean loading) {
		v.loading = loading;
	}

	public static boolean isRefreshMode(CListGridView v) {
		return v.refreshMode;
	}

	public static void setRefreshMode(CListGridView v, boolean refreshMode) {
		v.refreshMode = refreshMode;
	}

	public static void setFirstLoad(CListGridView v, boolean firstLoad) {
		v.firstLoad = firstLoad;
	}
}
