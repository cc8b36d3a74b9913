/*
 * Menu item that shows a single-choice text size dialog offering small, medium and large. It
 * preselects the size saved under txtSize in the htmlshow preferences. TextSizeChoiceListener
 * handles the choice, and the dialog is kept on the view's dialog field.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.MenuItem;

import cn.ralrotra.client2481274.R;
import cn.ralrotra.client2481274.view.ContentShowView;

public final class TextSizeMenuListener implements MenuItem.OnMenuItemClickListener {

	final ContentShowView contentView;
	
	public TextSizeMenuListener(ContentShowView c) {
		this.contentView = c;
	}

	@Override
	public final boolean onMenuItemClick(MenuItem item) {

		SharedPreferences prefer = contentView.context.getSharedPreferences(
				"htmlshow", Context.MODE_PRIVATE);

		// The saved value is a platform text appearance style id; a missing value counts as small.
		int txt = prefer.getInt("txtSize",
				android.R.style.TextAppearance_Small);
		int checkedIndex = 1;
		// Small maps to 0, medium to 1 and any other id to 2, matching the order of the choices
		// below.
		if (txt == android.R.style.TextAppearance_Small) {
			checkedIndex = 0;
		} else {
			if (txt == android.R.style.TextAppearance_Medium) {
				checkedIndex = 1;
			} else {
				checkedIndex = 2;
			}

		}
		// The order here must match the indices chosen above.
		CharSequence[] choices = {
				contentView.context
						.getString(R.string.webcommontextsmall),
				contentView.context
						.getString(R.string.webcommontextmedium),
				contentView.context
						.getString(R.string.webcommontextlarge) };

		// 1.初始化AlertDialog.Builder对话框 顺序：
		//设置choices；
		//checkedIndex表示选中哪一个；设置Small;Medium;Large；
		//显示对话框；
		contentView.dialog = new AlertDialog.Builder(contentView.context)
				.setIcon(R.drawable.icon).
				setTitle(R.string.txtSize)
				.setSingleChoiceItems(choices, checkedIndex,new TextSizeChoiceListener(this))
				.show();

		// Returning false lets normal menu handling continue.
		return false;
	}
}
