/*
 * Starts the shake detector that CShakeView.getShakeDetector returns for the held view.
 */
package unnamed;

import cn.ralrotra.client2481274.view.CShakeView;

/**
 *  启动摇一摇的辅助类
 *
 */
public class ShakeViewStarter {
	/**
	 * The view whose shake detector is started.
	 */
	public final CShakeView view;
	
	/**
	 * 构造方法
	 * @param view
	 * 摇一摇视图
	 */
	public ShakeViewStarter(CShakeView view) { this.view = view; }
	
	/**
	 * 开始摇一摇
	 */
	public void startShake() {
		CShakeView.getShakeDetector(view).start();
	}
}
