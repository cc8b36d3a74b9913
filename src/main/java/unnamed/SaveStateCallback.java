/*
 * Callback that writes the implementor's state into the given Bundle.
 */
package unnamed;

import android.os.Bundle;

/**
 * 活动保存状态时的回调
 */
public interface SaveStateCallback {
	void saveState(Bundle bundle);
}
