package cn.ralrotra.client2481274.component;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import unnamed.QuantityListener;

/**
 * 购买数量：减、数量、加；在1和最大数量之间，改变时告诉监听者
 */
public final class QuantityPicker extends LinearLayout implements View.OnClickListener {
	private final TextView minus;
	private final TextView count;
	private final TextView plus;
	private int quantity = 1;
	private int max = 1;
	private QuantityListener listener;

	public QuantityPicker(Context context) {
		super(context);
		setGravity(Gravity.CENTER_VERTICAL);
		minus = button(context, "－");
		count = button(context, "1");
		plus = button(context, "＋");
		minus.setOnClickListener(this);
		plus.setOnClickListener(this);
	}

	private TextView button(Context context, String text) {
		TextView view = new TextView(context);
		view.setText(text);
		view.setPadding(24, 8, 24, 8);
		addView(view);
		return view;
	}

	public int getQuantity() {
		return quantity;
	}

	public void setQuantityListener(QuantityListener listener) {
		this.listener = listener;
	}

	/**
	 * 最大数量（库存），至少为1；数量大于它时改为它
	 */
	public void setMax(int max) {
		this.max = Math.max(1, max);
		setQuantity(Math.min(quantity, this.max));
	}

	@Override
	public void onClick(View view) {
		setQuantity(view == plus ? Math.min(quantity + 1, max) : Math.max(quantity - 1, 1));
	}

	private void setQuantity(int quantity) {
		this.quantity = quantity;
		count.setText(String.valueOf(quantity));
		if (listener != null) {
			listener.onQuantityChanged(quantity);
		}
	}
}
