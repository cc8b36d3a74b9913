package unnamed;

import android.app.ProgressDialog;
import android.content.Context;

import cn.ralrotra.client2481274.R;

/**
 * 加载中的进度对话框
 */
public final class ContextHelper {
	private final ProgressDialog dialog;

	private ContextHelper(Context context) {
		dialog = new ProgressDialog(context);
		dialog.setMessage(context.getString(R.string.loading));
		dialog.setCancelable(false);
	}

	public static ContextHelper create(Context context) {
		return new ContextHelper(context);
	}

	public void show() {
		dialog.show();
	}

	public void dismiss() {
		if (dialog.isShowing()) {
			dialog.dismiss();
		}
	}
}
