/*
 * A detail page with intro text and a list of commodities that open their actions. init builds a
 * refresh button, the content text and a list backed by commodities through CommodityAdapter. It
 * then shows a progress dialog and runs DetailLoadTask on a new thread. The loader stores the
 * result with setDetailInfo; on success setUI posts the UI update to the main thread. On failure
 * showActionError lists the server's actions plus a retry entry. refresh runs the same loader
 * again.
 */
package cn.ralrotra.client2481274.view;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.ralrotra.client2481274.BaseActivity;
import cn.ralrotra.client2481274.R;
import unnamed.ActionInfo;
import unnamed.ActionItem;
import unnamed.CommodityActionClickListener;
import unnamed.CommodityAdapter;
import unnamed.ContextHelper;
import unnamed.DetailInfo;
import unnamed.DetailLoadTask;
import unnamed.DetailLoadedCallback;
import unnamed.DetailRefreshCallback;

import java.util.ArrayList;

/**
 * 商品列表详情页：介绍文字和其中的商品，点商品打开它的动作；标题栏右侧刷新
 */
public final class CommodityDetailPageView extends LinearLayout {
	private BaseActivity activity;
	private ActionItem actionItem;
	private DetailInfo detailInfo;
	private boolean loading;
	private ContextHelper progressDialog;
	/**
	 * Main-looper handler that setUI uses to move changes off the loading thread.
	 */
	private final Handler uiHandler = new Handler(Looper.getMainLooper());
	private DetailLoadTask loader;
	/**
	 * The rows the adapter shows; changed only inside the runnable setUI posts.
	 */
	private final ArrayList commodities = new ArrayList();
	private CommodityAdapter adapter;
	private TextView contentView;

	public CommodityDetailPageView(Context context) {
		super(context);
		setOrientation(VERTICAL);
	}

	/**
	 * 显示动作的详情：先建好页面，再在后台加载
	 */
	public void init(BaseActivity activity, ActionItem action) {
		this.activity = activity;
		this.actionItem = action;
		progressDialog = ContextHelper.create(activity);
		TextView refresh = new TextView(activity);
		refresh.setText(R.string.menu_refresh);
		refresh.setPadding(16, 16, 16, 16);
		// The title-bar refresh hands off to DetailRefreshCallback.
		refresh.setOnClickListener(v -> new DetailRefreshCallback(this).onLoad());
		activity.createBaseLayout(action.title, refresh);
		contentView = new TextView(activity);
		contentView.setPadding(16, 16, 16, 16);
		addView(contentView);
		ListView list = new ListView(activity);
		adapter = new CommodityAdapter(this, activity);
		list.setAdapter(adapter);
		addView(list, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
		loader = new DetailLoadTask(this);
		// Shown before the thread starts so it covers the whole load; showActionError dismisses it
		// on failure.
		progressDialog.show();
		new Thread(loader).start();
	}

	/**
	 * 显示加载的内容（在加载线程里调用，界面的改动交给界面线程），之后可以再加载
	 */
	public void setUI(BaseActivity activity, final String content) {
		// Read on the calling thread before posting, so detailInfo and its detail must already be
		// set by the loader.
		final ArrayList items = detailInfo.detail.items;
		uiHandler.post(new Runnable() {
			@Override
			public void run() {
				loading = false;
				contentView.setText(content);
				// Clearing first makes a refresh replace the rows instead of appending to them.
				commodities.clear();
				commodities.addAll(items);
				adapter.notifyDataSetChanged();
				// The new resume callback is also called at once, so its work runs now and again
				// on each later resume.
				CommodityDetailPageView.this.activity.resumeCallback = new DetailLoadedCallback(CommodityDetailPageView.this);
				CommodityDetailPageView.this.activity.resumeCallback.onResume();
			}
		});
	}

	/**
	 * 服务器没有给出详情：显示消息，列出它给的动作，最后一项重新加载
	 */
	public void showActionError(BaseActivity activity, ActionInfo info) {
		loading = false;
		progressDialog.dismiss();
		// One extra slot for retry: for example 2 actions give 3 entries, titles at 0 and 1 and
		// retry at 2.
		CharSequence[] items = new CharSequence[info.actions.size() + 1];
		for (int i = 0; i < info.actions.size(); i++) {
			items[i] = info.actions.get(i).title;
		}
		items[items.length - 1] = activity.getString(R.string.label_retry);
		new AlertDialog.Builder(activity).setTitle(info.message)
				.setItems(items, new CommodityActionClickListener(this, info, activity, items)).show();
	}

	/**
	 * 重新加载
	 */
	public static void refresh(CommodityDetailPageView view, BaseActivity activity) {
		view.progressDialog.show();
		// Reuses the same loader on a fresh thread, with the progress dialog shown again first.
		new Thread(view.loader).start();
	}

	public static BaseActivity getActivity(CommodityDetailPageView view) {
		return view.activity;
	}

	public static ActionItem getActionItem(CommodityDetailPageView view) {
		return view.actionItem;
	}

	public static DetailInfo getDetailInfo(CommodityDetailPageView view) {
		return view.detailInfo;
	}

	public static void setDetailInfo(CommodityDetailPageView view, DetailInfo info) {
		view.detailInfo = info;
	}

	public static boolean isLoading(CommodityDetailPageView view) {
		return view.loading;
	}

	public static void setLoading(CommodityDetailPageView view, boolean loading) {
		view.loading = loading;
	}

	public static ContextHelper getProgressDialog(CommodityDetailPageView view) {
		return view.progressDialog;
	}

	public static Handler getUiHandler(CommodityDetailPageView view) {
		return view.uiHandler;
	}

	public static DetailLoadTask getLoader(CommodityDetailPageView view) {
		return view.loader;
	}

	public static ArrayList getCommodities(CommodityDetailPageView view) {
		return view.commodities;
	}
}
