/*
 * Shows a paged list inside the activity's base layout. init stacks a refresh notice, the list, an
 * empty-list notice and a loading footer, then runs ListUpdateTask once on the calling thread to
 * show the first page. Reloads and later pages run the single fetchTask on new threads, and
 * onResultLoaded posts a fresh ListUpdateTask to the main looper so the list is only touched on
 * the UI thread. Paging state (current page, last visible index, loading and reloading flags)
 * lives here, and the helper classes read and change it through the static accessors.
 */
package cn.ralrotra.client2481274.view;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;

import cn.ralrotra.client2481274.BaseActivity;
import cn.ralrotra.client2481274.R;
import unnamed.ActionInfo;
import unnamed.ActionItem;
import unnamed.AdapterOptions;
import unnamed.ItemPickListener;
import unnamed.ListFetchTask;
import unnamed.ListInfo;
import unnamed.ListLoadMoreCallback;
import unnamed.ListRefreshCallback;
import unnamed.ListRetryCallback;
import unnamed.ListScrollListener;
import unnamed.ListUpdateTask;
import unnamed.PullDownListener;

/**
 * 完整列表视图：内容项或分类项的列表，滚动到底加载下一页，下拉刷新，点击行执行它的动作
 */
public final class CListFullView extends LinearLayout {
	/**
	 * Bound to the main looper, so tasks posted from the fetch thread run on the UI thread.
	 */
	private final Handler handler = new Handler(Looper.getMainLooper());
	private BaseActivity activity;
	private ActionItem action;
	private ListInfo listResult;
	private AdapterOptions listStyle;
	private ArrayList contentItems = new ArrayList();
	private ArrayList categoryItems = new ArrayList();
	private TextView refreshView;
	private ListView listView;
	private PullDownListener pullDown;
	private TextView footerView;
	private ListFetchTask fetchTask;
	/**
	 * Pages count from 1; nextPage advances it and reload resets it.
	 */
	private int currentPage = 1;
	/**
	 * -1 means no position has been recorded yet; reload sets it back to this.
	 */
	private int lastVisibleIndex = -1;
	private boolean loading;
	private boolean reloading;
	private boolean initialLoad = true;

	public CListFullView(Context context) {
		super(context);
		setOrientation(VERTICAL);
	}

	/**
	 * 显示列表的第一页
	 */
	public void init(BaseActivity activity, ActionItem action, ListInfo listInfo) {
		this.activity = activity;
		this.action = action;
		this.listResult = listInfo;
		// Row images are a sixth of the screen wide, e.g. 120 px on a 720 px screen.
		listStyle = new AdapterOptions(activity.screenWidth / 6);
		fetchTask = new ListFetchTask(this);
		activity.createBaseLayout(action.title, null);
		refreshView = addText(R.string.loading_text);
		listView = new ListView(activity);
		listView.setOnScrollListener(new ListScrollListener(this));
		// 行自己不处理点击时（加载失败的消息行）点击重试
		final ListRetryCallback retry = new ListRetryCallback(this);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				retry.onLoad();
			}
		});
		pullDown = new PullDownListener(listView, new ListLoadMoreCallback(this));
		// Height 0 with weight 1 makes the list take all the space left over by the text rows.
		addView(listView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
		TextView emptyView = addText(R.string.NoItems3);
		emptyView.setId(R.id.NoItemsTextView);
		// The list shows this notice itself while its adapter has no rows.
		listView.setEmptyView(emptyView);
		footerView = addText(R.string.loading_text);
		activity.resumeCallback = new ListRefreshCallback(this);
		new ListUpdateTask(this).run();
		activity.applyListInfo(listInfo);
	}

	private TextView addText(int text) {
		TextView view = new TextView(getContext());
		view.setText(text);
		view.setPadding(16, 8, 16, 8);
		view.setVisibility(GONE);
		addView(view);
		return view;
	}

	/**
	 * 加载失败的状态：结束加载；状态带有动作时让用户选择，未到最后一页时还可以选择加载更多
	 */
	public void showActionInfo(ActionInfo info) {
		loading = false;
		finishLoading(this);
		footerView.setVisibility(GONE);
		// With no actions no dialog appears, and the user only sees loading end.
		if (!info.actions.isEmpty()) {
			// One slot per action plus one for load-more when pages remain: two actions on a
			// non-last page give three options, with index 2 as the load-more entry.
			CharSequence[] options = new CharSequence[info.actions.size() + (info.isLastPage ? 0 : 1)];
			for (int i = 0; i < info.actions.size(); i++) {
				options[i] = info.actions.get(i).title;
			}
			if (!info.isLastPage) {
				options[info.actions.size()] = activity.getString(R.string.load_more);
			}
			new AlertDialog.Builder(activity).setTitle(info.message).setItems(options, new ItemPickListener(this, info, options)).show();
		}
	}

	/**
	 * 结束下拉刷新：隐藏刷新提示，行按保存的项重画
	 */
	public static void finishLoading(CListFullView v) {
		v.refreshView.setVisibility(GONE);
		// Only a BaseAdapter can be told to redraw here; any other adapter is left as it is.
		if (v.listView.getAdapter() instanceof BaseAdapter) {
			((BaseAdapter) v.listView.getAdapter()).notifyDataSetChanged();
		}
	}

	/**
	 * 下拉刷新：从第一页重新加载
	 */
	public static void reload(CListFullView v) {
		v.currentPage = 1;
		v.reloading = true;
		v.lastVisibleIndex = -1;
		v.refreshView.setVisibility(VISIBLE);
		// The same fetchTask instance runs on each new thread.
		new Thread(v.fetchTask).start();
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		if (pullDown != null) {
			// Every touch goes to the pull-down listener first; its result is ignored and normal
			// dispatch always follows.
			pullDown.onTouch(this, event);
		}
		return super.dispatchTouchEvent(event);
	}

	/**
	 * 后台加载成功后交给界面更新
	 */
	public static void onResultLoaded(CListFullView v) {
		v.handler.post(new ListUpdateTask(v));
	}

	public static BaseActivity getActivity(CListFullView v) {
		return v.activity;
	}

	public static ActionItem getSourceAction(CListFullView v) {
		return v.action;
	}

	public static String getExtraParams(CListFullView v) {
		return v.action.extraParams;
	}

	public static ListInfo getListResult(CListFullView v) {
		return v.listResult;
	}

	public static void setListResult(CListFullView v, ListInfo result) {
		v.listResult = result;
	}

	public static AdapterOptions getListStyle(CListFullView v) {
		return v.listStyle;
	}

	public static ArrayList getContentItems(CListFullView v) {
		return v.contentItems;
	}

	public static ArrayList getCategoryItems(CListFullView v) {
		return v.categoryItems;
	}

	public static ListView getListView(CListFullView v) {
		return v.listView;
	}

	public static View getFooterView(CListFullView v) {
		return v.footerView;
	}

	public static Handler getHandler(CListFullView v) {
		return v.handler;
	}

	public static Runnable getFetchTask(CListFullView v) {
		return v.fetchTask;
	}

	public static int getCurrentPage(CListFullView v) {
		return v.currentPage;
	}

	public static void nextPage(CListFullView v) {
		v.currentPage++;
	}

	public static int getPageCount(CListFullView v) {
		return v.listResult.pageCount;
	}

	public static int getLastVisibleIndex(CListFullView v) {
		return v.lastVisibleIndex;
	}

	public static void setLastVisibleIndex(CListFullView v, int index) {
		v.lastVisibleIndex = index;
	}

	public static boolean isLoading(CListFullView v) {
		return v.loading;
	}

	public static void setLoading(CListFullView v, boolean loading) {
		v.loading = loading;
	}

	public static boolean isReloading(CListFullView v) {
		return v.reloading;
	}

	public static void setReloading(CListFullView v, boolean reloading) {
		v.reloading = reloading;
	}

	public static void setInitialLoad(CListFullView v, boolean initialLoad) {
		v.initialLoad = initialLoad;
	}
}
