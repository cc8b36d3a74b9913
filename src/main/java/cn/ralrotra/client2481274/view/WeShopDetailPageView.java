/*
 * Builds a shop product detail page. init lays out every view up front with empty texts, shows a
 * progress dialog and loads the item on a background thread; show then fills the views on the UI
 * thread. The page is a weighted scroll area (gallery, title, price, spec panel, favourites row,
 * shop links, three tab pages) above a fixed bottom bar. Listener classes receive this view and
 * reach its private state through the static accessors, which is how the price, collapse state,
 * slide flags, favourites and the login and load tasks are shared. Methods that read detail need a
 * successful show first.
 */
package cn.ralrotra.client2481274.view;

import android.app.AlertDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.graphics.Color;

import cn.ralrotra.client2481274.BaseActivity;
import cn.ralrotra.client2481274.MyApplication;
import cn.ralrotra.client2481274.R;
import cn.ralrotra.client2481274.component.MyRange;
import cn.ralrotra.client2481274.component.SlideGallery;
import cn.ralrotra.client2481274.component.TouchableScrollView;
import unnamed.AlbumItemClickListener;
import unnamed.ProductShareClickListener;
import unnamed.ActionHelper;
import unnamed.ActionItem;
import unnamed.AppUtils;
import unnamed.AutoSlideRunnable;
import unnamed.ContextHelper;
import unnamed.DetailDataLoader;
import unnamed.DetailLayoutListener;
import unnamed.DetailQueryClickListener;
import unnamed.DetailToggleClickListener;
import unnamed.DetailTouchListener;
import unnamed.DialogDismissListener;
import unnamed.AddCartClickListener;
import unnamed.FavoriteAdapter;
import unnamed.FavoriteClickListener;
import unnamed.FilterClickListener;
import unnamed.ItemOpenClickListener;
import unnamed.LoadParams;
import unnamed.LoginCheckTask;
import unnamed.PriceUpdateListener;
import unnamed.ProductItem;
import unnamed.TabOneClickListener;
import unnamed.TabTwoClickListener;
import unnamed.TabZeroClickListener;

/**
 * 微店商品详情页：自动轮换的图片、价格、规格和数量（先展开）、收藏的用户、店铺、三个标签页，底部是购物车数量、加入购物车和立即购买
 */
public final class WeShopDetailPageView extends LinearLayout {
	private BaseActivity activity;
	private ActionItem actionItem;
	private LoadParams detail;
	/**
	 * Main-looper handler. It brings the load result and the login prompt back onto the UI thread.
	 */
	private final Handler handler = new Handler(Looper.getMainLooper());
	private ContextHelper progressDialog;
	private SlideGallery gallery;
	private TextView titleView;
	private TextView totalPriceView;
	private TextView cartBadge;
	private TextView shopView;
	private LinearLayout expandView;
	private ImageView expandArrow;
	private RadioGroup specGroup;
	private MyRange quantityPicker;
	private PriceUpdateListener priceListener;
	private ImageView favoriteButton;
	private LinearLayout favoriteContainer;
	private GridView favoriteList;
	private FavoriteAdapter favoriteAdapter;
	/**
	 * Labels and pages are paired by index; setTab relies on both arrays holding the same three
	 * entries in the same order.
	 */
	private final TextView[] tabs = new TextView[3];
	private final View[] tabPages = new View[3];
	private ImageView detailImage;
	private TextView descriptionView;
	private TextView paramsView;
	/**
	 * 收起状态：为真时规格面板待展开，购买和加入购物车按钮先展开它（展开后为假）
	 */
	private boolean collapsed = true;
	/**
	 * Set to true by show when it starts the auto-slide thread. Listeners read and change it only
	 * through isAutoSlide and setAutoSlide.
	 */
	private boolean autoSlide;
	private boolean slidingBack;
	/**
	 * The selected spec. It stays null until show checks a radio button, and getSkuId, getPrice
	 * and canBuy each treat null as no selection.
	 */
	private ProductItem.Sku sku;
	private LoginCheckTask loginTask;
	private AsyncTask detailLoadTask;

	public WeShopDetailPageView(Context context) {
		super(context);
		setOrientation(VERTICAL);
	}

	/**
	 * 显示动作（来源为商品编号）的商品：先建好页面，再在后台加载
	 */
	public void init(BaseActivity activity, ActionItem action) {
		this.activity = activity;
		this.actionItem = action;
		progressDialog = ContextHelper.create(activity);
		TextView shareButton = new TextView(activity);
		shareButton.setText(R.string.html_share);
		shareButton.setTextColor(Color.WHITE);
		shareButton.setPadding(16, 16, 16, 16);
		shareButton.setOnClickListener(new ProductShareClickListener(this));
		activity.createBaseLayout(action.title, shareButton);

		// The scroll view is stored on the activity, where other code can reach it. Weight 1 lets
		// it take the free height while the bottom bar keeps its own.
		activity.scrollView = new TouchableScrollView(activity);
		addView(activity.scrollView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
		LinearLayout content = new LinearLayout(activity);
		content.setOrientation(VERTICAL);
		activity.scrollView.addView(content);

		gallery = new SlideGallery(activity);
		gallery.setOnDetailTouchListener(new DetailTouchListener(this));
		gallery.setOnItemClickListener(new AlbumItemClickListener(this));
		// The gallery is three quarters of the screen width tall, so a 1080 px wide screen gives
		// 810 px. This matches the 4:3 image size requested in show.
		content.addView(gallery, new LayoutParams(LayoutParams.MATCH_PARENT, activity.screenWidth * 3 / 4));
		titleView = text(content, "");
		totalPriceView = text(content, "");
		totalPriceView.setTextColor(getResources().getColor(R.color.price_text, null));

		LinearLayout specRow = row(content);
		text(specRow, activity.getString(R.string.shop_spec));
		expandArrow = new ImageView(activity);
		expandArrow.setImageResource(R.drawable.ic_nav_forward);
		specRow.addView(expandArrow);
		expandView = new LinearLayout(activity);
		expandView.setOrientation(VERTICAL);
		// The spec panel starts hidden, in step with collapsed starting as true.
		expandView.setVisibility(GONE);
		content.addView(expandView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		specGroup = new RadioGroup(activity);
		specGroup.setOrientation(HORIZONTAL);
		expandView.addView(specGroup);
		quantityPicker = new MyRange(activity);
		// This listener is kept in a field so that selectSku can recalculate the total right after
		// the spec changes.
		priceListener = new PriceUpdateListener(this);
		quantityPicker.setQuantityListener(priceListener);
		expandView.addView(quantityPicker);

		LinearLayout favoriteRow = row(content);
		favoriteButton = new ImageView(activity);
		favoriteButton.setImageResource(R.drawable.favorite_off);
		favoriteButton.setOnClickListener(new FavoriteClickListener(this));
		favoriteRow.addView(favoriteButton);
		favoriteContainer = new LinearLayout(activity);
		favoriteContainer.setVisibility(GONE);
		favoriteRow.addView(favoriteContainer, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
		text(favoriteContainer, activity.getString(R.string.shop_favorite_users));
		favoriteList = new GridView(activity);
		favoriteList.setNumColumns(6);
		favoriteContainer.addView(favoriteList, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

		LinearLayout links = row(content);
		shopView = text(links, "");
		shopView.setOnClickListener(new ItemOpenClickListener(this));
		text(links, activity.getString(R.string.shop_orders)).setOnClickListener(new FilterClickListener(this));

		LinearLayout tabRow = row(content);
		tabs[0] = text(tabRow, activity.getString(R.string.shop_tab_detail));
		tabs[0].setOnClickListener(new TabZeroClickListener(this));
		tabs[1] = text(tabRow, activity.getString(R.string.shop_tab_description));
		tabs[1].setOnClickListener(new TabOneClickListener(this));
		tabs[2] = text(tabRow, activity.getString(R.string.shop_tab_params));
		tabs[2].setOnClickListener(new TabTwoClickListener(this));
		detailImage = new ImageView(activity);
		content.addView(detailImage, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		descriptionView = text(content, "");
		paramsView = text(content, "");
		tabPages[0] = detailImage;
		tabPages[1] = descriptionView;
		tabPages[2] = paramsView;
		// Shows the detail-image page and hides the other two before any content has loaded.
		setTab(0);

		// The bottom bar is added to this view, not to the scroll content, so it stays visible
		// while the page scrolls.
		LinearLayout bottom = row(this);
		text(bottom, activity.getString(R.string.shop_cart)).setOnClickListener(new DetailQueryClickListener(this));
		cartBadge = text(bottom, "");
		cartBadge.setVisibility(GONE);
		TextView addCart = text(bottom, activity.getString(R.string.shop_add_cart));
		addCart.setOnClickListener(new AddCartClickListener(this));
		TextView buy = text(bottom, activity.getString(R.string.shop_buy_now));
		buy.setOnClickListener(new DetailToggleClickListener(this));

		// Shown before the thread starts. Both the success path (through show) and the failure
		// path dismiss it.
		progressDialog.show();
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					// Runs off the UI thread; only the runnables posted to the handler touch
					// views.
					final LoadParams result = AppUtils.loadItemDetail(WeShopDetailPageView.this.activity, actionItem.sourceId);
					handler.post(new Runnable() {
						@Override
						public void run() {
							show(result);
						}
					});
				} catch (final Exception e) {
					handler.post(new Runnable() {
						@Override
						public void run() {
							progressDialog.dismiss();
							showMessage(WeShopDetailPageView.this, WeShopDetailPageView.this.activity, e.getMessage());
						}
					});
				}
			}
		}).start();
	}

	/**
	 * Creates a padded text view, appends it to parent and returns it so the caller can keep or
	 * configure it.
	 */
	private TextView text(ViewGroup parent, String text) {
		TextView view = new TextView(activity);
		view.setText(text);
		view.setPadding(12, 8, 12, 8);
		parent.addView(view);
		return view;
	}

	/**
	 * Appends a full-width horizontal row with its children centred vertically, and returns it.
	 */
	private LinearLayout row(ViewGroup parent) {
		LinearLayout row = new LinearLayout(activity);
		row.setGravity(Gravity.CENTER_VERTICAL);
		parent.addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		return row;
	}

	/**
	 * 显示加载的商品，开始登录检查和图片轮换
	 */
	private void show(LoadParams result) {
		progressDialog.dismiss();
		// A failed status only shows the server's message. detail stays null and the page stays
		// empty.
		if (!result.status.success) {
			showMessage(this, activity, result.status.message);
			return;
		}
		detail = result;
		final ProductItem item = result.item;
		// Calls createBaseLayout again, this time with the item's title and no extra view.
		activity.createBaseLayout(item.title, null);
		gallery.setAdapter(new BaseAdapter() {
			public int getCount() {
				return item.imageUrls.size();
			}

			public Object getItem(int position) {
				return item.imageUrls.get(position);
			}

			public long getItemId(int position) {
				return position;
			}

			public View getView(int position, View convertView, ViewGroup parent) {
				// Reuses a recycled ImageView when the gallery offers one, instead of creating a
				// view per image.
				ImageView image = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(activity);
				image.setLayoutParams(new Gallery.LayoutParams(Gallery.LayoutParams.MATCH_PARENT, Gallery.LayoutParams.MATCH_PARENT));
				image.setScaleType(ImageView.ScaleType.CENTER_CROP);
				// Each image is requested at screen width by three quarters of it, the same ratio
				// as the gallery height.
				activity.imageLoader.loadImage(activity, AppUtils.buildImageUrl(activity, item.imageUrls.get(position),
						activity.screenWidth, activity.screenWidth * 3 / 4), image, activity.defaultImage, 0, 0, null, 0);
				return image;
			}
		});
		titleView.setText(item.title);
		descriptionView.setText(item.description);
		paramsView.setText(item.params);
		shopView.setText(result.actionItem.title);
		// Only the first detail picture is loaded. With no pictures, the detail image stays empty
		// and no layout listener is added.
		if (result.pictures.items.size() > 0) {
			activity.imageLoader.loadImage(activity, AppUtils.buildImageUrl(activity, result.pictures.items.get(0).url, 0, 0),
					detailImage, activity.defaultImage, 0, 0, null, 0);
			detailImage.getViewTreeObserver().addOnGlobalLayoutListener(new DetailLayoutListener(this));
		}
		ProductItem.Sku first = null;
		for (final ProductItem.Sku s : item.skus) {
			RadioButton button = new RadioButton(activity);
			// Each button needs its own id, because RadioGroup reports the checked button by id
			// and the listener finds it with findViewById.
			button.setId(View.generateViewId());
			button.setText(s.name);
			button.setTag(s);
			specGroup.addView(button);
			// The default spec is the first sku, unless it has no stock; then the first later sku
			// with stock replaces it. Stocks 0, 0, 3, 5 pick the third; if every stock is 0 the
			// first is kept.
			if (first == null || first.stock == 0 && s.stock > 0) {
				first = s;
			}
		}
		// The listener is attached before check is called below, so the default choice also runs
		// selectSku and sets sku, the maximum quantity and the total.
		specGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				selectSku((ProductItem.Sku) group.findViewById(checkedId).getTag());
			}
		});
		if (first != null) {
			// The child index matches the sku index because buttons were added in item.skus order.
			// With no skus nothing is checked and sku stays null.
			specGroup.check(specGroup.getChildAt(item.skus.indexOf(first)).getId());
		}
		showFavorites();
		// cartCount is app-wide. The badge appears only for a positive count and otherwise stays
		// hidden.
		if (MyApplication.cartCount > 0) {
			cartBadge.setText(String.valueOf(MyApplication.cartCount));
			cartBadge.setVisibility(VISIBLE);
		}
		// The loader becomes the activity's resume callback and is also called once now, so its
		// work runs on first show and again on each resume.
		activity.resumeCallback = new DetailDataLoader(this, result);
		activity.resumeCallback.onResume();
		// Auto-slide starts only with two or more images. The thread is a daemon, so it does not
		// keep the process alive.
		if (item.imageUrls.size() > 1) {
			autoSlide = true;
			Thread slide = new Thread(new AutoSlideRunnable(this));
			slide.setDaemon(true);
			slide.start();
		}
	}

	/**
	 * 选择规格：单价和最大数量随之改变，再算总价
	 */
	private void selectSku(ProductItem.Sku s) {
		// The maximum is set before the total is recalculated, so the price uses the quantity the
		// picker holds after its maximum changes.
		sku = s;
		quantityPicker.setMax(s.stock);
		priceListener.onQuantityChanged(quantityPicker.getQuantity());
	}

	private void showFavorites() {
		// Reads detail, so it is called only from show after detail has been set.
		ProductItem item = detail.item;
		favoriteButton.setImageResource(item.favorited ? R.drawable.favorite_on : R.drawable.favorite_off);
		favoriteContainer.setVisibility(item.favoriteUsers.isEmpty() ? GONE : VISIBLE);
		favoriteAdapter = new FavoriteAdapter(this, item.favoriteUsers);
		favoriteList.setAdapter(favoriteAdapter);
	}

	/**
	 * 切换标签页：0 图文详情，1 商品介绍，2 规格参数
	 */
	public void setTab(int tab) {
		// A tab outside 0 to 2 hides all three pages and gives every label the secondary colour.
		for (int i = 0; i < tabs.length; i++) {
			tabPages[i].setVisibility(i == tab ? VISIBLE : GONE);
			// Resources.getColor with a theme argument needs API level 23 or later.
			tabs[i].setTextColor(getResources().getColor(i == tab ? R.color.price_text : R.color.text_secondary, null));
		}
	}

	public static BaseActivity getActivity(WeShopDetailPageView view) {
		return view.activity;
	}

	public static ActionItem getActionItem(WeShopDetailPageView view) {
		return view.actionItem;
	}

	public static LoadParams getDetailHolder(WeShopDetailPageView view) {
		return view.detail;
	}

	public static Handler getHandler(WeShopDetailPageView view) {
		return view.handler;
	}

	public static ContextHelper getProgressDialog(WeShopDetailPageView view) {
		return view.progressDialog;
	}

	public static SlideGallery getGallery(WeShopDetailPageView view) {
		return view.gallery;
	}

	public static TextView getCartBadge(WeShopDetailPageView view) {
		return view.cartBadge;
	}

	public static TextView getTotalPriceView(WeShopDetailPageView view) {
		return view.totalPriceView;
	}

	public static View getExpandView(WeShopDetailPageView view) {
		return view.expandView;
	}

	public static ImageView getExpandArrow(WeShopDetailPageView view) {
		return view.expandArrow;
	}

	public static MyRange getQuantityPicker(WeShopDetailPageView view) {
		return view.quantityPicker;
	}

	public static ImageView getDetailImage(WeShopDetailPageView view) {
		return view.detailImage;
	}

	public static ImageView getFavoriteButton(WeShopDetailPageView view) {
		return view.favoriteButton;
	}

	public static View getFavoriteContainer(WeShopDetailPageView view) {
		return view.favoriteContainer;
	}

	public static GridView getFavoriteList(WeShopDetailPageView view) {
		return view.favoriteList;
	}

	public static FavoriteAdapter getFavoriteAdapter(WeShopDetailPageView view) {
		return view.favoriteAdapter;
	}

	public static void setFavoriteAdapter(WeShopDetailPageView view, FavoriteAdapter adapter) {
		view.favoriteAdapter = adapter;
	}

	/**
	 * 关闭收藏请求的进度框
	 */
	public static void hideFavoriteProgress(WeShopDetailPageView view) {
		// The same dialog object is the one shown during the initial load.
		view.progressDialog.dismiss();
	}

	public static boolean isCollapsed(WeShopDetailPageView view) {
		return view.collapsed;
	}

	public static void setCollapsed(WeShopDetailPageView view, boolean collapsed) {
		view.collapsed = collapsed;
	}

	public static boolean isAutoSlide(WeShopDetailPageView view) {
		return view.autoSlide;
	}

	public static void setAutoSlide(WeShopDetailPageView view, boolean autoSlide) {
		view.autoSlide = autoSlide;
	}

	public static boolean isSlidingBack(WeShopDetailPageView view) {
		return view.slidingBack;
	}

	public static void setSlidingBack(WeShopDetailPageView view, boolean slidingBack) {
		view.slidingBack = slidingBack;
	}

	public static long getItemId(WeShopDetailPageView view) {
		// Needs a successful show first, because detail is null until then.
		return view.detail.item.id;
	}

	public static long getSkuId(WeShopDetailPageView view) {
		// 0 stands for no selected spec.
		return view.sku == null ? 0 : view.sku.id;
	}

	/**
	 * 所选规格的单价
	 */
	public static double getPrice(WeShopDetailPageView view) {
		// With no spec selected, for example an item without skus, the item's own price is used.
		return view.sku == null ? view.detail.item.price.value : view.sku.price;
	}

	/**
	 * 能否购买：商品已加载，所选规格有货
	 */
	public static boolean canBuy(WeShopDetailPageView view) {
		// With no spec selected this returns false, whatever the item's stock.
		return view.sku != null && view.sku.stock > 0;
	}

	/**
	 * 是否已登录微店；没有登录时打开手机登录页面
	 */
	public static boolean isLoggedIn(final WeShopDetailPageView view) {
		// The login page is opened through a posted runnable, so a background thread can call
		// this. The return value is the flag as it stands now, not after the user logs in.
		if (!MyApplication.loggedIn) {
			view.handler.post(new Runnable() {
				@Override
				public void run() {
					ActionItem login = new ActionItem();
					login.actionType = ActionHelper.SHOP_LOGIN;
					login.title = view.activity.getString(R.string.shop_login_title);
					ActionHelper.runAction(view.activity, login, null);
				}
			});
		}
		return MyApplication.loggedIn;
	}

	public static LoginCheckTask getLoginTask(WeShopDetailPageView view) {
		return view.loginTask;
	}

	public static void setLoginTask(WeShopDetailPageView view, LoginCheckTask task) {
		view.loginTask = task;
	}

	public static AsyncTask getDetailLoadTask(WeShopDetailPageView view) {
		return view.detailLoadTask;
	}

	public static void setDetailLoadTask(WeShopDetailPageView view, AsyncTask task) {
		view.detailLoadTask = task;
	}

	/**
	 * 提示消息，按钮关闭它
	 */
	public static void showMessage(WeShopDetailPageView view, Context context, String message) {
		// The dialog is built on the given context, and the OK button's listener receives this
		// view.
		new AlertDialog.Builder(context).setTitle(R.string.tip_prompt).setMessage(message)
				.setPositiveButton(R.string.ok, new DialogDismissListener(view)).show();
	}
}
