/*
 * Message bar built in code: an EditText that takes the spare width and a send button whose clicks
 * go to a SendClickListener holding this view. That listener can reach the input, the keyboard
 * manager and the registered OnSendListener through the static accessors, while getText gives
 * callers the current input.
 */
package cn.ralrotra.client2481274.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import cn.ralrotra.client2481274.R;
import unnamed.SendClickListener;

/**
 * 发送消息栏：输入框和发送按钮，发送后收起键盘
 */
public class MySendMessage extends LinearLayout {
	/**
	 * 点击发送时调用
	 */
	public interface OnSendListener {
		void onSend();
	}

	private final EditText inputView;
	private final InputMethodManager inputMethodManager;
	private OnSendListener onSendListener;

	public MySendMessage(Context context, AttributeSet attrs) {
		super(context, attrs);
		// The input method manager is looked up once from the constructing context and kept for
		// the life of the view.
		inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
		inputView = new EditText(context);
		// Width 0 with weight 1 makes the input take all the width left after the button is
		// measured.
		addView(inputView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
		Button send = new Button(context);
		send.setText(R.string.send);
		// The click is handled outside this class. The button only carries a listener built with
		// this view.
		send.setOnClickListener(new SendClickListener(this));
		addView(send);
	}

	/**
	 * Replaces any earlier listener. Null is stored as given.
	 */
	public void setOnSendListener(OnSendListener listener) {
		onSendListener = listener;
	}

	/**
	 * 输入的文字
	 */
	public String getText() {
		return inputView.getText().toString();
	}

	public static OnSendListener getOnSendListener(MySendMessage view) {
		return view.onSendListener;
	}

	public static InputMethodManager getInputMethodManager(MySendMessage view) {
		return view.inputMethodManager;
	}

	public static EditText getInputView(MySendMessage view) {
		return view.inputView;
	}
}
