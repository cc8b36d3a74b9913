/*
 * Shows one order's details and its action buttons. The constructor builds a red message line, an
 * info text and a button bar, and seeds order from the opening action. It then installs
 * DetailActivityResultListener as the activity's result callback and runs OrderDetailLoadTask on a
 * new thread. refresh posts showDetail with the current order to the main thread. The static
 * getters and setters expose the order, the handler and the task.
 */
package cn.ralrotra.client2481274.view;

import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.ralrotra.client2481274.BaseActivity;
import cn.ralrotra.client2481274.R;
import unnamed.ActionHelper;
import unnamed.ActionItem;
import unnamed.DetailActivityResultListener;
import unnamed.OrderDetailLoadTask;
import unnamed.OrderData;
import unnamed.OrderSummary;

/**
 * 订单详情：订单号、状态、时间、地址、商品和合计，订单的动作（联系卖家、确认收货、维权、查看评价……）；
 * 动作打开的页面带着结果60235回来时重新加载
 */
public final class WeShopOrderDetailPage extends LinearLayout {
	private final Handler handler = new Handler(Looper.getMainLooper());
	private final BaseActivity activity;
	private final TextView messageView;
	private final TextView infoView;
	private final LinearLayout actionsBar;
	private final OrderDetailLoadTask refreshTask;
	private OrderData order;

	public WeShopOrderDetailPage(BaseActivity activity, ActionItem action) {
		super(activity);
		setOrientation(VERTICAL);
		setPadding(16, 16, 16, 16);
		this.activity = activity;
		activity.createBaseLayout(action.title, null);
		messageView = new TextView(activity);
		messageView.setTextColor(Color.RED);
		messageView.setVisibility(GONE);
		addView(messageView);
		infoView = new TextView(activity);
		infoView.setText(R.string.loading_text);
		addView(infoView);
		actionsBar = new LinearLayout(activity);
		addView(actionsBar);
		// order is built from the action alone, so it is non-null before the load finishes.
		order = new OrderData(action);
		refreshTask = new OrderDetailLoadTask(this);
		activity.resultCallback = new DetailActivityResultListener(this);
		// The task is kept in a field, so getRefreshTask can hand the same Runnable out again.
		new Thread(refreshTask).start();
	}

	/**
	 * 加载成功后（后台线程）：在界面线程显示订单
	 */
	public void refresh() {
		// Can be called from the loading thread, because the drawing is posted to the main looper.
		// The order is read when the post runs, not when refresh is called.
		handler.post(new Runnable() {
			@Override
			public void run() {
				showDetail(WeShopOrderDetailPage.this, order, "");
			}
		});
	}

	/**
	 * 显示订单和消息（为空时不显示消息），每个动作一个按钮
	 */
	public static void showDetail(final WeShopOrderDetailPage page, OrderData order, String message) {
		page.messageView.setText(message);
		// An empty message hides the line; message must not be null.
		page.messageView.setVisibility(message.equals("") ? GONE : VISIBLE);
		StringBuilder text = new StringBuilder();
		// With an empty order ID only the info text is cleared, while the action buttons are still
		// rebuilt.
		if (!order.orderId.equals("")) {
			text.append(page.activity.getString(R.string.order_info, order.orderId, order.state, order.date, order.address));
			for (OrderSummary line : order.orders) {
				text.append('\n').append(line.title).append("  ").append(page.activity.getString(R.string.currency_symbol)).append(line.price)
						.append(" × ").append(line.count);
			}
			text.append('\n').append(page.activity.getString(R.string.order_total, order.total));
		}
		page.infoView.setText(text);
		// The buttons are rebuilt from scratch each time, so repeated loads do not stack
		// duplicates.
		page.actionsBar.removeAllViews();
		for (final ActionItem action : order.actions) {
			Button button = new Button(page.activity);
			button.setText(action.title);
			button.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					ActionHelper.runAction(page.activity, action, null);
				}
			});
			page.actionsBar.addView(button);
		}
	}

	public static OrderData getOrder(WeShopOrderDetailPage page) {
		return page.order;
	}

	public static void setOrder(WeShopOrderDetailPage page, OrderData order) {
		page.order = order;
	}

	/**
	 * 接口返回的订单（带状态）
	 */
	public static OrderData getResponse(WeShopOrderDetailPage page) {
		// Returns the same field as getOrder.
		return page.order;
	}

	public static Handler getHandler(WeShopOrderDetailPage page) {
		return page.handler;
	}

	public static Runnable getRefreshTask(WeShopOrderDetailPage page) {
		return page.refreshTask;
	}
}
