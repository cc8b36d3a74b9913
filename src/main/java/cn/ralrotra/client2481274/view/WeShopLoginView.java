/*
 * Builds a phone-login form in code: a phone field, a row holding a code field and a send-code
 * button, and a full-width login button, stacked vertically. init must run before any other
 * method, because it fills every field that the static getters return. The send-code and login
 * listeners get this view, and the getters expose its inputs, main-thread handler, input method
 * manager and activity. showCountdown is how the send button is locked and relabelled while the
 * resend wait runs.
 */
package cn.ralrotra.client2481274.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.InputType;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import cn.ralrotra.client2481274.BaseActivity;
import cn.ralrotra.client2481274.R;
import unnamed.PhoneLoginClickListener;
import unnamed.LoginSendCodeClickListener;

/**
 * 微店手机登录：手机号码、验证码（发送后倒计时才能重发）和登录按钮
 */
public final class WeShopLoginView extends LinearLayout {
	private BaseActivity activity;
	private EditText phoneInput;
	private EditText codeInput;
	private Button sendButton;
	/**
	 * Bound to the main looper, so anything posted to it runs on the UI thread, where views may be
	 * changed.
	 */
	private final Handler handler = new Handler(Looper.getMainLooper());
	private InputMethodManager inputMethodManager;

	public WeShopLoginView(Context context) {
		super(context);
		setOrientation(VERTICAL);
	}

	public void init(BaseActivity activity) {
		this.activity = activity;
		// Looked up once in init; getInputMethodManager returns null if init has not run.
		inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
		activity.createBaseLayout(activity.getString(R.string.shop_login_title), null);
		phoneInput = new EditText(activity);
		phoneInput.setHint(R.string.hint_phone);
		phoneInput.setInputType(InputType.TYPE_CLASS_PHONE);
		addView(phoneInput, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		LinearLayout codeRow = new LinearLayout(activity);
		addView(codeRow, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		codeInput = new EditText(activity);
		codeInput.setHint(R.string.shop_code_hint);
		codeInput.setInputType(InputType.TYPE_CLASS_NUMBER);
		// A width of 0 with weight 1 gives the code field all of the row's leftover width and
		// leaves the send button at its natural size.
		codeRow.addView(codeInput, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
		sendButton = new Button(activity);
		sendButton.setText(R.string.shop_send_code);
		sendButton.setOnClickListener(new LoginSendCodeClickListener(this));
		codeRow.addView(sendButton);
		Button login = new Button(activity);
		login.setText(R.string.login);
		login.setOnClickListener(new PhoneLoginClickListener(this));
		addView(login, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
	}

	/**
	 * 重发的倒计时：大于0时显示剩下的秒数且不能点，为0时可以再发
	 */
	public static void showCountdown(WeShopLoginView view, int seconds) {
		// Worked case: 30 disables the button and shows the countdown string formatted with 30. A
		// value of 0 or below enables it again and restores the plain send label.
		view.sendButton.setEnabled(seconds <= 0);
		view.sendButton.setText(seconds > 0 ? view.activity.getString(R.string.shop_send_code_countdown, seconds)
				: view.activity.getString(R.string.shop_send_code));
	}

	public static BaseActivity getActivity(WeShopLoginView view) {
		return view.activity;
	}

	public static EditText getPhoneInput(WeShopLoginView view) {
		return view.phoneInput;
	}

	public static EditText getCodeInput(WeShopLoginView view) {
		return view.codeInput;
	}

	public static Handler getHandler(WeShopLoginView view) {
		return view.handler;
	}

	public static InputMethodManager getInputMethodManager(WeShopLoginView view) {
		return view.inputMethodManager;
	}

	/**
	 * Shows the message as a short toast on the given context rather than on the view's own
	 * context.
	 */
	public static void showMessage(WeShopLoginView view, Context context, String message) {
		Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
	}
}
