/*
 * Updates the time label and the seek bar from the player's position, but only while the player is
 * playing.
 */
package unnamed;

import cn.ralrotra.client2481274.MediaPlayerActivity;

/**
 * 影片播放，更新进度
 */
final class MediaProgressUpdater implements Runnable {
	private MediaProgressTimer owner;

	MediaProgressUpdater(MediaProgressTimer mediaProgressTimer) {
		this.owner = mediaProgressTimer;
	}

	@Override
	public final void run() {
		if (MediaPlayerActivity.getMediaPlayer(owner.owner.activity).isPlaying()) {
			// The position is held as a float so the ratio below is not truncated: 30000 ms of
			// 120000 ms with a bar max of 1000 gives progress 250.
			float currentPosition = MediaPlayerActivity.getMediaPlayer(owner.owner.activity).getCurrentPosition();
			int duration = MediaPlayerActivity.getMediaPlayer(owner.owner.activity).getDuration();
			MediaPlayerActivity.getTimeView(owner.owner.activity).setText(
					MediaPlayerActivity.formatTime((int) currentPosition)
							+ " / "
							+ MediaPlayerActivity.formatTime(duration));
			MediaPlayerActivity.getSeekBar(owner.owner.activity).setProgress(
					(int) (currentPosition / duration * MediaPlayerActivity.getSeekBar(owner.owner.activity).getMax()));
		}
	}
}
