/*
 * Shows one action's list as a stack of three parts: an optional list of sibling actions, a
 * gallery of category images and a list of content items. init computes cell sizes from the screen
 * width, builds the views and runs GalleryUpdateTask once on the calling thread for the first
 * data. Later loads show the loading dialog and run loadRunnable on a new thread. selectAction
 * switches the current action and mode before reloadList starts that load. Helper classes read and
 * set the shared lists, the mode and the flags through the static accessors.
 */
package cn.ralrotra.client2481274.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Gallery;
import android.widget.LinearLayout;
import android.widget.ListView;

import java.util.ArrayList;

import cn.ralrotra.client2481274.BaseActivity;
import unnamed.ActionHelper;
import unnamed.BannerItem;
import unnamed.ActionItem;
import unnamed.CategoryListAdapter;
import unnamed.ContextHelper;
import unnamed.GalleryHandler;
import unnamed.GalleryUpdateTask;
import unnamed.GalleryLoadRunnable;
import unnamed.InnerItem;
import unnamed.ListInfo;

/**
 * 画廊列表视图：打开时带有同组的动作列表（InnerItem）时，上方是可选的分类行；其下是分类图片的画廊，点击一张按它的参数
 * 加载内容项（画廊不变）；下方是内容项的列表，点击一项执行它的动作，有多个动作时让用户选择
 */
public final class CListGalleryView extends LinearLayout {
	private GalleryHandler handler;
	private BaseActivity activity;
	private ActionItem action;
	private ArrayList banners = new ArrayList();
	private ArrayList galleryItems = new ArrayList();
	private ArrayList categories = new ArrayList();
	private CategoryListAdapter categoryAdapter;
	private Gallery gallery;
	private ListView bannerList;
	private ContextHelper loadingDialog;
	private GalleryLoadRunnable loadRunnable;
	private int itemWidth;
	private int itemHeight;
	/**
	 * 0为加载整个列表（画廊和内容项），1为按画廊中选中的分类只加载内容项
	 */
	private int mode;
	/**
	 * -1 when no sibling actions are shown, or when the chosen action is not in categories.
	 */
	private int selectedIndex = -1;
	private boolean reload;

	public CListGalleryView(Context context) {
		super(context);
		setOrientation(VERTICAL);
	}

	/**
	 * 显示列表的第一页
	 */
	public void init(BaseActivity activity, ActionItem action, ListInfo listInfo) {
		this.activity = activity;
		this.action = action;
		handler = new GalleryHandler(this);
		// Cells are a third of the screen wide with a 4:3 shape: a 720 px screen gives 240 by 180
		// px, and the gallery row is exactly one cell high.
		itemWidth = activity.screenWidth / 3;
		itemHeight = itemWidth * 3 / 4;
		loadingDialog = ContextHelper.create(activity);
		loadRunnable = new GalleryLoadRunnable(this);
		activity.createBaseLayout(action.title, null);
		InnerItem inner = (InnerItem) activity.getIntent().getSerializableExtra("InnerItem");
		// The sibling list appears only for two or more actions; a single action or no extra shows
		// just the gallery and the content list.
		if (inner != null && inner.actionList != null && inner.actionList.items.size() > 1) {
			// 同组的动作：打开的是第一个
			categories = inner.actionList.items;
			selectedIndex = 0;
			categoryAdapter = new CategoryListAdapter(this, categories);
			ListView categoryList = new ListView(activity);
			categoryList.setAdapter(categoryAdapter);
			addView(categoryList, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		}
		gallery = new Gallery(activity);
		addView(gallery, new LayoutParams(LayoutParams.MATCH_PARENT, itemHeight));
		bannerList = new ListView(activity);
		bannerList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The click position indexes banners directly, so the list rows must map one to
				// one onto that list.
				openBanner((BannerItem) banners.get(position));
			}
		});
		addView(bannerList, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
		// Runs on the calling thread, so the first data appears within init.
		new GalleryUpdateTask(this, listInfo).run();
	}

	/**
	 * 内容项被点击：只有一个动作时执行它，有多个时让用户选择
	 */
	private void openBanner(final BannerItem item) {
		// An item with no actions does nothing on click.
		if (item.actions.size() == 1) {
			ActionHelper.runAction(activity, item.actions.get(0), null);
		} else if (item.actions.size() > 1) {
			CharSequence[] titles = new CharSequence[item.actions.size()];
			for (int i = 0; i < titles.length; i++) {
				titles[i] = item.actions.get(i).title;
			}
			new AlertDialog.Builder(activity).setTitle(item.title).setItems(titles, new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					// Titles were built in action order, so the chosen index is also the action's
					// index.
					ActionHelper.runAction(activity, item.actions.get(which), null);
				}
			}).show();
		}
	}

	/**
	 * 选中同组的一个动作：之后加载它的整个列表
	 */
	public static void selectAction(CListGalleryView v, ActionItem action) {
		// indexOf matches by equals; an action not in the list gives -1.
		v.selectedIndex = v.categories.indexOf(action);
		v.action = action;
		// Mode 0 makes the next load fetch the whole list, gallery included.
		v.mode = 0;
	}

	/**
	 * 在后台重新加载列表
	 */
	public static void reloadList(CListGalleryView v) {
		v.categoryAdapter.notifyDataSetChanged();
		v.loadingDialog.show();
		new Thread(v.loadRunnable).start();
	}

	public static BaseActivity getActivity(CListGalleryView v) {
		return v.activity;
	}

	public static Gallery getGallery(CListGalleryView v) {
		return v.gallery;
	}

	public static ListView getBannerList(CListGalleryView v) {
		return v.bannerList;
	}

	public static int getMode(CListGalleryView v) {
		return v.mode;
	}

	public static ActionItem getCurrentAction(CListGalleryView v) {
		return v.action;
	}

	public static GalleryHandler getHandler(CListGalleryView v) {
		return v.handler;
	}

	public static ArrayList getBanners(CListGalleryView v) {
		return v.banners;
	}

	public static ArrayList getGalleryItems(CListGalleryView v) {
		return v.galleryItems;
	}

	public static int getItemWidth(CListGalleryView v) {
		return v.itemWidth;
	}

	public static int getItemHeight(CListGalleryView v) {
		return v.itemHeight;
	}

	public static int getSelectedIndex(CListGalleryView v) {
		return v.selectedIndex;
	}

	public static Runnable getLoadRunnable(CListGalleryView v) {
		return v.loadRunnable;
	}

	public static ContextHelper getLoadingDialog(CListGalleryView v) {
		return v.loadingDialog;
	}

	public static void setLoadingDialog(CListGalleryView v, ContextHelper dialog) {
		v.loadingDialog = dialog;
	}

	public static void setMode(CListGalleryView v, int mode) {
		v.mode = mode;
	}

	public static boolean isReload(CListGalleryView v) {
		return v.reload;
	}

	public static void setReload(CListGalleryView v, boolean reload) {
		v.reload = reload;
	}
}
