/*
 * Runnable that, when run, clears the loading flag on the given MyApplication by calling
 * setLoading(application, false).
 */
package unnamed;

import cn.ralrotra.client2481274.MyApplication;

/**
 * 程序启动任务
 */
public final class ApplicationStartupTask implements Runnable {

	private MyApplication application;

	public ApplicationStartupTask(MyApplication application) {
		this.application = application;
	}

	@Override
	public final void run() {
		MyApplication.setLoading(this.application, false);
	}
}
