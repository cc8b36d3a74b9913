/*
 * Shows how to pay for the order behind an action. onCreate needs an ActionItem extra, builds the
 * pay page, shows a loading dialog and fetches the order summary and payment types from PayGet on
 * a background thread. showOrder then runs on the UI thread to close the dialog and show either
 * the error or the order with its payment types. Results from the bank-card plugin arrive in
 * onActivityResult, and the static accessors let helper classes read and replace the dialog, the
 * response and the order number.
 */
package cn.ralrotra.client2481274;

import android.app.AlertDialog;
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
import unnamed.ActionItem;
import unnamed.AppConfig;
import unnamed.AppUtils;
import unnamed.HttpHelper;
import unnamed.ImageLoader;
import unnamed.PayResponse;
import unnamed.PayResultDialogListener;
import unnamed.PayResultHandler;
import unnamed.PayTypeAdapter;
import unnamed.PayTypeItem;

/**
 * 付款页：动作（ActionItem，来源为订单）的付款方式，通过PayGet付款，付款后返回动作的uiControl
 */
public class PaylistActivity extends BaseActivity {
	public ActionItem actionItem;
	/**
	 * 付款方式（PayTypeItem）
	 */
	public ArrayList payTypes = new ArrayList();
	/**
	 * 钱包付款的结果
	 */
	public final Handler payHandler = new PayResultHandler(this);
	/**
	 * Stays empty until an order loads successfully, so getOrderNo returns "" before then or after
	 * a failed load.
	 */
	private String orderNo = "";
	private PayResponse payResponse;
	private ProgressDialog progressDialog;
	private TextView infoView;
	private PayTypeAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		actionItem = (ActionItem) getIntent().getSerializableExtra("ActionItem");
		// An empty action title falls back to the default pay title.
		createBaseLayout(actionItem.title.equals("") ? getString(R.string.pay_title) : actionItem.title, null);
		View.inflate(this, R.layout.pay_page, contentLayout);
		infoView = (TextView) findViewById(R.id.payOrderInfo);
		adapter = new PayTypeAdapter(this, this);
		((ListView) findViewById(R.id.payTypeList)).setAdapter(adapter);
		progressDialog = ImageLoader.showProgress(this, null, getString(R.string.loading), false);
		// 订单的摘要和付款方式（PayType为0）
		final String url = AppConfig.getBaseUrl(this, actionItem.hostType) + "/pay/PayGet." + AppConfig.pageExtension + "?ActionID="
				+ actionItem.actionId + "&SourceID=" + actionItem.sourceId + "&ZID=" + actionItem.zid + actionItem.zidSuffix + "&PayType=0&UIControl="
				+ actionItem.uiControl + AppConfig.getCommonParams(this);
		new Thread(new Runnable() {
			@Override
			public void run() {
				PayResponse info = null;
				try {
					// The fourth argument is true only when cacheSetting is non-negative; any
					// exception is logged and leaves info null.
					info = new PayResponse(HttpHelper.request(PaylistActivity.this, url, actionItem.cacheSetting, actionItem.cacheSetting >= 0, false));
				} catch (Exception e) {
					AppUtils.logError("PaylistActivity", url, e);
				}
				final PayResponse loaded = info;
				// showOrder touches views, so it is posted to the UI thread rather than run here.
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
		// A null response shows the generic load error and a failed one shows the server's
		// message; payTypes stays empty in both cases.
		if (info == null || !info.info.success) {
			infoView.setText(info == null ? getString(R.string.load_error) : info.info.message);
			return;
		}
		orderNo = info.orderNo;
		infoView.setText(getString(R.string.pay_order_info, info.orderNo, info.total));
		for (int i = 0; i < info.payTypes.length(); i++) {
			JSONObject type = info.payTypes.optJSONObject(i);
			payTypes.add(new PayTypeItem(this, type.optString("label"), type.optInt("type")));
		}
		adapter.notifyDataSetChanged();
	}

	/**
	 * 银行卡付款插件的结果：成功时显示结果对话框（关闭后返回），否则按钱包的状态交给付款结果的Handler（fail为4006，其他为6001）
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == BillingService.PLUGIN_REQUEST && data != null) {
			String result = data.getStringExtra("pay_result");
			if ("success".equalsIgnoreCase(result)) {
				PayResultDialogListener listener = new PayResultDialogListener(this);
				new AlertDialog.Builder(this).setTitle(R.string.dialog_title).setMessage(R.string.pay_result_success).setCancelable(false)
						.setPositiveButton(R.string.dialog_ok, listener).setNegativeButton(R.string.dialog_cancel, listener).show();
			} else {
				// Example: pay_result "fail" in any case sends what 1 with resultStatus={4006},
				// while a missing or any other non-success value sends resultStatus={6001}.
				payHandler.obtainMessage(1, "resultStatus={" + ("fail".equalsIgnoreCase(result) ? 4006 : 6001) + "}").sendToTarget();
			}
		}
	}

	public void dismissLoading() {
		// The isShowing check makes a repeat call, or one with no dialog showing, do nothing.
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
	}

	public static void setProgressDialog(PaylistActivity activity, ProgressDialog dialog) {
		activity.progressDialog = dialog;
	}

	public static PayResponse getPayResponse(PaylistActivity activity) {
		return activity.payResponse;
	}

	public static void setPayResponse(PaylistActivity activity, PayResponse response) {
		activity.payResponse = response;
	}

	public static String getOrderNo(PaylistActivity activity) {
		return activity.orderNo;
	}
}
