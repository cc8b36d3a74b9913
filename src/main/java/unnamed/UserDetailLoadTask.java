/*
 * Reads MyApplication.userId on the AsyncTask's background thread, then on the main thread writes
 * it into the optional text view and calls the optional listener.
 */
package unnamed;

import android.content.Context;
import android.os.AsyncTask;
import android.widget.TextView;

import cn.ralrotra.client2481274.MyApplication;

/**
 * 登录检查之后显示用户的详情并通知监听者
 */
final class UserDetailLoadTask extends AsyncTask<Object, Object, Object> {
	private final TextView textView;
	private final LoadListener listener;

	UserDetailLoadTask(Context context, TextView textView, LoadListener listener) {
		this.textView = textView;
		this.listener = listener;
	}

	@Override
	protected Object doInBackground(Object... params) {
		return MyApplication.userId;
	}

	@Override
	protected void onPostExecute(Object userId) {
		if (textView != null) {
			// String.valueOf turns a null id into the text null.
			textView.setText(String.valueOf(userId));
		}
		if (listener != null) {
			listener.onLoad();
		}
	}
}
