/*
 * Single callback receiving a request code, a result code and the result intent.
 */
package unnamed;

import android.content.Intent;

/**
 * 活动结果的回调
 */
public interface ActivityResultCallback {
	void onActivityResult(int requestCode, int resultCode, Intent data);
}
