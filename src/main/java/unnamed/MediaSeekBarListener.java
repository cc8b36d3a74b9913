/*
 * Seek bar listener that moves playback when the user drags the bar. The start-tracking and
 * stop-tracking callbacks do nothing.
 */
package unnamed;

import android.widget.SeekBar;

import cn.ralrotra.client2481274.MediaPlayerActivity;

/**
 * 影片播放，拖动播放条，跳转到指定播放时间
 */
public final class MediaSeekBarListener implements SeekBar.OnSeekBarChangeListener {
	private MediaPlayerActivity activity;

	public MediaSeekBarListener(MediaPlayerActivity mediaPlayerActivity) {
		this.activity = mediaPlayerActivity;
	}

	@Override
	public final void onStopTrackingTouch(SeekBar seekbar) {

	}

	@Override
	public final void onStartTrackingTouch(SeekBar seekbar) {

	}

	@Override
	public final void onProgressChanged(SeekBar seekbar, int progress, boolean fromuser) {
		// Only changes made by the user seek, so progress set by MediaProgressUpdater never moves
		// playback. For example, progress 500 of max 1000 on a 120000 ms film seeks to 60000 ms.
		if (fromuser) {
			MediaPlayerActivity.getMediaPlayer(activity).seekTo((int) (progress * 1.0D / seekbar.getMax()
					* MediaPlayerActivity.getMediaPlayer(activity).getDuration()));
			seekbar.setProgress(progress);
		}
	}
}
