/*
 * A paged list screen for content items or category items, with a loading footer and an
 * empty-state text. init builds a header, an optional action selector, the list with scroll-end
 * and pull-down listeners, an empty view and a footer. It then fills the first page right away on
 * the UI thread. reload resets paging and runs loadTask on a new thread. A successful background
 * load calls postUpdate, which queues ListRefreshTask and then afterUpdate on the UI handler. The
 * flags page, loading, refresh and lastFirstVisible are shared with the helper classes through the
 * static accessors.
 */
package cn.ralrotra.client2481274.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;

import cn.ralrotra.client2481274.BaseActivity;
import cn.ralrotra.client2481274.R;
import unnamed.ActionHelper;
import unnamed.ActionInfo;
import unnamed.ActionItem;
import unnamed.ActivityResultListener;
import unnamed.AdapterOptions;
import unnamed.HomeButtonListener;
import unnamed.InnerItem;
import unnamed.ListPageLoadTask;
import unnamed.ListInfo;
import unnamed.BannerItemAdapter;
import unnamed.ListRefreshListener;
import unnamed.ListRefreshTask;
import unnamed.ListUpdateListener;
import unnamed.LoadMoreItem;
import unnamed.PullDownListener;
import unnamed.ScrollEndListener;
import unnamed.SelectableListAdapter;

/**
 * 列表视图：内容项或分类项的列表。滚动到底加载下一页，下拉刷新，点击分类在这里加载分类的内容；
 * 打开时带有同组的动作列表（InnerItem）时，上方显示可选的动作
 */
public final class CListView extends LinearLayout {
	/**
	 * 界面线程的Handler，后台加载的结果由它交给界面
	 */
	public final Handler uiHandler = new Handler(Looper.getMainLooper());
	private BaseActivity activity;
	private ActionItem action;
	private ListInfo listInfo;
	private AdapterOptions adapterOptions;
	private BannerItemAdapter listAdapter;
	/**
	 * The fields at 220 and 221 hold the two kinds of rows; categoryItems may end with one
	 * LoadMoreItem that afterUpdate manages.
	 */
	private ArrayList bannerItems = new ArrayList();
	private ArrayList categoryItems = new ArrayList();
	/**
	 * Replaced by the intent's action list when a selector is shown.
	 */
	private ArrayList selections = new ArrayList();
	private SelectableListAdapter selectionAdapter;
	private TextView headerView;
	private ListView listView;
	private PullDownListener pullDown;
	private TextView emptyView;
	private TextView footerView;
	private ListPageLoadTask loadTask;
	/**
	 * One-based page number, compared with listInfo.pageCount to decide whether more pages exist.
	 */
	private int page = 1;
	/**
	 * Stays -1 when no selector is shown.
	 */
	private int selectedIndex = -1;
	/**
	 * Reset to -1 on reload; kept for the scroll listener through its getter and setter.
	 */
	private int lastFirstVisible = -1;
	private boolean loading;
	/**
	 * True while the first page is being loaded again; afterUpdate clears it after each update.
	 */
	private boolean refresh;
	/**
	 * Set once the view leaves the window, after which postUpdate drops results.
	 */
	private boolean aborted;

	public CListView(Context context) {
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
		// One sixth of the screen width, for example 120 for a 720-pixel screen.
		adapterOptions = new AdapterOptions(activity.screenWidth / 6);
		loadTask = new ListPageLoadTask(this);
		Button home = new Button(activity);
		home.setText(R.string.menu_home);
		home.setOnClickListener(new HomeButtonListener(this));
		activity.createBaseLayout(action.title, home);

		headerView = new TextView(activity);
		headerView.setPadding(16, 8, 16, 8);
		headerView.setVisibility(GONE);
		addView(headerView);
		InnerItem inner = (InnerItem) activity.getIntent().getSerializableExtra("InnerItem");
		// The selector is shown only for two or more actions; a missing item, a missing list or a
		// single action shows none.
		if (inner != null && inner.actionList != null && inner.actionList.items.size() > 1) {
			// 同组的动作：打开的是第一个
			selections = inner.actionList.items;
			selectedIndex = 0;
			selectionAdapter = new SelectableListAdapter(this, activity, selections);
			ListView selectionView = new ListView(activity);
			selectionView.setAdapter(selectionAdapter);
			addView(selectionView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		}
		listView = new ListView(activity);
		listView.setOnScrollListener(new ScrollEndListener(this));
		pullDown = new PullDownListener(listView, new ListUpdateListener(this));
		// Height 0 with weight 1 lets the list fill the space left between header, selector and
		// footer.
		addView(listView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
		emptyView = new TextView(activity);
		emptyView.setId(R.id.NoItemsTextView);
		emptyView.setPadding(16, 16, 16, 16);
		addView(emptyView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
		// The list hides itself and shows emptyView while its adapter has no rows; both share the
		// weighted space.
		listView.setEmptyView(emptyView);
		footerView = new TextView(activity);
		footerView.setText(R.string.loading_text);
		footerView.setPadding(16, 8, 16, 8);
		footerView.setVisibility(GONE);
		addView(footerView);

		activity.resumeCallback = new ListRefreshListener(this);
		// Replaces any callbacks the activity held before.
		activity.resultCallback = new ActivityResultListener(this, action);
		// The first page is built synchronously on the UI thread with refresh set, and afterUpdate
		// then clears the flag.
		refresh = true;
		new ListRefreshTask(this).run();
		afterUpdate();
	}

	/**
	 * 更新后：刷新结束，“加载更多”行只留在还有下一页的分类列表末尾，没有项时显示暂无内容
	 */
	private void afterUpdate() {
		refresh = false;
		// Walks backwards so each removal does not shift indexes still to be checked; this drops
		// every LoadMoreItem, not just the last.
		for (int i = categoryItems.size() - 1; i >= 0; i--) {
			if (categoryItems.get(i) instanceof LoadMoreItem) {
				categoryItems.remove(i);
			}
		}
		// Example: page 2 of pageCount 3 adds the row, and page 3 of 3 does not; an empty category
		// list never gets one.
		if (categoryItems.size() > 0 && page < listInfo.pageCount) {
			categoryItems.add(new LoadMoreItem(getContext().getString(R.string.load_more)));
		}
		// Set only after an update, so the empty view shows no text before the first results.
		emptyView.setText(R.string.NoItems3);
		// Only a BaseAdapter is notified; a list with no adapter yet fails the instanceof test and
		// is skipped.
		if (listView.getAdapter() instanceof BaseAdapter) {
			((BaseAdapter) listView.getAdapter()).notifyDataSetChanged();
		}
	}

	/**
	 * 显示列表头部的文字，为空时隐藏
	 */
	public void showHeader(String header) {
		headerView.setText(header);
		// header must not be null; an empty string hides the header.
		headerView.setVisibility(header.equals("") ? GONE : VISIBLE);
	}

	/**
	 * 后来的页带有头部文字时更新它
	 */
	public static void updateHeader(CListView v, String header) {
		// An empty header on a later page keeps the current header instead of hiding it.
		if (!header.equals("")) {
			v.showHeader(header);
		}
	}

	/**
	 * 加载失败的状态：结束加载；状态带有动作时显示它的消息
	 */
	public void handleStatus(BaseActivity activity, ActionInfo status) {
		loading = false;
		footerView.setVisibility(GONE);
		// A status with an empty action list just ends the load with no message.
		if (!status.actions.isEmpty()) {
			ActionHelper.showError(activity, status.message, status);
		}
	}

	@Override
	protected void onDetachedFromWindow() {
		// Only set here; setAborted is the way to clear it.
		aborted = true;
		super.onDetachedFromWindow();
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		// The pull-down detector sees every touch before normal dispatch, even events a child
		// later consumes; it is null until init runs.
		if (pullDown != null) {
			pullDown.onTouch(this, event);
		}
		return super.dispatchTouchEvent(event);
	}

	/**
	 * 后台加载成功后交给界面更新
	 */
	public static void postUpdate(final CListView v) {
		// aborted is checked only when posting; the two runnables run in posting order on the main
		// looper, so the rows are refreshed before afterUpdate trims and notifies.
		if (!v.aborted) {
			v.uiHandler.post(new ListRefreshTask(v));
			v.uiHandler.post(new Runnable() {
				@Override
				public void run() {
					v.afterUpdate();
				}
			});
		}
	}

	/**
	 * 从第一页重新加载
	 */
	public static void reload(CListView v, BaseActivity activity) {
		// Back to page 1 with refresh set, and the remembered scroll position cleared, before the
		// loading footer shows and the background load starts.
		v.page = 1;
		v.refresh = true;
		v.lastFirstVisible = -1;
		showLoading(v);
		new Thread(v.loadTask).start();
	}

	/**
	 * 加载选中的动作的列表
	 */
	public static void loadSelected(CListView v, BaseActivity activity) {
		// Redraws the selector to mark the new choice before the list reloads.
		v.selectionAdapter.notifyDataSetChanged();
		reload(v, activity);
	}

	public static void setSelectedAction(CListView v, ActionItem action) {
		// indexOf gives -1 when the action is not one of the selector's actions.
		v.selectedIndex = v.selections.indexOf(action);
		v.action = action;
	}

	public static void showLoading(CListView v) {
		v.footerView.setVisibility(VISIBLE);
	}

	public static BaseActivity getActivity(CListView v) {
		return v.activity;
	}

	public static ActionItem getRequest(CListView v) {
		return v.action;
	}

	public static String getExtraParams(CListView v) {
		return v.action.extraParams;
	}

	public static ListInfo getListInfo(CListView v) {
		return v.listInfo;
	}

	public static void setListInfo(CListView v, ListInfo listInfo) {
		v.listInfo = listInfo;
	}

	public static AdapterOptions getAdapterOptions(CListView v) {
		return v.adapterOptions;
	}

	public static BannerItemAdapter getListAdapter(CListView v) {
		return v.listAdapter;
	}

	public static void setListAdapter(CListView v, BannerItemAdapter adapter) {
		v.listAdapter = adapter;
	}

	public static ArrayList getBannerItems(CListView v) {
		return v.bannerItems;
	}

	public static ArrayList getCategoryItems(CListView v) {
		return v.categoryItems;
	}

	public static ListView getListView(CListView v) {
		return v.listView;
	}

	public static View getEmptyView(CListView v) {
		return v.emptyView;
	}

	public static View getFooterView(CListView v) {
		return v.footerView;
	}

	public static Handler getHandler(CListView v) {
		return v.uiHandler;
	}

	public static Runnable getLoadTask(CListView v) {
		return v.loadTask;
	}

	public static int getPage(CListView v) {
		return v.page;
	}

	public static void setPage(CListView v, int page) {
		v.page = page;
	}

	public static void nextPage(CListView v) {
		// No check against pageCount here; callers compare with getPageCount.
		v.page++;
	}

	public static int getPageCount(CListView v) {
		return v.listInfo.pageCount;
	}

	public static int getSelectedIndex(CListView v) {
		return v.selectedIndex;
	}

	public static int getLastFirstVisible(CListView v) {
		return v.lastFirstVisible;
	}

	public static void setLastFirstVisible(CListView v, int first) {
		v.lastFirstVisible = first;
	}

	public static boolean isLoading(CListView v) {
		return v.loading;
	}

	public static void setLoading(CListView v, boolean loading) {
		v.loading = loading;
	}

	public static boolean isRefresh(CListView v) {
		return v.refresh;
	}

	public static void setRefresh(CListView v, boolean refresh) {
		v.refresh = refresh;
	}

	public static void setAborted(CListView v, boolean aborted) {
		v.aborted = aborted;
	}
}
