/*
 * Records a page visit off the main thread: executeTask starts the task, and doInBackground writes
 * one debug line with type, context class name and url.
 */
package unnamed;

import android.content.Context;
import android.os.AsyncTask;

/**
 * 网页加载完毕后在后台记下这次访问（程序自己的统计，同AppUtils.onStatResume）
 */
public final class PageLoadTask extends AsyncTask<Object, Void, Void> {
	private Context context;
	private String url;
	private int type;

	/**
	 * @param type
	 * 页面种类：0为网页
	 */
	public PageLoadTask(Context context, String url, int type) {
		this.context = context;
		this.url = url;
		this.type = type;
	}

	public void executeTask(Object[] params) {
		// THREAD_POOL_EXECUTOR lets several of these tasks run in parallel instead of queuing on
		// AsyncTask's serial default executor.
		executeOnExecutor(THREAD_POOL_EXECUTOR, params);
	}

	@Override
	protected Void doInBackground(Object... params) {
		AppUtils.logDebug("stat", "page " + type + " " + context.getClass().getSimpleName() + " " + url);
		return null;
	}
}
