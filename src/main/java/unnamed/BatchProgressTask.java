/*
 * Runs a batch job on an AsyncTask background thread that splits a total into batches and reports
 * one progress step per batch to the owning BaseActivity. onPreExecute marks a batch as running
 * and doInBackground publishes [total, batch size, batch number] once per batch. onProgressUpdate
 * turns each tuple into an increment, and onPostExecute clears the running flag.
 */
package unnamed;

import android.os.AsyncTask;

import cn.ralrotra.client2481274.BaseActivity;

/**
 * 批处理进度线程
 * 
 * 入口参数：[要处理的总数，每次处理的数量]
 * 进度显示：[要处理的总数，每次处理的数量，当前批次]
 * 返回值：无
 *
 */
public final class BatchProgressTask extends AsyncTask<Integer, Integer, Void> {
	/**
	 * 活动类
	 */
	private BaseActivity activity;

	/**
	 * 构造方法
	 * @param activity
	 * 活动类
	 */
	public BatchProgressTask(BaseActivity activity) {
		super();
		initialize(activity);
	}
	
	/**
	 * 初始化任务
	 * @param activity
	 * 活动类
	 */
	private void initialize(BaseActivity activity) {
		this.activity = activity;
	}
	
	@Override
	protected Void doInBackground(Integer... params) {
		android.os.Process.setThreadPriority(
				  // 设置今后该线程的优先级别
				  android.os.Process.THREAD_PRIORITY_URGENT_AUDIO);
		//[要处理的总数，每次处理的数量]
		int total = params[0] / Math.abs(params[1]);
		if (params[0] % Math.abs(params[1]) != 0) ++total;
		for (int i = 0;i < total; ++i) {
			publishProgress(params[0], params[1], i + 1);
		}
		return null;
	}

	@Override
	protected void onProgressUpdate(Integer... values) {
		// Each step is the full batch size, sign included, except the final short batch, which
		// adds only what is left. For total 10 and size 3, batch 4 gives left = 12 and last = -2,
		// so p = 3 - 2 = 1, and the four steps sum to 10. With size -3 they sum to -10.
		int left = Math.abs(values[1]) * values[2];
		int last = values[0] - left;
		int p = 0;//增量
		if (values[1] < 0) {
			if (last > 0)
				p = values[1];
			else
				p = -(Math.abs(values[1]) - Math.abs(last));
		} else {
			if (last > 0)
				p = values[1];
			else
				p = Math.abs(values[1]) - Math.abs(last);
		}
		BaseActivity.addBatchProgress(activity, p);
	}

	@Override
	protected void onPostExecute(Void result) {
		BaseActivity.setBatchRunning(activity, false);
		super.onPostExecute(result);
	}

	@Override
	protected void onPreExecute() {
		BaseActivity.setBatchRunning(activity, true);
		super.onPreExecute();
	}
}
