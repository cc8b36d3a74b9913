package unnamed;

import android.os.Bundle;

/**
 * 活动保存状态时的回调：把视图的状态存入Bundle
 */
public interface SaveStateCallback {
	void saveState(Bundle bundle);
}
