/*
 * Builds the screen shown after an order is placed inside the host activity. init inflates the
 * layout, then picks the title and message by whether the order is done (paid or nothing to pay).
 * It wires the orders, seller and home buttons to listeners that receive this view, and installs
 * this view's own result and resume callbacks on the activity, replacing any set before. Listeners
 * get the activity back through the static getActivity.
 */
package cn.ralrotra.client2481274.view;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.ralrotra.client2481274.BaseActivity;
import cn.ralrotra.client2481274.R;
import unnamed.ActionResultListener;
import unnamed.GoHomeClickListener;
import unnamed.ResultSetListener;
import unnamed.ViewUserClickListener;
import unnamed.WeShopFinishFilterClickListener;

/**
 * 下单结果页（动作类型200003）：已付款（或无需付款）或尚未付款；查看我的订单、联系卖家、返回首页
 */
public class WeShopFinishView extends LinearLayout {
	private BaseActivity activity;

	public WeShopFinishView(Context context) {
		super(context);
	}

	/**
	 * @param buyok
	 * 是否已完成（已付款或无需付款）
	 * @param toUid
	 * 卖家的用户ID，0时不显示联系卖家
	 */
	public void init(BaseActivity activity, boolean buyok, long toUid) {
		this.activity = activity;
		View.inflate(activity, R.layout.weshop_finish, this);
		activity.createBaseLayout(activity.getString(buyok ? R.string.finish_paid_title : R.string.finish_unpaid_title), null);
		((TextView) findViewById(R.id.finishMessage)).setText(buyok ? R.string.finish_paid : R.string.finish_unpaid);
		findViewById(R.id.finishOrders).setOnClickListener(new WeShopFinishFilterClickListener(this));
		findViewById(R.id.finishSeller).setOnClickListener(new ViewUserClickListener(this, toUid));
		// A seller ID of 0 hides the contact-seller button; its listener is still attached, but a
		// GONE view cannot be tapped.
		findViewById(R.id.finishSeller).setVisibility(toUid == 0 ? View.GONE : View.VISIBLE);
		findViewById(R.id.finishGoHome).setOnClickListener(new GoHomeClickListener(this));
		// Both callbacks are plain field assignments, so whichever view sets them last on this
		// activity receives the activity's results and resumes.
		activity.resultCallback = new ActionResultListener(this);
		activity.resumeCallback = new ResultSetListener(this);
	}

	public static BaseActivity getActivity(WeShopFinishView view) {
		return view.activity;
	}
}
