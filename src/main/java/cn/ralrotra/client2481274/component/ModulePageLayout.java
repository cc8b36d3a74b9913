/*
 * Turns each module of a page into a view and appends it to a container. addModulePage walks the
 * modules in order, and buildPanel picks a panel by the module's type string. Galleries, grids and
 * lists get a ModuleGridAdapter and an item click listener; text, playAll, thumb and frame items
 * are laid out in rows by column count; search and view modules get their own panels. Galleries
 * with more than one item start a background auto-play task. Panels and tasks receive this object
 * and reach the activity, image loader, placeholder, sizes and per-gallery states through the
 * static getters.
 */
package cn.ralrotra.client2481274.component;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.Html;
import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;

import cn.ralrotra.client2481274.BaseActivity;
import unnamed.ActionItem;
import unnamed.AppUtils;
import unnamed.AutoPlayTask;
import unnamed.AutoSlideTask;
import unnamed.BitmapUtil;
import unnamed.FrameImagePanel;
import unnamed.GalleryPanel;
import unnamed.GridPanel;
import unnamed.ImageLoader;
import unnamed.ItemClickListener;
import unnamed.ListPanel;
import unnamed.ModuleGridAdapter;
import unnamed.ModuleItem;
import unnamed.ModulePage;
import unnamed.ModuleStyle;
import unnamed.PageSelectedListener;
import unnamed.PagedGalleryPanel;
import unnamed.PlayAllClickListener;
import unnamed.PlayPageClickListener;
import unnamed.SearchClickListener;
import unnamed.SearchPanel;
import unnamed.SideListPanel;
import unnamed.TextItemPanel;
import unnamed.ThumbImagePanel;
import unnamed.ViewHostPanel;

/**
 * 模块页面的生成器：把页面的各个模块做成面板，依次加入（竖排的）容器。
 * 模块类型：gallery画廊（自动轮播），pagedGallery带页码的画廊，grid网格，list和sideList列表，
 * text文字项，playAll播放全部，thumb缩略图，frame带边框的图片，search搜索，view程序内的布局
 */
public final class ModulePageLayout {
	private final BaseActivity activity;
	private final LinearLayout container;
	/**
	 * 各画廊是否正被触摸、是否在第一项，按画廊的序号
	 */
	private final ArrayList<Boolean> touchStates = new ArrayList<Boolean>();
	/**
	 * Like touchStates, this list is only created here and handed out by its getter.
	 */
	private final ArrayList<Boolean> atFirstStates = new ArrayList<Boolean>();
	private final int contentWidth;
	private final int frameWidth;
	/**
	 * 图片下载完之前显示的占位图
	 */
	private final Bitmap placeholder = Bitmap.createBitmap(new int[] { 0xFFEEEEEE }, 1, 1, Bitmap.Config.ARGB_8888);

	public ModulePageLayout(BaseActivity activity, LinearLayout container) {
		this.activity = activity;
		this.container = container;
		// Full screen width; thumb and frame cells split it by column count.
		contentWidth = activity.screenWidth;
		// 1 dp in pixels, used as the frame image border width.
		frameWidth = BitmapUtil.dipToPx(activity, 1);
	}

	/**
	 * 把页面的模块加入容器
	 * @param page
	 * 页面
	 * @param action
	 * 打开页面的动作，可为空：打开它的文字项显示为选中
	 * @return
	 * 是否加入了至少一个模块
	 */
	public boolean addModulePage(ModulePage page, ActionItem action) {
		boolean added = false;
		for (ModulePage.Module module : page.modules) {
			View panel = buildPanel(module, action);
			// Unknown module types give null and are skipped, so false means no module produced a
			// view.
			if (panel != null) {
				container.addView(panel);
				added = true;
			}
		}
		return added;
	}

	private View buildPanel(ModulePage.Module module, ActionItem action) {
		ModuleStyle style = module.style;
		ArrayList<ModuleItem> items = module.items;
		String type = module.type;
		if (type.equals("gallery")) {
			GalleryPanel panel = new GalleryPanel(this, activity);
			// The adapter's fourth argument is 2 for both gallery types, 0 for grid and 1 for
			// lists and side lists.
			panel.gallery.setAdapter(new ModuleGridAdapter(this, activity, items, 2, style));
			panel.gallery.setOnItemClickListener(new ItemClickListener(this, items));
			// A gallery with one item or none has nothing to cycle, so no thread is started.
			if (items.size() > 1) {
				start(new AutoPlayTask(this, panel, items, style));
			}
			return panel;
		} else if (type.equals("pagedGallery")) {
			PagedGalleryPanel panel = new PagedGalleryPanel(this, activity);
			// One page dot per item.
			panel.pointView.setPageCount(items.size());
			panel.gallery.setAdapter(new ModuleGridAdapter(this, activity, items, 2, style));
			panel.gallery.setOnItemSelectedListener(new PageSelectedListener(this, panel));
			panel.gallery.setOnItemClickListener(new ItemClickListener(this, items));
			if (items.size() > 1) {
				start(new AutoSlideTask(this, panel, items));
			}
			return panel;
		} else if (type.equals("grid")) {
			GridPanel panel = new GridPanel(this, activity);
			// Math.max keeps at least one column when the style gives 0 or a negative count.
			panel.gridView.setNumColumns(Math.max(1, style.columns));
			panel.gridView.setAdapter(new ModuleGridAdapter(this, activity, items, 0, style));
			panel.gridView.setOnItemClickListener(new ItemClickListener(this, items));
			return panel;
		} else if (type.equals("list")) {
			ListPanel panel = new ListPanel(this, activity);
			fillList(panel.listView, items, style);
			return panel;
		} else if (type.equals("sideList")) {
			SideListPanel panel = new SideListPanel(this, activity);
			fillList(panel.listView, items, style);
			return panel;
		} else if (type.equals("text") || type.equals("playAll")) {
			ArrayList<View> cells = new ArrayList<View>();
			for (ModuleItem item : items) {
				// opens decides whether this item is drawn as the selected one.
				TextItemPanel panel = new TextItemPanel(this, activity, style, opens(item, action));
				panel.textView.setText(Html.fromHtml(item.text));
				// Text items get PlayPageClickListener and playAll items get PlayAllClickListener.
				panel.setOnClickListener(type.equals("text") ? new PlayPageClickListener(this, item) : new PlayAllClickListener(this, item));
				cells.add(panel);
			}
			return rows(cells, style.columns);
		} else if (type.equals("thumb") || type.equals("frame")) {
			// Example: a 720 px screen with 3 columns gives cells 240 px wide, which the layout
			// below makes 180 px tall; with 0 columns a cell takes the full 720.
			int width = contentWidth / Math.max(1, style.columns);
			ArrayList<View> cells = new ArrayList<View>();
			for (ModuleItem item : items) {
				LinearLayout panel;
				FrameImageView imageView;
				if (type.equals("thumb")) {
					panel = new ThumbImagePanel(this, activity);
					imageView = ((ThumbImagePanel) panel).imageView;
				} else {
					panel = new FrameImagePanel(this, activity);
					imageView = ((FrameImagePanel) panel).imageView;
					// Only frame cells get the border; thumb cells keep the image view as it is.
					imageView.applyStyle(style, frameWidth);
				}
				imageView.setLayoutParams(new LinearLayout.LayoutParams(width, width * 3 / 4));
				// An empty image URL skips both the load and the placeholder.
				if (!item.imageUrl.equals("")) {
					activity.imageLoader.loadImage(activity, AppUtils.buildImageUrl(activity, item.imageUrl, width, width * 3 / 4), imageView, placeholder, 0, 0, null, 0);
				}
				panel.setOnClickListener(new PlayPageClickListener(this, item));
				cells.add(panel);
			}
			return rows(cells, style.columns);
		} else if (type.equals("search")) {
			SearchPanel panel = new SearchPanel(this, activity);
			panel.label.setOnClickListener(new SearchClickListener(this, panel, style));
			return panel;
		} else if (type.equals("view")) {
			return new ViewHostPanel(this, activity, module.layout);
		}
		// Unknown types are logged at debug level and returned as null, which addModulePage skips.
		AppUtils.logDebug("ModulePageLayout", "unknown module type " + type);
		return null;
	}

	private void fillList(MyListView listView, ArrayList<ModuleItem> items, ModuleStyle style) {
		listView.setAdapter(new ModuleGridAdapter(this, activity, items, 1, style));
		listView.setOnItemClickListener(new ItemClickListener(this, items));
	}

	/**
	 * 项的某个动作是否就是打开本页的动作
	 */
	private static boolean opens(ModuleItem item, ActionItem action) {
		// A null action ends the loop at once, so the result is false; a match needs equal action
		// type, url and actionParam.
		for (int i = 0; action != null && i < item.pageLinks.size(); i++) {
			ActionItem link = item.pageLinks.get(i);
			if (link.actionType == action.actionType && link.url.equals(action.url) && link.actionParam.equals(action.actionParam)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * 按列数把面板排成行
	 */
	private View rows(ArrayList<View> cells, int columns) {
		LinearLayout rows = new LinearLayout(activity);
		rows.setOrientation(LinearLayout.VERTICAL);
		LinearLayout row = null;
		for (int i = 0; i < cells.size(); i++) {
			// Example: five cells with 2 columns give rows of 2, 2 and 1; since i of 0 always
			// starts a row, row is set before its first use.
			if (i % Math.max(1, columns) == 0) {
				row = new LinearLayout(activity);
				rows.addView(row);
			}
			row.addView(cells.get(i));
		}
		return rows;
	}

	/**
	 * 在后台线程中运行自动轮播
	 */
	private static void start(Runnable task) {
		Thread thread = new Thread(task);
		// Marked as a daemon so the task's thread never holds up the runtime from exiting.
		thread.setDaemon(true);
		thread.start();
	}

	public static ArrayList<Boolean> getTouchStates(ModulePageLayout layout) {
		return layout.touchStates;
	}

	public static ArrayList<Boolean> getAtFirstStates(ModulePageLayout layout) {
		return layout.atFirstStates;
	}

	public static Context getOwnerContext(ModulePageLayout layout) {
		return layout.activity;
	}

	public static int getContentWidth(ModulePageLayout layout) {
		return layout.contentWidth;
	}

	public static ImageLoader getImageLoader(ModulePageLayout layout) {
		return layout.activity.imageLoader;
	}

	public static Bitmap getPlaceholder(ModulePageLayout layout) {
		return layout.placeholder;
	}

	public static int getFrameWidth(ModulePageLayout layout) {
		return layout.frameWidth;
	}
}
