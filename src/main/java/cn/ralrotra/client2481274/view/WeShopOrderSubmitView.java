/*
 * Builds the buy-now order summary screen: product title, description, receiver, a price line, a
 * freight line and the total, each as a padded TextView. init only lays out the page and installs
 * OrderSubmitLoader as the activity's resume callback, so loading starts when the activity
 * resumes. Other classes fill the page through the static methods. showResult stores the server
 * result and shows the product and receiver, setPrice and setFreight store amounts and label their
 * lines, and setActiveTag reveals a line. getTotalValue and getTotalLabel give what goes into
 * totalView.
 */
package cn.ralrotra.client2481274.view;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.ralrotra.client2481274.BaseActivity;
import cn.ralrotra.client2481274.R;
import unnamed.ActionItem;
import unnamed.OrderSubmitLoader;
import unnamed.OrderSubmitResult;

/**
 * 订单页面（立即购买）：商品、规格和数量、收货人，服务器给出的商品金额、运费和合计
 */
public final class WeShopOrderSubmitView extends LinearLayout {
	private BaseActivity activity;
	private ActionItem submitData;
	private final Handler handler = new Handler(Looper.getMainLooper());
	private TextView titleView;
	private TextView descriptionView;
	private TextView receiverView;
	private TextView priceTag;
	private TextView freightTag;
	/**
	 * Not a view of its own. It points at whichever line setTotalTag names, and getTotalLabel
	 * compares it with freightTag.
	 */
	private TextView totalTag;
	private TextView totalView;
	private OrderSubmitResult result;
	/**
	 * Both start at 0, so before either setter runs, getTotalValue counts only the amounts already
	 * set.
	 */
	private double price;
	private double freight;

	public WeShopOrderSubmitView(Context context) {
		super(context);
		setOrientation(VERTICAL);
	}

	/**
	 * 订单的参数是动作的参数（商品、规格和数量）；页面显示时加载
	 */
	public void init(BaseActivity activity, ActionItem action) {
		this.activity = activity;
		this.submitData = action;
		activity.createBaseLayout(activity.getString(R.string.order_submit_title), null);
		titleView = text();
		descriptionView = text();
		receiverView = text();
		priceTag = text();
		freightTag = text();
		totalView = text();
		priceTag.setVisibility(GONE);
		freightTag.setVisibility(GONE);
		totalView.setTextColor(getResources().getColor(R.color.price_text, null));
		// Replaces any resume callback already on the activity.
		activity.resumeCallback = new OrderSubmitLoader(this);
	}

	private TextView text() {
		TextView view = new TextView(activity);
		view.setPadding(12, 8, 12, 8);
		addView(view);
		return view;
	}

	/**
	 * 显示订单的商品和收货人
	 */
	public static void showResult(WeShopOrderSubmitView view, OrderSubmitResult result) {
		view.result = result;
		view.titleView.setText(result.title);
		view.descriptionView.setText(result.description);
		// A null receiver shows the choose-receiver prompt; otherwise address2 replaces an empty
		// address.
		view.receiverView.setText(result.receiver == null ? view.activity.getString(R.string.cart_choose_receiver)
				: view.activity.getString(R.string.address_receiver) + " " + result.receiver.name + "  "
				+ (result.receiver.address.equals("") ? result.receiver.address2 : result.receiver.address));
	}

	public static void showError(WeShopOrderSubmitView view, Context context, String message) {
		new AlertDialog.Builder(context).setTitle(R.string.tip_prompt).setMessage(message).setPositiveButton(R.string.ok, null).show();
	}

	/**
	 * 有了金额的一行：显示它
	 */
	public static void setActiveTag(WeShopOrderSubmitView view, TextView tag) {
		tag.setVisibility(VISIBLE);
	}

	/**
	 * 合计最后计入的一行：计入运费后合计的标签写明含运费
	 */
	public static void setTotalTag(WeShopOrderSubmitView view, TextView tag) {
		view.totalTag = tag;
	}

	public static void setPrice(WeShopOrderSubmitView view, double price) {
		view.price = price;
		// showResult must run first, because the label comes from result.priceInfo. The amount
		// shows with two decimals after the currency symbol, so 12.5 becomes 12.50.
		view.priceTag.setText(view.result.priceInfo.text + "：" + view.activity.getString(R.string.currency_symbol) + String.format("%.2f", price));
	}

	public static void setFreight(WeShopOrderSubmitView view, double freight) {
		view.freight = freight;
		view.freightTag.setText(view.activity.getString(R.string.shipping_fee) + "：" + view.activity.getString(R.string.currency_symbol)
				+ String.format("%.2f", freight));
	}

	public static double getTotalValue(WeShopOrderSubmitView view) {
		// Example: price 12.50 and freight 6.00 give 18.50.
		return view.price + view.freight;
	}

	public static String getTotalLabel(WeShopOrderSubmitView view) {
		// The freight-inclusive label is chosen only when totalTag is the freight line itself; any
		// other tag, or none, gives the plain total label.
		return view.activity.getString(view.totalTag == view.freightTag ? R.string.total_label_freight : R.string.total_label);
	}

	public static TextView getPriceTag(WeShopOrderSubmitView view) {
		return view.priceTag;
	}

	public static TextView getFreightTag(WeShopOrderSubmitView view) {
		return view.freightTag;
	}

	public static TextView getTotalView(WeShopOrderSubmitView view) {
		return view.totalView;
	}

	public static BaseActivity getActivity(WeShopOrderSubmitView view) {
		return view.activity;
	}

	public static Handler getHandler(WeShopOrderSubmitView view) {
		return view.handler;
	}

	/**
	 * 打开页面的动作：参数（actionParam）为订单的参数，附加参数（extraParams）随后
	 */
	public static ActionItem getSubmitData(WeShopOrderSubmitView view) {
		return view.submitData;
	}

	/**
	 * 配送方式：页面不提供选择，0为服务器默认的方式
	 */
	public static int getTypeId(WeShopOrderSubmitView view) {
		return 0;
	}

	/**
	 * 收货人：0为用户默认的收货人
	 */
	public static long getAddressId(WeShopOrderSubmitView view) {
		return 0;
	}
}
