/*
 * Click handler that toggles playback. A playing player is paused and the button switches to the
 * play icon; otherwise playback starts and the button switches to the pause icon. Either way, the
 * icon shows the next action.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client2481274.MediaPlayerActivity;
import cn.ralrotra.client2481274.R;

/**
 * 影片播放暂停点击事件
 */
public final class MediaPlayPauseListener implements View.OnClickListener {
	private MediaPlayerActivity activity;

	public MediaPlayPauseListener(MediaPlayerActivity mediaPlayerActivity) {
		this.activity = mediaPlayerActivity;
	}

	@Override
	public final void onClick(View view) {
		if (MediaPlayerActivity.getMediaPlayer(this.activity).isPlaying()) {
			MediaPlayerActivity.getPlayPauseButton(this.activity).setImageResource(R.drawable.media_play);
			MediaPlayerActivity.getMediaPlayer(this.activity).pause();
		} else {
			MediaPlayerActivity.getPlayPauseButton(this.activity).setImageResource(R.drawable.media_pause);
			MediaPlayerActivity.getMediaPlayer(this.activity).start();
		}
	}
}
