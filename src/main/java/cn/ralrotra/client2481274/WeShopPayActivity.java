/*
 * Shows a shop order for payment, opened with the order ids in TIDs and an optional ReturnCode.
 * onCreate builds the pay page with its pay-later button visible, shows a loading dialog and
 * fetches the summary and payment types from WsOrderPay on a background thread. showOrder then
 * runs on the UI thread and shows either the error or the order and its payment types. Plugin
 * results come back in onActivityResult as a wallet-style status for payHandler, and the static
 * accessors let helper classes read the order fields and return code and swap the dialog and
 * response.
 */
package cn.ralrotra.client2481274;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.json.JSONObject;

import java.util.ArrayList;

import billing.BillingService;
import unnamed.AppConfig;
import unnamed.AppUtils;
import unnamed.HttpHelper;
import unnamed.ImageLoader;
import unnamed.PayConfirmClickListener;
import unnamed.PayResponse;
import unnamed.WeShopPayResultHandler;
import unnamed.WeShopPayTypeAdapter;
import unnamed.WeShopPayTypeItem;

/**
 * 微店订单付款页：购物车提交后打开（订单号TIDs），显示订单和付款方式，选择一种即付款；也可以以后再付
 */
public class WeShopPayActivity extends BaseActivity {
	/**
	 * 付款方式（WeShopPayTypeItem）
	 */
	public ArrayList payTypes = new ArrayList();
	/**
	 * 钱包付款的结果
	 */
	public final Handler payHandler = new WeShopPayResultHandler(this);
	private String orderIds;
	private long orderId;
	private String orderNo = "";
	private long toUid;
	/**
	 * 打开者要求的返回值（ReturnCode，60235时付款后原样返回）
	 */
	private int returnCode;
	private PayResponse payResponse;
	private ProgressDialog progressDialog;
	private TextView infoView;
	private WeShopPayTypeAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		createBaseLayout(getString(R.string.pay_title), null);
		View.inflate(this, R.layout.pay_page, contentLayout);
		infoView = (TextView) findViewById(R.id.payOrderInfo);
		adapter = new WeShopPayTypeAdapter(this, this);
		((ListView) findViewById(R.id.payTypeList)).setAdapter(adapter);
		// Unlike the action pay page, this one shows the pay-later button, which
		// PayConfirmClickListener handles.
		findViewById(R.id.payLater).setVisibility(View.VISIBLE);
		findViewById(R.id.payLater).setOnClickListener(new PayConfirmClickListener(this));
		// A missing TIDs extra leaves orderIds null, and the URL then carries the text null.
		orderIds = getIntent().getStringExtra("TIDs");
		// Defaults to 0 when the opener gave no ReturnCode.
		returnCode = getIntent().getIntExtra("ReturnCode", 0);
		progressDialog = ImageLoader.showProgress(this, null, getString(R.string.loading), false);
		// 订单的摘要和付款方式（PayType为0）
		final String url = AppConfig.getBaseUrl(this, "") + "/weshop/order/WsOrderPay." + AppConfig.pageExtension + "?TIDs=" + orderIds
				+ "&PayType=0" + AppConfig.getCommonParams(this);
		new Thread(new Runnable() {
			@Override
			public void run() {
				PayResponse info = null;
				try {
					// The request always uses cache setting 0 with the flag false, and true as the
					// last argument.
					info = new PayResponse(HttpHelper.request(WeShopPayActivity.this, url, 0, false, true));
				} catch (Exception e) {
					AppUtils.logError("WeShopPayActivity", url, e);
				}
				final PayResponse loaded = info;
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						showOrder(loaded);
					}
				});
			}
		}).start();
	}

	private void showOrder(PayResponse info) {
		dismissLoading();
		if (info == null || !info.info.success) {
			infoView.setText(info == null ? getString(R.string.load_error) : info.info.message);
			return;
		}
		// The ids and order number are kept only after a successful load; otherwise orderId and
		// toUid stay 0 and orderNo stays empty.
		orderId = info.orderId;
		orderNo = info.orderNo;
		toUid = info.toUid;
		infoView.setText(getString(R.string.pay_order_info, info.orderNo, info.total));
		// Each payment type entry becomes a WeShopPayTypeItem built from its label and numeric
		// type.
		for (int i = 0; i < info.payTypes.length(); i++) {
			JSONObject type = info.payTypes.optJSONObject(i);
			payTypes.add(new WeShopPayTypeItem(this, type.optString("label"), type.optInt("type")));
		}
		adapter.notifyDataSetChanged();
	}

	/**
	 * 银行卡付款插件的结果：按钱包的状态交给付款结果的Handler（success为9000，fail为4006，其他为6001）
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == BillingService.PLUGIN_REQUEST && data != null) {
			String result = data.getStringExtra("pay_result");
			// Example: "SUCCESS" sends resultStatus={9000}, "fail" sends {4006}, and a missing or
			// other value sends {6001}, each with what 1.
			payHandler.obtainMessage(1, "resultStatus={" + ("success".equalsIgnoreCase(result) ? 9000 : "fail".equalsIgnoreCase(result) ? 4006 : 6001)
					+ "}").sendToTarget();
		}
	}

	public void dismissLoading() {
		// The isShowing check makes a repeat call do nothing.
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
	}

	public static void setProgressDialog(WeShopPayActivity activity, ProgressDialog dialog) {
		activity.progressDialog = dialog;
	}

	public static PayResponse getPayResponse(WeShopPayActivity activity) {
		return activity.payResponse;
	}

	public static void setPayResponse(WeShopPayActivity activity, PayResponse response) {
		activity.payResponse = response;
	}

	public static String getOrderIds(WeShopPayActivity activity) {
		return activity.orderIds;
	}

	public static long getOrderId(WeShopPayActivity activity) {
		return activity.orderId;
	}

	public static String getOrderNo(WeShopPayActivity activity) {
		return activity.orderNo;
	}

	public static long getToUid(WeShopPayActivity activity) {
		return activity.toUid;
	}

	public static int getReturnCode(WeShopPayActivity activity) {
		return activity.returnCode;
	}
}
