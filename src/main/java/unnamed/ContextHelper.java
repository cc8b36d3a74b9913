/*
 * Wraps one ProgressDialog that cannot be cancelled. show and dismiss may be called from any
 * thread; off the main thread they post themselves to the main looper.
 */
package unnamed;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import cn.ralrotra.client2481274.R;

/**
 * 加载中的进度对话框；其他线程里显示和关闭时交给界面线程
 */
public final class ContextHelper {
	private final ProgressDialog dialog;
	private final Handler handler = new Handler(Looper.getMainLooper());

	private ContextHelper(Context context) {
		dialog = new ProgressDialog(context);
		dialog.setMessage(context.getString(R.string.loading));
		dialog.setCancelable(false);
	}

	public static ContextHelper create(Context context) {
		return new ContextHelper(context);
	}

	public void show() {
		if (Looper.myLooper() != Looper.getMainLooper()) {
			handler.post(this::show);
			return;
		}
		dialog.show();
	}

	public void dismiss() {
		if (Looper.myLooper() != Looper.getMainLooper()) {
			handler.post(this::dismiss);
		} else if (dialog.isShowing()) {
			dialog.dismiss();
		}
	}
}
