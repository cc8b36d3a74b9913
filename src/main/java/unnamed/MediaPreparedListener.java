/*
 * Prepared callback that replaces the loading view with the time view, sets the title to "film"
 * and starts playback.
 */
package unnamed;

import android.media.MediaPlayer;
import android.view.View;

import cn.ralrotra.client2481274.MediaPlayerActivity;

import java.util.concurrent.TimeUnit;

/**
 * 影片播放，准备就绪并开始计算当前播放时间
 */
public final class MediaPreparedListener implements MediaPlayer.OnPreparedListener {
	final MediaPlayerActivity activity;

	public MediaPreparedListener(MediaPlayerActivity mediaPlayerActivity) {
		this.activity = mediaPlayerActivity;
	}

	@Override
	public final void onPrepared(MediaPlayer player) {
		MediaPlayerActivity.getLoadingView(this.activity).setVisibility(View.GONE);
		MediaPlayerActivity.getTimeView(this.activity).setVisibility(View.VISIBLE);
		MediaPlayerActivity.getTitleView(this.activity).setText("film");
		player.start();
		// Progress refresh starts one second later and repeats every second on the activity's
		// scheduler; each tick is passed on to the handler by MediaProgressTimer.
		MediaPlayerActivity.getScheduler(this.activity).scheduleAtFixedRate(new MediaProgressTimer(this), 1000L, 1000L, TimeUnit.MILLISECONDS);
	}
}
