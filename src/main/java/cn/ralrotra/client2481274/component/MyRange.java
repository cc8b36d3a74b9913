/*
 * Horizontal quantity control built in code: a minus label, a numeric EditText and a plus label.
 * The click listeners and the text watcher are separate classes that receive this view and use the
 * static accessors to read the input, the max and the listener. getQuantity reads the number back
 * from the text, and setQuantity and setMax write to it.
 */
package cn.ralrotra.client2481274.component;

import android.content.Context;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import unnamed.DecrementClickListener;
import unnamed.IncrementClickListener;
import unnamed.QuantityListener;
import unnamed.RangeTextWatcher;

/**
 * 数量：减、可以输入的数量、加；加减在1和最大数量（库存）之间，输入的大于最大数量时改为它，数量改变时告诉监听者
 */
public final class MyRange extends LinearLayout {
	private final EditText input;
	/**
	 * Starts at 1, so a range with no setMax call still allows quantity 1. setMax never lets it
	 * fall below 1.
	 */
	private int max = 1;
	private QuantityListener listener;

	public MyRange(Context context) {
		this(context, null);
	}

	public MyRange(Context context, AttributeSet attrs) {
		super(context, attrs);
		setGravity(Gravity.CENTER_VERTICAL);
		// Children are added in construction order, so the row reads minus, input, plus.
		button(context, "－").setOnClickListener(new DecrementClickListener(this));
		input = new EditText(context);
		input.setInputType(InputType.TYPE_CLASS_NUMBER);
		input.setText("1");
		// The watcher is attached after the initial "1" is set, so that starting text does not
		// reach it.
		input.addTextChangedListener(new RangeTextWatcher(this));
		addView(input);
		button(context, "＋").setOnClickListener(new IncrementClickListener(this));
	}

	private TextView button(Context context, String text) {
		TextView view = new TextView(context);
		view.setText(text);
		view.setPadding(24, 8, 24, 8);
		addView(view);
		return view;
	}

	/**
	 * 输入的数量，不是数字时为0
	 */
	public int getQuantity() {
		// Empty text, non-digits, or a number too large for int (for example "99999999999") all
		// throw and give 0.
		try {
			return Integer.parseInt(input.getText().toString());
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	public void setQuantity(int quantity) {
		// Compares first so that equal text is not rewritten. "05" differs from "5" and is
		// replaced, but "5" against 5 is left alone and the watcher is not triggered again.
		if (!String.valueOf(quantity).contentEquals(input.getText())) {
			input.setText(String.valueOf(quantity));
		}
	}

	public void setQuantityListener(QuantityListener listener) {
		this.listener = listener;
	}

	/**
	 * 最大数量（库存），至少为1；数量大于它时改为它
	 */
	public void setMax(int max) {
		// setMax(0) or a negative value gives 1. With text "8" and setMax(5), the text becomes
		// "5". A quantity of 0 from non-numeric text is never raised here.
		this.max = Math.max(1, max);
		if (getQuantity() > this.max) {
			setQuantity(this.max);
		}
	}

	public static EditText getInput(MyRange range) {
		return range.input;
	}

	public static int getMax(MyRange range) {
		return range.max;
	}

	/**
	 * 数量改变（输入的文字是数字时）的监听
	 */
	public static QuantityListener getChangeListener(MyRange range) {
		return range.listener;
	}

	/**
	 * 加减按钮的监听：按钮改变数量的文字，由数量改变的监听告诉，两者是同一个
	 */
	public static QuantityListener getIncreaseListener(MyRange range) {
		return range.listener;
	}

	public static QuantityListener getDecreaseListener(MyRange range) {
		return range.listener;
	}
}
