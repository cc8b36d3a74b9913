/*
 * Saves the style chosen in a dialog as txtSize in the htmlshow preferences, then asks the content
 * view to apply it.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;

/**
 * 选择字体大小：按序号（小、中、大）保存样式编号，网页随即改变字体大小
 */
public final class TextSizeChoiceListener implements DialogInterface.OnClickListener {
	/**
	 * Indexed by the dialog choice, so which values 0, 1 and 2 map to small, medium and large, and
	 * a fourth option would overflow the array.
	 */
	private static final int[] SIZES = { android.R.style.TextAppearance_Small,
			android.R.style.TextAppearance_Medium, android.R.style.TextAppearance_Large };
	private TextSizeMenuListener menuListener;

	public TextSizeChoiceListener(TextSizeMenuListener menuListener) {
		this.menuListener = menuListener;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// The style id is committed before setTextSize is called, so the stored value is already
		// in place when the content view applies it.
		menuListener.contentView.context.getSharedPreferences("htmlshow", Context.MODE_PRIVATE).edit()
				.putInt("txtSize", SIZES[which]).commit();
		menuListener.contentView.setTextSize();
		dialog.dismiss();
	}
}
