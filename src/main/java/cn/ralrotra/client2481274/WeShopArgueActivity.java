/*
 * Builds the order-dispute form: a close button beside the title, a four-line text box aligned to
 * the top and a submit button. ArgueCloseClickListener and ArgueSubmitClickListener handle the
 * clicks and reach the action, text box and loading dialog through the static getters.
 */
package cn.ralrotra.client2481274;

import android.os.Bundle;
import android.view.Gravity;
import android.widget.Button;
import android.widget.EditText;

import unnamed.ActionItem;
import unnamed.ArgueCloseClickListener;
import unnamed.ArgueSubmitClickListener;
import unnamed.ContextHelper;

/**
 * 订单维权：填写理由后提交（WsOrderArgue，订单参数在动作的url中），成功时结果为60235并关闭，
 * 失败时提示服务器的消息；“关闭”不提交
 */
public class WeShopArgueActivity extends BaseActivity {
	private ActionItem action;
	private EditText inputView;
	private ContextHelper loadingDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The ActionItem extra must be present, since its title is read right away.
		action = (ActionItem) getIntent().getSerializableExtra("ActionItem");
		Button close = new Button(this);
		close.setText(R.string.cancel_text);
		close.setOnClickListener(new ArgueCloseClickListener(this));
		createBaseLayout(action.title, close);
		inputView = new EditText(this);
		inputView.setHint(R.string.argue_hint);
		inputView.setMinLines(4);
		inputView.setGravity(Gravity.TOP);
		contentLayout.addView(inputView);
		Button submit = new Button(this);
		submit.setText(R.string.submit);
		submit.setOnClickListener(new ArgueSubmitClickListener(this));
		contentLayout.addView(submit);
		// Created in onCreate, so getLoadingDialog returns it rather than null once the form
		// exists.
		loadingDialog = ContextHelper.create(this);
	}

	/**
	 * 维权的动作，url为订单的参数
	 */
	public static ActionItem getArgueAction(WeShopArgueActivity activity) {
		return activity.action;
	}

	public static EditText getInputView(WeShopArgueActivity activity) {
		return activity.inputView;
	}

	public static ContextHelper getLoadingDialog(WeShopArgueActivity activity) {
		return activity.loadingDialog;
	}
}
