/*
 * Lists the user's orders from the order endpoint, filtered by the action's parameters. load
 * fetches on a new thread and posts the parsed OrderData back through the main-thread handler to
 * MyOrderViewBinder; showOrders swaps the list contents and refreshes MyOrderAdapter. Tapping an
 * order flags its action for refresh and runs it. When the activity resumes, a refresh flag on any
 * order's action or sub-actions triggers one reload, so changes made on other screens show up on
 * return.
 */
package cn.ralrotra.client2481274.view;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;

import cn.ralrotra.client2481274.BaseActivity;
import cn.ralrotra.client2481274.R;
import unnamed.ActionCallback;
import unnamed.ActionHelper;
import unnamed.ActionItem;
import unnamed.AppConfig;
import unnamed.HttpHelper;
import unnamed.MyOrderAdapter;
import unnamed.MyOrderViewBinder;
import unnamed.OrderData;

/**
 * 我的订单：用户的订单（筛选参数在动作参数actionParam中，如FilterType=0），点击订单打开它的详情；
 * 有两个以上动作的订单可确认收货（第二个动作）；打开过的详情和执行过的动作待刷新：回到这里时重新加载
 */
public final class WeShopMyOrderView extends LinearLayout {
	private final Handler handler = new Handler(Looper.getMainLooper());
	private final BaseActivity activity;
	private final ActionItem action;
	private final ArrayList<OrderData> orders = new ArrayList<OrderData>();
	private final TextView emptyView;
	private final MyOrderAdapter adapter = new MyOrderAdapter(this, orders);

	public WeShopMyOrderView(BaseActivity activity, ActionItem action) {
		super(activity);
		setOrientation(VERTICAL);
		this.activity = activity;
		this.action = action;
		activity.createBaseLayout(action.title, null);
		ListView listView = new ListView(activity);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Flagging before running the action lets the resume callback know that this order
				// may have changed on the screen it opens.
				orders.get(position).action.refresh = true;
				ActionHelper.runAction(WeShopMyOrderView.this.activity, orders.get(position).action, null);
			}
		});
		addView(listView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
		emptyView = new TextView(activity);
		emptyView.setPadding(16, 16, 16, 16);
		emptyView.setText(R.string.loading_text);
		addView(emptyView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
		listView.setEmptyView(emptyView);
		// Replaces any resume callback already set on the activity.
		activity.resumeCallback = new ActionCallback() {
			@Override
			public void onResume() {
				boolean reload = false;
				for (OrderData order : orders) {
					// All flags are read before deciding, so one load covers any number of changed
					// orders. Sub-action flags are reset as they are read.
					reload |= order.action.refresh;
					for (ActionItem item : order.actions) {
						reload |= item.refresh;
						item.refresh = false;
					}
				}
				if (reload) {
					load();
				}
			}
		};
		load();
	}

	/**
	 * 后台加载订单，交给MyOrderViewBinder显示
	 */
	private void load() {
		// The binder is created on the UI thread before the worker starts. The result and the
		// error are both posted back, because views may only be touched on the main thread.
		final MyOrderViewBinder binder = new MyOrderViewBinder(this);
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					// actionParam goes straight after '?', and the common parameters are appended
					// after it.
					final OrderData data = new OrderData(HttpHelper.request(activity, AppConfig.getBaseUrl(activity, "") + "/weshop/order/WsMyOrder."
							+ AppConfig.pageExtension + "?" + action.actionParam + AppConfig.getCommonParams(activity), 0, false, true));
					handler.post(new Runnable() {
						@Override
						public void run() {
							binder.showOrders(data);
						}
					});
				} catch (final Exception e) {
					handler.post(new Runnable() {
						@Override
						public void run() {
							// On failure only the empty view's text changes, to the network error
							// text followed by the exception message; rows already shown stay.
							emptyView.setText(activity.getString(R.string.network_error) + e.getMessage());
						}
					});
				}
			}
		}).start();
	}

	/**
	 * 显示加载的订单；失败或没有订单时显示服务器的消息
	 */
	public void showOrders(OrderData data) {
		// The list is replaced rather than appended to, so a reload never duplicates orders. A
		// failed status still clears the list and shows the server's message.
		orders.clear();
		orders.addAll(data.list);
		emptyView.setText(data.status.success ? activity.getString(R.string.NoItems3) : data.status.message);
		adapter.notifyDataSetChanged();
	}

	public static BaseActivity getActivity(WeShopMyOrderView view) {
		return view.activity;
	}
}
