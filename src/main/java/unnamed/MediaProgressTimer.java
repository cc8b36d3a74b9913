/*
 * Scheduled tick that posts a MediaProgressUpdater to the media activity's handler, so the view
 * updates run on that handler's thread.
 */
package unnamed;

import cn.ralrotra.client2481274.MediaPlayerActivity;

/**
 * 影片播放，定时器运行
 */
final class MediaProgressTimer implements Runnable {
	final MediaPreparedListener owner;

	MediaProgressTimer(MediaPreparedListener mediaPreparedListener) {
		owner = mediaPreparedListener;
	}

	@Override
	public final void run() {
		MediaPlayerActivity.getHandler(owner.activity).post(new MediaProgressUpdater(this));
	}
}
