/*
 * Single callback invoked when the hosting activity resumes.
 */
package unnamed;

/**
 * 活动恢复时的回调
 */
public interface ActionCallback {
	void onResume();
}
