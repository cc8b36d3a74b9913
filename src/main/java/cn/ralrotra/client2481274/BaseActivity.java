/*
 * Hosts most content screens. onCreate builds a vertical root holding a hidden title bar, a hidden
 * horizontal batch progress bar and a weighted ContentLayout, then reads the Intent extras
 * "ModulePage", "ApiFormShowList", "View", "ActionItem" and "ListInfo" to choose which views go
 * into that layout. Each public callback field holds at most one listener that other code may
 * assign, and the matching lifecycle method forwards to it only when it is non-null. The title bar
 * stays hidden until createBaseLayout runs. Subclasses call super.onCreate first and may clear
 * contentLayout to show their own layout instead.
 */
package cn.ralrotra.client2481274;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.ralrotra.client2481274.view.ModulePageView;
import unnamed.ActionItem;
import cn.ralrotra.client2481274.view.BaseMenuBar;
import cn.ralrotra.client2481274.view.CListFullView;
import cn.ralrotra.client2481274.view.CListView;
import cn.ralrotra.client2481274.view.CListGalleryView;
import cn.ralrotra.client2481274.view.CListGridImgTxtView;
import cn.ralrotra.client2481274.view.CListGridView;
import cn.ralrotra.client2481274.view.CListMapView;
import cn.ralrotra.client2481274.view.CShakeView;
import unnamed.ActionEntry;
import cn.ralrotra.client2481274.view.ContentShowView;
import cn.ralrotra.client2481274.view.InnerWebView;
import cn.ralrotra.client2481274.view.WeShopFinishView;
import cn.ralrotra.client2481274.view.WeShopCommentListView;
import cn.ralrotra.client2481274.view.WeShopEvaluationView;
import cn.ralrotra.client2481274.view.WeShopMessageHistroyListView;
import cn.ralrotra.client2481274.view.WeShopMyOrderView;
import cn.ralrotra.client2481274.view.WeShopOrderDetailPage;
import cn.ralrotra.client2481274.view.WeShopPhotoPickView;
import unnamed.ActionHelper;
import unnamed.ActionCallback;
import unnamed.ActivityResultCallback;
import unnamed.ContentLayout;
import unnamed.ContentShowInfo;
import unnamed.Destroyable;
import unnamed.MapViewPauser;
import unnamed.MapViewRestorer;
import unnamed.SaveStateCallback;
import cn.ralrotra.client2481274.component.TouchableScrollView;
import cn.ralrotra.client2481274.view.CommodityDetailPageView;
import cn.ralrotra.client2481274.view.WeShopDetailPageView;
import cn.ralrotra.client2481274.view.WeShopLoginView;
import cn.ralrotra.client2481274.view.ReceiverListView;
import cn.ralrotra.client2481274.view.WeShopOrderCartView;
import cn.ralrotra.client2481274.view.WeShopOrderSubmitView;
import unnamed.ReceiverList;
import unnamed.DetailInfo;
import unnamed.ImageLoader;
import unnamed.ListInfo;
import unnamed.ModulePage;
import cn.ralrotra.client2481274.view.ActionView;

/**
 * 基础活动：标题栏和内容布局
 */
public class BaseActivity extends Activity {
	/**
	 * 内容布局
	 */
	public ContentLayout contentLayout;

	/**
	 * 图片加载器
	 */
	public ImageLoader imageLoader;

	/**
	 * 屏幕宽度
	 */
	public int screenWidth;

	/**
	 * 图片加载前显示的默认图片
	 */
	public Bitmap defaultImage;

	/**
	 * 头像等小图加载前显示的默认图标
	 */
	public Bitmap defaultIcon;

	/**
	 * 页面的滚动视图（商品详情页），可以不拦截触摸
	 */
	public TouchableScrollView scrollView;

	/**
	 * 活动恢复时的回调
	 */
	public ActionCallback resumeCallback;

	/**
	 * 活动结果的回调
	 */
	public ActivityResultCallback resultCallback;

	/**
	 * 活动保存状态时的回调
	 */
	public SaveStateCallback saveStateCallback;

	/**
	 * 活动暂停、恢复状态和销毁时的回调（地图列表、摇一摇）
	 */
	public MapViewPauser pauseCallback;
	/**
	 * Given the restored Bundle in onRestoreInstanceState, after the framework has restored its
	 * own view state.
	 */
	public MapViewRestorer restoreCallback;
	/**
	 * Runs in onDestroy before super.onDestroy, so its cleanup happens before the framework tears
	 * the activity down.
	 */
	public Destroyable destroyCallback;

	/**
	 * Hidden until createBaseLayout makes it visible; every non-null rightView passed there is
	 * appended after the title text.
	 */
	private LinearLayout titleBar;
	private TextView titleView;
	/**
	 * Horizontal style with the default maximum of 100; setBatchRunning shows and resets it, and
	 * addBatchProgress advances it.
	 */
	private ProgressBar batchProgress;
	/**
	 * Created lazily on the first menu key press that passes the checks in onKeyDown, then reused.
	 */
	protected BaseMenuBar menuBar;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Registers with the application object so finishAll, exit and handleBack can reach this
		// activity; Application.onCreate has already set instance before any activity is created.
		MyApplication.instance.addActivity(this);
		imageLoader = new ImageLoader(this);
		// Width in pixels, read by subclasses such as MapCardActivity to size images.
		screenWidth = getResources().getDisplayMetrics().widthPixels;
		// Decoded once per activity, so views can show these placeholders while real images load.
		defaultImage = BitmapFactory.decodeResource(getResources(), R.drawable.image_placeholder);
		defaultIcon = BitmapFactory.decodeResource(getResources(), R.drawable.icon);

		LinearLayout root = new LinearLayout(this);
		root.setOrientation(LinearLayout.VERTICAL);
		titleBar = new LinearLayout(this);
		titleBar.setGravity(Gravity.CENTER_VERTICAL);
		titleBar.setBackgroundColor(Color.rgb(0x33, 0x66, 0x99));
		// Starts hidden, so screens that never call createBaseLayout show no title bar at all.
		titleBar.setVisibility(View.GONE);
		titleView = new TextView(this);
		titleView.setTextColor(Color.WHITE);
		titleView.setTextSize(18);
		titleView.setPadding(16, 16, 16, 16);
		// Zero width with weight 1 gives the title all leftover width, which pushes any rightView
		// added later to the right end.
		titleBar.addView(titleView, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
		batchProgress = new ProgressBar(this, null, android.R.attr.progressBarStyleHorizontal);
		batchProgress.setVisibility(View.GONE);
		root.addView(titleBar);
		root.addView(batchProgress);
		contentLayout = new ContentLayout(this);
		// Zero height with weight 1 lets the content fill whatever space the title bar and
		// progress bar leave.
		root.addView(contentLayout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
		setContentView(root);
		// 打开模块页面（OpenPageTask）
		ModulePage page = (ModulePage) getIntent().getSerializableExtra("ModulePage");
		// This path reads action.title, so the launching Intent has to carry an ActionItem extra
		// next to "ModulePage".
		if (page != null) {
			ActionItem action = (ActionItem) getIntent().getSerializableExtra("ActionItem");
			createBaseLayout(action.title, null);
			ModulePageView view = new ModulePageView(this);
			contentLayout.addView(view, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
			view.showPage(this, action, page);
		}

		// 分享后（ShareTask）：服务器返回的内容，先显示其消息（表单由ActionView显示）
		ActionEntry shareEntry = (ActionEntry) getIntent().getSerializableExtra("ApiFormShowList");
		// Added before the views chosen below, so the message sits above the ActionView form that
		// a non-null shareEntry also selects.
		if (shareEntry != null) {
			TextView message = new TextView(this);
			message.setPadding(16, 16, 16, 16);
			message.setText(shareEntry.status.message);
			contentLayout.addView(message);
		}

		// 内容页、内置浏览器、商品详情、商品列表详情、微店登录、购物车和订单页面（ActionHelper.runAction打开）
		String view = getIntent().getStringExtra("View");
		ActionItem action = (ActionItem) getIntent().getSerializableExtra("ActionItem");
		// At most one view from this chain is added; a non-null shareEntry reaches the ActionView
		// branch only when "View" names neither ContentShowView nor InnerWebView, and the receiver
		// check runs only when nothing earlier matched.
		if ("ContentShowView".equals(view)) {
			ContentShowView contentShowView = new ContentShowView(this);
			contentLayout.addView(contentShowView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
			contentShowView.init(this, action);
		} else if ("InnerWebView".equals(view)) {
			InnerWebView innerWebView = new InnerWebView(this);
			contentLayout.addView(innerWebView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
			innerWebView.init(this, action);
		} else if ("ActionView".equals(view) || shareEntry != null) {
			// 动作表单：ActionHelper打开的，或分享返回的（ApiFormShowList）
			ActionView form = new ActionView(this);
			contentLayout.addView(form, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
			form.init(this, action, shareEntry, savedInstanceState);
		} else if ("WeShopDetailPageView".equals(view)) {
			WeShopDetailPageView detailView = new WeShopDetailPageView(this);
			contentLayout.addView(detailView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
			detailView.init(this, action);
		} else if ("CommodityDetailPageView".equals(view)) {
			CommodityDetailPageView commodityView = new CommodityDetailPageView(this);
			contentLayout.addView(commodityView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
			commodityView.init(this, action);
		} else if ("WeShopLoginView".equals(view)) {
			WeShopLoginView loginView = new WeShopLoginView(this);
			contentLayout.addView(loginView);
			loginView.init(this);
		} else if ("WeShopOrderCartView".equals(view)) {
			WeShopOrderCartView cartView = new WeShopOrderCartView(this);
			contentLayout.addView(cartView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
			cartView.init(this, action);
		} else if ("WeShopOrderSubmitView".equals(view)) {
			WeShopOrderSubmitView submitView = new WeShopOrderSubmitView(this);
			contentLayout.addView(submitView);
			submitView.init(this, action);
		} else if (action != null && action.actionType == ActionHelper.RECEIVER_LIST) {
			// 选择收货人（购物车页面打开）
			ReceiverListView receiverView = new ReceiverListView(this);
			// The ReceiverList to choose from arrives in the "ReceiverInfo" extra, not in the
			// ActionItem.
			contentLayout.addView(receiverView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
			receiverView.init(this, (ReceiverList) getIntent().getSerializableExtra("ReceiverInfo"));
		}
		// 订单、评价、评论和消息（ActionHelper.runAction打开；照片选择由评价页打开）
		int type = action == null ? 0 : action.actionType;
		// This lookup runs separately from the "View" chain above, so a matching actionType adds
		// its view even when an earlier branch already added one.
		View afterSale = type == ActionHelper.MY_ORDERS ? new WeShopMyOrderView(this, action) : type == ActionHelper.ORDER_DETAIL
				? new WeShopOrderDetailPage(this, action) : type == ActionHelper.EVALUATION ? new WeShopEvaluationView(this, action)
				: type == ActionHelper.PHOTO_PICK ? new WeShopPhotoPickView(this, action) : type == ActionHelper.COMMENTS
				? new WeShopCommentListView(this, action) : type == ActionHelper.MESSAGE_HISTORY ? new WeShopMessageHistroyListView(this, action) : null;
		if (afterSale != null) {
			contentLayout.addView(afterSale, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
		}
		// 打开列表（ListLaunchTask）：按动作的viewType显示
		ListInfo listInfo = (ListInfo) getIntent().getSerializableExtra("ListInfo");
		// Reads action.viewType, so a ListInfo extra also needs an ActionItem. Example: viewType
		// 10 with enable_mapbar not "1" skips the map view, matches none of the later checks, and
		// ends in CListView.
		if (listInfo != null) {
			if (action.viewType == 10 && getString(R.string.enable_mapbar).equals("1")) {
				CListMapView mapView = new CListMapView(this);
				contentLayout.addView(mapView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
				mapView.init(this, listInfo);
			} else if (action.viewType == 11 || action.viewType == 12 || action.viewType == 18 || action.viewType == 19) {
				CShakeView shakeView = new CShakeView(this);
				contentLayout.addView(shakeView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
				shakeView.init(this, action);
			} else if (action.viewType == 4) {
				CListFullView fullView = new CListFullView(this);
				contentLayout.addView(fullView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
				fullView.init(this, action, listInfo);
			} else if (action.viewType == 1) {
				CListGridView gridView = new CListGridView(this);
				contentLayout.addView(gridView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
				gridView.init(this, action, listInfo);
			} else if (action.viewType == 2) {
				CListGalleryView galleryView = new CListGalleryView(this);
				contentLayout.addView(galleryView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
				galleryView.init(this, action, listInfo);
			} else if (action.viewType == 3) {
				CListGridImgTxtView imgTxtView = new CListGridImgTxtView(this);
				contentLayout.addView(imgTxtView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
				imgTxtView.init(this, action, listInfo);
			} else {
				CListView listView = new CListView(this);
				contentLayout.addView(listView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
				listView.init(this, action, listInfo);
			}
		}
		// 下单结果页（付款页、购物车提交后打开）
		if (action != null && action.actionType == ActionHelper.FINISH_PAGE) {
			WeShopFinishView finishView = new WeShopFinishView(this);
			contentLayout.addView(finishView);
			finishView.init(this, getIntent().getBooleanExtra("buyok", false), getIntent().getLongExtra("toUID", 0));
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Lets a registered view refresh itself each time the activity comes back to the
		// foreground.
		if (resumeCallback != null) {
			resumeCallback.onResume();
		}
	}

	/**
	 * 显示加载的详情：标题栏显示它的标题
	 */
	public void showDetail(DetailInfo info) {
		createBaseLayout(info.detail.title, null);
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Forwards the pause so a registered map view can pause along with the activity.
		if (pauseCallback != null) {
			pauseCallback.pauseMap();
		}
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Called after super.onSaveInstanceState, so the callback adds its entries to the same
		// outState Bundle.
		if (saveStateCallback != null) {
			saveStateCallback.saveState(outState);
		}
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		if (restoreCallback != null) {
			restoreCallback.restoreState(savedInstanceState);
		}
	}

	@Override
	protected void onDestroy() {
		// Runs before super.onDestroy, while the views are still attached.
		if (destroyCallback != null) {
			destroyCallback.onDestroy();
		}
		super.onDestroy();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Forwards every request code; the callback itself must ignore requests it did not start.
		if (resultCallback != null) {
			resultCallback.onActivityResult(requestCode, resultCode, data);
		}
	}

	/**
	 * 选项菜单：内容页的菜单
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Only the first child of contentLayout is checked; when it is a ContentShowView, that
		// view fills the menu and returning true lets the menu show.
		if (contentLayout.getChildAt(0) instanceof ContentShowView) {
			((ContentShowView) contentLayout.getChildAt(0)).createMenu(menu);
			return true;
		}
		return super.onCreateOptionsMenu(menu);
	}

	/**
	 * 列表加载后：标题栏显示列表的标题
	 */
	public void applyListInfo(ListInfo info) {
		// An empty title leaves the current text unchanged, and info.title must not be null. This
		// only sets the text; the bar stays hidden unless createBaseLayout has been called.
		if (!info.title.equals("")) {
			titleView.setText(info.title);
		}
	}

	/**
	 * 显示内容的标题
	 */
	public void showContentInfo(ContentShowInfo info) {
		// A null info is ignored, leaving the title bar as it was.
		if (info != null) {
			createBaseLayout(info.title, null);
		}
	}

	/**
	 * 创建基本布局：显示标题栏
	 * @param title
	 * 标题
	 * @param rightView
	 * 标题栏右侧的视图，可为空
	 */
	public void createBaseLayout(String title, View rightView) {
		// Each call replaces the text, but a non-null rightView is added again on every call; a
		// view that already has a parent cannot be added twice, so pass a given rightView only
		// once.
		titleView.setText(title);
		if (rightView != null) {
			titleBar.addView(rightView);
		}
		titleBar.setVisibility(View.VISIBLE);
	}

	/**
	 * 菜单键打开或关闭底部的菜单栏（内容页打开内容的选项菜单），菜单栏打开时返回键先关闭它
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Handled only when BaseMenuBar has menu entries and the first child is not a
		// ContentShowView, which uses the options menu instead.
		if (keyCode == KeyEvent.KEYCODE_MENU && !BaseMenuBar.menus.isEmpty() && !(contentLayout.getChildAt(0) instanceof ContentShowView)) {
			// The bar is added to the root layout, the parent of contentLayout, so it appears
			// below the content.
			if (menuBar == null) {
				menuBar = new BaseMenuBar(this);
				menuBar.setMenuCallback(new BaseMenuBar.MenuCallback() {
					/**
					 * 更多：打开选项列表，带上首页设置中的 hideAccount
					 */
					@Override
					public void onMenuAction() {
						menuBar.hideMenu();
						startActivity(new Intent(BaseActivity.this, OptionListActivity.class).putExtra("isExtends", true)
								.putExtra("HideAccount", main.hideAccount));
					}
				});
				((ViewGroup) contentLayout.getParent()).addView(menuBar);
			}
			// The same key toggles the bar, hiding it when shown and showing it otherwise.
			if (menuBar.isMenuShown()) {
				menuBar.hideMenu();
			} else {
				menuBar.showMenu();
			}
			return true;
		}
		// Back first closes an open menu bar and consumes the key; only a second press reaches the
		// default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK && menuBar != null && menuBar.isMenuShown()) {
			menuBar.hideMenu();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Advances the bar by progress; the bar clamps to its maximum of 100, so ten calls with 10
	 * fill it.
	 */
	public static void addBatchProgress(BaseActivity activity, int progress) {
		activity.batchProgress.incrementProgressBy(progress);
	}

	/**
	 * Starting a batch resets the bar to 0 so leftovers from an earlier run do not show; stopping
	 * only hides it.
	 */
	public static void setBatchRunning(BaseActivity activity, boolean running) {
		activity.batchProgress.setVisibility(running ? View.VISIBLE : View.GONE);
		if (running) {
			activity.batchProgress.setProgress(0);
		}
	}
}
