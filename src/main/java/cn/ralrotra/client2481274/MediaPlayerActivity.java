/*
 * Plays a video from the "url" extra on a SurfaceView. onCreate wires the close button, play/pause
 * button and seek bar to listener classes, registers this activity for surface and error events,
 * creates the MediaPlayer with a MediaPreparedListener and starts asynchronous preparation. Static
 * getters expose the player, views, scheduler and handler to those listener classes. onDestroy
 * stops the scheduler, drops queued handler messages and releases the player, in that order.
 */
package cn.ralrotra.client2481274;

import android.app.Activity;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.ImageButton;
import android.widget.SeekBar;
import android.widget.TextView;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

import unnamed.AppConfig;
import unnamed.AppUtils;
import unnamed.MediaCloseClickListener;
import unnamed.MediaPlayPauseListener;
import unnamed.MediaPreparedListener;
import unnamed.MediaSeekBarListener;

/**
 * 影片播放：播放地址（"url"）的影片，准备好后自动播放；播放暂停、拖动进度条跳转、关闭
 */
public class MediaPlayerActivity extends Activity implements SurfaceHolder.Callback, MediaPlayer.OnErrorListener {
	private final Handler handler = new Handler();
	/**
	 * A single background thread for timed work; onDestroy shuts it down.
	 */
	private final ScheduledExecutorService scheduler = Executors.newSingleThreadScheduledExecutor();
	private MediaPlayer mediaPlayer;
	private ImageButton playPauseButton;
	private TextView loadingView;
	private TextView timeView;
	private TextView titleView;
	private SeekBar seekBar;

	public static MediaPlayer getMediaPlayer(MediaPlayerActivity activity) {
		return activity.mediaPlayer;
	}

	public static ImageButton getPlayPauseButton(MediaPlayerActivity activity) {
		return activity.playPauseButton;
	}

	public static TextView getLoadingView(MediaPlayerActivity activity) {
		return activity.loadingView;
	}

	public static TextView getTimeView(MediaPlayerActivity activity) {
		return activity.timeView;
	}

	public static TextView getTitleView(MediaPlayerActivity activity) {
		return activity.titleView;
	}

	public static SeekBar getSeekBar(MediaPlayerActivity activity) {
		return activity.seekBar;
	}

	public static ScheduledExecutorService getScheduler(MediaPlayerActivity activity) {
		return activity.scheduler;
	}

	public static Handler getHandler(MediaPlayerActivity activity) {
		return activity.handler;
	}

	/**
	 * 毫秒数显示为“分:秒”，如 90000 为 01:30
	 */
	public static String formatTime(int millis) {
		// Integer division drops partial seconds: 90500 ms gives 90 s, shown as "01:30". Minutes
		// are not capped, so 6000000 ms shows as "100:00".
		int seconds = millis / 1000;
		return String.format("%02d:%02d", seconds / 60, seconds % 60);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		MyApplication.instance.addActivity(this);
		setContentView(R.layout.media_player);
		titleView = (TextView) findViewById(R.id.media_title);
		loadingView = (TextView) findViewById(R.id.media_loading);
		timeView = (TextView) findViewById(R.id.media_time);
		seekBar = (SeekBar) findViewById(R.id.media_seek);
		playPauseButton = (ImageButton) findViewById(R.id.media_play_pause);
		findViewById(R.id.media_close).setOnClickListener(new MediaCloseClickListener(this));
		playPauseButton.setOnClickListener(new MediaPlayPauseListener(this));
		seekBar.setOnSeekBarChangeListener(new MediaSeekBarListener(this));
		((SurfaceView) findViewById(R.id.media_surface)).getHolder().addCallback(this);
		mediaPlayer = new MediaPlayer();
		mediaPlayer.setOnPreparedListener(new MediaPreparedListener(this));
		mediaPlayer.setOnErrorListener(this);
		String url = getIntent().getStringExtra("url");
		try {
			// A url starting with "/" is treated as relative and prefixed with
			// AppConfig.getBaseUrl; a missing extra leaves url null, and the resulting exception
			// is caught below like any other.
			mediaPlayer.setDataSource(url.startsWith("/") ? AppConfig.getBaseUrl(this, "") + url : url);
			mediaPlayer.prepareAsync();
		} catch (Exception e) {
			AppUtils.logError("MediaPlayer", url, e);
			// Calls onError directly, so a failed setup shows the same error text as a playback
			// error.
			onError(mediaPlayer, MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
		}
	}

	/**
	 * 影片无法打开或播放出错：显示出错信息
	 */
	@Override
	public boolean onError(MediaPlayer player, int what, int extra) {
		loadingView.setText(R.string.media_load_error);
		// Returning true marks the error as handled, so MediaPlayer does not go on to call a
		// completion listener.
		return true;
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		// Video frames reach the screen only after this; preparation may finish before the surface
		// exists.
		mediaPlayer.setDisplay(holder);
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
	}

	/**
	 * 关闭时停止计时和播放
	 */
	@Override
	protected void onDestroy() {
		// The scheduler stops first so it posts no new work, queued handler messages go next, and
		// the player is released last so no pending task touches a released player.
		scheduler.shutdownNow();
		handler.removeCallbacksAndMessages(null);
		mediaPlayer.release();
		super.onDestroy();
	}
}
