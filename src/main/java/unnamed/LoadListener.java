/*
 * One no-argument callback, onLoad, for listeners to implement when loading completes.
 */
package unnamed;

/**
 * 登录详情加载完成的监听
 */
public interface LoadListener {
	void onLoad();
}
