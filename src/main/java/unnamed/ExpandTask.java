/*
 * Animates the detail page's expand panel from a start height up to its measured full height.
 * onPreExecute marks the page as expanded and measures the panel at the view's width.
 * doInBackground publishes a growing height every 10 ms, and each one is applied on the UI thread.
 * onPostExecute then switches the panel to wrap content.
 */
package unnamed;

import android.os.AsyncTask;
import android.view.View;
import android.view.ViewGroup;

import cn.ralrotra.client2481274.view.WeShopDetailPageView;

/**
 * 展开详情页的规格面板：参数为起始高度和每步增加的像素，展开后购买和加入购物车按钮不再先展开
 */
public final class ExpandTask extends AsyncTask<Integer, Integer, Void> {
	private final WeShopDetailPageView view;
	private int target;

	public ExpandTask(WeShopDetailPageView view) {
		this.view = view;
	}

	@Override
	protected void onPreExecute() {
		View panel = WeShopDetailPageView.getExpandView(view);
		WeShopDetailPageView.setCollapsed(view, false);
		panel.measure(View.MeasureSpec.makeMeasureSpec(view.getWidth(), View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
		target = panel.getMeasuredHeight();
	}

	@Override
	protected Void doInBackground(Integer... params) {
		// A step below 1 is raised to 1 so the loop still ends. Example: start 0, step 50 and
		// target 180 give heights 0, 50, 100 and 150, then wrap content.
		for (int height = params[0]; height < target; height += Math.max(1, params[1])) {
			publishProgress(height);
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				break;
			}
		}
		return null;
	}

	@Override
	protected void onProgressUpdate(Integer... height) {
		setHeight(height[0]);
	}

	@Override
	protected void onPostExecute(Void result) {
		setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
	}

	private void setHeight(int height) {
		View panel = WeShopDetailPageView.getExpandView(view);
		panel.getLayoutParams().height = height;
		panel.requestLayout();
	}
}
