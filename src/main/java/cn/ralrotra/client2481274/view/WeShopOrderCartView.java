/*
 * Builds the shopping-cart checkout screen in code and loads the cart on a background thread. init
 * lays out a tappable receiver block, a ListView driven by CartListAdapter, an optional action
 * line and a bottom bar with the total and a submit button; it then shows a progress dialog and
 * requests the cart. show runs on the main thread and copies the items, seller comments, price
 * groups, shipping fee and default receiver into fields. items mixes product rows (sellerName
 * null) with seller rows that follow their products, and updateTotals, getCartId and getTotalValue
 * all rely on that order. Other classes read and change the state through the static getters and
 * setters.
 */
package cn.ralrotra.client2481274.view;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.ralrotra.client2481274.BaseActivity;
import cn.ralrotra.client2481274.R;
import cn.ralrotra.client2481274.component.MyRange;
import unnamed.ActionItem;
import unnamed.AddressSelectClickListener;
import unnamed.AppConfig;
import unnamed.CartActivityResultListener;
import unnamed.CartAddressClickListener;
import unnamed.CartData;
import unnamed.CartItem;
import unnamed.CartListAdapter;
import unnamed.CartSubmitClickListener;
import unnamed.ContextHelper;
import unnamed.CartErrorDismissListener;
import unnamed.HttpHelper;
import unnamed.OrderItemPrice;
import unnamed.QuantityListener;
import unnamed.ReceiverInfo;
import unnamed.SellerComment;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

/**
 * 购物车（下单）页面：收货人（点击选择）、按卖家分组的商品（数量可改）和给卖家的留言、各卖家的运费、合计和提交
 */
public final class WeShopOrderCartView extends LinearLayout {
	private BaseActivity activity;
	private final Handler handler = new Handler(Looper.getMainLooper());
	private ContextHelper progressDialog;
	private CartData cartData;
	private final ArrayList<CartItem> items = new ArrayList<CartItem>();
	private CartListAdapter adapter;
	/**
	 * 提交时购物车编号后附加的参数（运费、留言）
	 */
	private String params = "";
	/**
	 * Both start as the cart's default receiver in show; the setters let other classes change each
	 * one separately.
	 */
	private long receiverId;
	private long selectedReceiverId;
	/**
	 * Starts from the server's fee. It is added once to the whole total, not once per seller, and
	 * setShippingFee replaces it.
	 */
	private double shippingFee;
	private TextView receiverNameView;
	private TextView phoneView;
	private TextView emptyHintView;
	private TextView actionView;
	private TextView totalView;
	/**
	 * 各卖家的价格组，第一行为运费
	 */
	public ArrayList<ArrayList<OrderItemPrice>> priceGroups = new ArrayList<ArrayList<OrderItemPrice>>();
	/**
	 * 给各卖家的留言
	 */
	public final ArrayList<SellerComment> sellerComments = new ArrayList<SellerComment>();

	public WeShopOrderCartView(Context context) {
		super(context);
		setOrientation(VERTICAL);
	}

	/**
	 * 先建好页面，再在后台加载用户的购物车
	 */
	public void init(BaseActivity activity, ActionItem action) {
		this.activity = activity;
		progressDialog = ContextHelper.create(activity);
		// An empty action title falls back to the cart title; the title must not be null.
		activity.createBaseLayout(action.title.equals("") ? activity.getString(R.string.shop_cart) : action.title, null);
		LinearLayout receiver = new LinearLayout(activity);
		receiver.setOrientation(VERTICAL);
		receiver.setOnClickListener(new AddressSelectClickListener(this));
		addView(receiver);
		receiverNameView = text(receiver, "");
		phoneView = text(receiver, "");
		emptyHintView = text(receiver, activity.getString(R.string.cart_choose_receiver));
		receiverNameView.setVisibility(GONE);
		phoneView.setVisibility(GONE);
		ListView list = new ListView(activity);
		adapter = new CartListAdapter(this, items, activity);
		list.setAdapter(adapter);
		addView(list, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
		actionView = text(this, "");
		actionView.setOnClickListener(new CartAddressClickListener(this));
		actionView.setVisibility(GONE);
		LinearLayout bottom = new LinearLayout(activity);
		bottom.setGravity(Gravity.CENTER_VERTICAL);
		addView(bottom);
		totalView = text(bottom, "");
		totalView.setTextColor(getResources().getColor(R.color.price_text, null));
		totalView.setLayoutParams(new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
		text(bottom, activity.getString(R.string.cart_submit)).setOnClickListener(new CartSubmitClickListener(this));
		// Replaces any result callback already set on the activity.
		activity.resultCallback = new CartActivityResultListener(this, adapter);

		// Shown before the thread starts. It is dismissed in show on success, or in the catch on
		// failure.
		progressDialog.show();
		new Thread(new Runnable() {
			@Override
			public void run() {
				BaseActivity a = WeShopOrderCartView.this.activity;
				try {
					final CartData data = new CartData(HttpHelper.request(a, AppConfig.getBaseUrl(a, "") + "/weshop/order/WsOrderCart."
							+ AppConfig.pageExtension + "?" + AppConfig.getCommonParams(a), 0, false, true), WeShopOrderCartView.this);
					handler.post(new Runnable() {
						@Override
						public void run() {
							show(data);
						}
					});
				} catch (final Exception e) {
					// On failure dismiss runs here on the worker thread, before the error dialog
					// is posted to the main thread.
					progressDialog.dismiss();
					handler.post(new Runnable() {
						@Override
						public void run() {
							showError(WeShopOrderCartView.this, WeShopOrderCartView.this.activity, e.getMessage());
						}
					});
				}
			}
		}).start();
	}

	private TextView text(ViewGroup parent, String text) {
		TextView view = new TextView(activity);
		view.setText(text);
		view.setPadding(12, 8, 12, 8);
		parent.addView(view);
		return view;
	}

	/**
	 * Runs on the main thread. A failed status shows the server message and leaves every field
	 * unset, so cartData stays null; getCartId needs a successful load first.
	 */
	private void show(CartData data) {
		progressDialog.dismiss();
		if (!data.status.success) {
			showError(this, activity, data.status.message);
			return;
		}
		cartData = data;
		// Items are appended, so each call to show adds rows rather than replacing them.
		items.addAll(data.items);
		for (CartItem item : items) {
			if (item.comment != null) {
				sellerComments.add(item.comment);
			}
		}
		priceGroups = data.priceGroups;
		shippingFee = data.shippingFee;
		ReceiverInfo info = data.address;
		if (info != null) {
			// address2 is used when address is empty. For example, an empty address with address2
			// set shows the receiver label, the name, two spaces and then address2.
			receiverNameView.setText(activity.getString(R.string.address_receiver) + " " + info.name + "  "
					+ (info.address.equals("") ? info.address2 : info.address));
			phoneView.setText(info.phone);
			receiverNameView.setVisibility(VISIBLE);
			phoneView.setVisibility(VISIBLE);
			emptyHintView.setVisibility(GONE);
			receiverId = selectedReceiverId = info.receiverId;
		}
		if (data.actionUrl != null) {
			actionView.setText(data.actionUrl.title);
			actionView.setVisibility(VISIBLE);
		}
		updateTotals();
	}

	/**
	 * 各卖家的小计（卖家行在它的商品之后）和合计
	 */
	private void updateTotals() {
		// Walks items in order and sums price × num over product rows. On a seller row it writes
		// the running sum into that row's price and restarts from 0. Example: products 10.00×2 and
		// 5.00×1 followed by seller A give A a price of 25.00. Products after the last seller row
		// feed no subtotal.
		double sum = 0;
		for (CartItem item : items) {
			if (item.sellerName == null) {
				sum += item.price * item.num;
			} else {
				item.price = sum;
				sum = 0;
			}
		}
		adapter.notifyDataSetChanged();
		// The total is shown with two decimals after the label.
		totalView.setText(getTotalLabel(this) + String.format("%.2f", getTotalValue(this)));
	}

	/**
	 * 商品行的数量：在1和库存之间，改变后小计和合计跟着改变
	 */
	public void bindRange(MyRange range, final CartItem item) {
		// The old listener is detached first, so setting max and quantity for this item cannot
		// reach a listener bound to an earlier item.
		range.setQuantityListener(null);
		range.setMax(item.max);
		range.setQuantity(item.num);
		range.setQuantityListener(new QuantityListener() {
			@Override
			public void onQuantityChanged(int quantity) {
				item.num = quantity;
				updateTotals();
			}
		});
	}

	/**
	 * 在布局里列出价格组的各行：标签和值
	 */
	public void fillExtras(List rows, LinearLayout layout) {
		layout.removeAllViews();
		for (Object row : rows) {
			// Each row must be an OrderItemPrice, or the cast throws. A row shows as its label, a
			// full-width colon and its value.
			text(layout, ((OrderItemPrice) row).label + "：" + ((OrderItemPrice) row).value);
		}
	}

	/**
	 * 提示消息，按钮关闭它
	 */
	public static void showError(WeShopOrderCartView view, Context context, String message) {
		// The OK button hands this cart view to CartErrorDismissListener.
		new AlertDialog.Builder(context).setTitle(R.string.tip_prompt).setMessage(message)
				.setPositiveButton(R.string.ok, new CartErrorDismissListener(view)).show();
	}

	public static BaseActivity getActivity(WeShopOrderCartView view) {
		return view.activity;
	}

	public static Handler getHandler(WeShopOrderCartView view) {
		return view.handler;
	}

	public static ContextHelper getProgressDialog(WeShopOrderCartView view) {
		return view.progressDialog;
	}

	public static CartData getCartData(WeShopOrderCartView view) {
		return view.cartData;
	}

	/**
	 * 购物车编号和提交的参数：各商品的数量（Num_规格编号），之后附加的参数
	 */
	public static String getCartId(WeShopOrderCartView view) {
		// Seller rows are skipped. For example, products sku 5 ×2 and sku 7 ×1 add
		// &Num_5=2&Num_7=1 after the cart ID, and params follows after that.
		StringBuilder id = new StringBuilder(view.cartData.cartId);
		for (CartItem item : view.items) {
			if (item.sellerName == null) {
				id.append("&Num_").append(item.skuId).append('=').append(item.num);
			}
		}
		return id + view.params;
	}

	public static void appendParam(WeShopOrderCartView view, String param) {
		// Concatenates onto the earlier params. Only init's initial value resets the field, so
		// every call adds to the submit string.
		view.params += param;
	}

	/**
	 * 页面显示的各卖家的运费（Yunfei_组编号），下单时服务器核对
	 */
	public static String getShippingParams(WeShopOrderCartView view) {
		StringBuilder param = new StringBuilder();
		for (ArrayList<OrderItemPrice> group : view.priceGroups) {
			// Uses the first row of each group, the shipping row, for both the group ID and the
			// value, so every group needs at least one row. The value is URL-encoded with the
			// platform default charset.
			param.append("&Yunfei_").append(group.get(0).itemId).append('=').append(URLEncoder.encode(group.get(0).value));
		}
		return param.toString();
	}

	public static void setShippingFee(WeShopOrderCartView view, double fee) {
		view.shippingFee = fee;
	}

	/**
	 * 合计：商品的金额加运费
	 */
	public static double getTotalValue(WeShopOrderCartView view) {
		// Seller rows are skipped because their price holds a subtotal; counting them would double
		// the goods amount.
		double total = view.shippingFee;
		for (CartItem item : view.items) {
			if (item.sellerName == null) {
				total += item.price * item.num;
			}
		}
		return total;
	}

	public static String getTotalLabel(WeShopOrderCartView view) {
		return view.activity.getString(R.string.total_label);
	}

	public static TextView getTotalView(WeShopOrderCartView view) {
		return view.totalView;
	}

	public static TextView getReceiverNameView(WeShopOrderCartView view) {
		return view.receiverNameView;
	}

	public static TextView getPhoneView(WeShopOrderCartView view) {
		return view.phoneView;
	}

	public static View getEmptyHintView(WeShopOrderCartView view) {
		return view.emptyHintView;
	}

	public static long getReceiverId(WeShopOrderCartView view) {
		return view.receiverId;
	}

	public static void setReceiverId(WeShopOrderCartView view, long id) {
		view.receiverId = id;
	}

	public static long getSelectedReceiverId(WeShopOrderCartView view) {
		return view.selectedReceiverId;
	}

	public static void setSelectedReceiverId(WeShopOrderCartView view, long id) {
		view.selectedReceiverId = id;
	}

	/**
	 * 发票抬头和内容：页面没有发票的输入，为空
	 */
	public static String getInvoiceTitle(WeShopOrderCartView view) {
		return "";
	}

	public static String getInvoiceContent(WeShopOrderCartView view) {
		return "";
	}
}
