/*
 * Menu click handler that returns to main. With CLEAR_TOP plus SINGLE_TOP, an existing main
 * instance is brought forward and the activities above it are finished, rather than a new instance
 * being stacked.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.ralrotra.client2481274.main;

/**
 * 图片菜单列表，回到主页
 */
final class ImageListHomeClickListener implements View.OnClickListener {
	private ImageListAdapter adapter;

	ImageListHomeClickListener(ImageListAdapter imageListAdapter) {
		this.adapter = imageListAdapter;
	}

	@Override
	public final void onClick(View view) {
		Intent intent = new Intent(adapter.context, main.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		adapter.context.startActivity(intent);
	}
}
