/*
 * One callback with no arguments; implementers release what they hold there.
 */
package unnamed;

/**
 * 活动销毁时的回调：释放视图占用的地图、传感器等
 */
public interface Destroyable {
	void onDestroy();
}
