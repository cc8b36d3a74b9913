/*
 * Click handler that closes the media player screen by finishing its activity.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client2481274.MediaPlayerActivity;

/**
 * 影片播放点击事件，关闭播放器
 */
public final class MediaCloseClickListener implements View.OnClickListener {
	private MediaPlayerActivity activity;

	public MediaCloseClickListener(MediaPlayerActivity mediaPlayerActivity) {
		this.activity = mediaPlayerActivity;
	}

	@Override
	public final void onClick(View view) {
		this.activity.finish();
	}
}
