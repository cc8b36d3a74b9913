/*
 * A single no-argument callback, onLoad, for code to run once loading finishes.
 */
package unnamed;

/**
 * 加载的回调
 */
public interface LoadCallback {
	void onLoad();
}
