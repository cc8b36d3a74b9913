/*
 * Shows an action's categories as a three-column image grid, with an optional list of sibling
 * actions above it. init shows the first page on the calling thread through GridImgTxtUpdateTask.
 * Later loads run loadTask on a new thread, which fetches a page and posts a fresh
 * GridImgTxtUpdateTask to the main looper. Choosing a sibling takes two calls in order:
 * setSelectedAction switches the action, then loadSelectedAction restarts from page 1.
 */
package cn.ralrotra.client2481274.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;

import java.util.ArrayList;

import cn.ralrotra.client2481274.BaseActivity;
import unnamed.ActionHelper;
import unnamed.ActionItem;
import unnamed.AppUtils;
import unnamed.ContextHelper;
import unnamed.GridImgTxtUpdateTask;
import unnamed.InnerItem;
import unnamed.ListInfo;
import unnamed.TextItemAdapter;

/**
 * 图文网格视图：打开时带有同组的动作列表（InnerItem）时，上方是动作的文字行，点击加载选中的动作的列表；
 * 下方是分类图片的网格，点击在网格里加载这个分类
 */
public final class CListGridImgTxtView extends LinearLayout {
	private final Handler handler = new Handler(Looper.getMainLooper());
	private BaseActivity activity;
	private ActionItem action;
	private ArrayList categoryItems = new ArrayList();
	private ArrayList selections = new ArrayList();
	private TextItemAdapter textAdapter;
	private GridView gridView;
	private ContextHelper progressDialog;
	private int cellWidth;
	private int page = 1;
	private int selectedIndex = -1;
	private boolean refreshMode = true;

	/**
	 * 后台加载一页，结果交给界面
	 */
	private final Runnable loadTask = new Runnable() {
		@Override
		public void run() {
			try {
				handler.post(new GridImgTxtUpdateTask(CListGridImgTxtView.this, AppUtils.loadListInfo(activity, action, "", page, cellWidth, refreshMode)));
			} catch (Exception e) {
				progressDialog.dismiss();
				ActionHelper.showError(activity, e.getMessage(), null);
			}
		}
	};

	public CListGridImgTxtView(Context context) {
		super(context);
		setOrientation(VERTICAL);
	}

	/**
	 * 显示列表的第一页
	 */
	public void init(BaseActivity activity, ActionItem action, ListInfo listInfo) {
		this.activity = activity;
		this.action = action;
		// A third of the screen per cell to match the three columns, e.g. 240 px on a 720 px
		// screen.
		cellWidth = activity.screenWidth / 3;
		progressDialog = ContextHelper.create(activity);
		activity.createBaseLayout(action.title, null);
		InnerItem inner = (InnerItem) activity.getIntent().getSerializableExtra("InnerItem");
		// Needs at least two sibling actions; otherwise selections stays empty and selectedIndex
		// stays -1.
		if (inner != null && inner.actionList != null && inner.actionList.items.size() > 1) {
			// 同组的动作：打开的是第一个
			selections = inner.actionList.items;
			selectedIndex = 0;
			textAdapter = new TextItemAdapter(this, selections);
			ListView selectionView = new ListView(activity);
			selectionView.setAdapter(textAdapter);
			addView(selectionView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		}
		gridView = new GridView(activity);
		gridView.setNumColumns(3);
		addView(gridView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
		new GridImgTxtUpdateTask(this, listInfo).run();
	}

	/**
	 * 从第一页加载选中的动作的列表
	 */
	public static void loadSelectedAction(CListGridImgTxtView v) {
		v.textAdapter.notifyDataSetChanged();
		v.page = 1;
		// A newly chosen action always starts at page 1 in refresh mode.
		v.refreshMode = true;
		v.progressDialog.show();
		new Thread(v.loadTask).start();
	}

	public static void setSelectedAction(CListGridImgTxtView v, ActionItem action) {
		// Gives -1 if the action is not among the siblings; the action switches anyway.
		v.selectedIndex = v.selections.indexOf(action);
		v.action = action;
	}

	public static BaseActivity getActivity(CListGridImgTxtView v) {
		return v.activity;
	}

	public static ActionItem getRequest(CListGridImgTxtView v) {
		return v.action;
	}

	public static GridView getGridView(CListGridImgTxtView v) {
		return v.gridView;
	}

	public static boolean isRefreshMode(CListGridImgTxtView v) {
		return v.refreshMode;
	}

	public static ArrayList getCategoryItems(CListGridImgTxtView v) {
		return v.categoryItems;
	}

	public static int getCellWidth(CListGridImgTxtView v) {
		return v.cellWidth;
	}

	public static ContextHelper getProgressDialog(CListGridImgTxtView v) {
		return v.progressDialog;
	}

	public static Runnable getLoadTask(CListGridImgTxtView v) {
		return v.loadTask;
	}

	public static int getSelectedIndex(CListGridImgTxtView v) {
		return v.selectedIndex;
	}

	public static void setPage(CListGridImgTxtView v, int page) {
		v.page = page;
	}

	public static void setRefreshMode(CListGridImgTxtView v, boolean refreshMode) {
		v.refreshMode = refreshMode;
	}
}
