/*
 * Shows the images of one source. onCreate reads the "SourceID" extra, wires close, retry and
 * touch listeners, fills a two-entry menu grid, then shows the menu and calls Controller.retry,
 * which starts an ImageViewerLoadTask for that id. showImages fills the list with thumbnails and
 * titles and opens the first image; tapping a thumbnail opens that one in the WebView at screen
 * size. Controller hides the menu grid MENU_HIDE_DELAY after the last notifyTouch through the
 * shared handler, and onDestroy removes that pending hide.
 */
package cn.ralrotra.client2481274;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.View;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

import unnamed.ActionItem;
import unnamed.AppUtils;
import unnamed.BitmapUtil;
import unnamed.ImageListAdapter;
import unnamed.ImageLoader;
import unnamed.ImageViewerChromeClient;
import unnamed.ImageViewerCloseListener;
import unnamed.ImageViewerFocusTouchListener;
import unnamed.ImageViewerLoadTask;
import unnamed.ImageViewerRetryListener;
import unnamed.ImageViewerTouchListener;
import unnamed.ImageViewerWebClient;

/**
 * 图片查看器：来源（SourceID）的图片列表，点一张在网页视图里看大图；加载失败可重试，菜单可刷新、回首页
 */
public class ImageViewerActivity extends Activity {
	/**
	 * 最后一次触摸后菜单隐藏的时间（毫秒）
	 */
	private static final long MENU_HIDE_DELAY = 5000;

	/**
	 * 控制：触摸时显示菜单，重试加载
	 */
	public final Controller controller = new Controller();
	/**
	 * Created with the activity on the main thread, so the delayed menu hide runs there and may
	 * touch views.
	 */
	private final Handler handler = new Handler();
	private ImageLoader imageLoader;
	private String sourceId;
	/**
	 * Replaced as a whole by showImages; the index captured by each thumbnail click points into
	 * this list.
	 */
	private ArrayList<ActionItem> images = new ArrayList<ActionItem>();
	private TextView titleView;
	private View errorPanel;
	private TextView errorText;
	private LinearLayout imageList;
	private WebView webView;
	private GridView menuGrid;

	public static String getSourceId(ImageViewerActivity activity) {
		return activity.sourceId;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		MyApplication.instance.addActivity(this);
		setContentView(R.layout.image_viewer);
		imageLoader = new ImageLoader(this);
		sourceId = getIntent().getStringExtra("SourceID");
		titleView = (TextView) findViewById(R.id.image_viewer_title);
		errorPanel = findViewById(R.id.image_viewer_error);
		errorText = (TextView) findViewById(R.id.image_viewer_message);
		imageList = (LinearLayout) findViewById(R.id.image_viewer_list);
		webView = (WebView) findViewById(R.id.image_viewer_web);
		menuGrid = (GridView) findViewById(R.id.image_viewer_menu);
		findViewById(R.id.image_viewer_close).setOnClickListener(new ImageViewerCloseListener(this));
		findViewById(R.id.image_viewer_retry).setOnClickListener(new ImageViewerRetryListener(this));
		findViewById(R.id.image_viewer_strip).setOnTouchListener(new ImageViewerTouchListener(this));
		webView.getSettings().setBuiltInZoomControls(true);
		webView.setWebViewClient(new ImageViewerWebClient(this));
		webView.setWebChromeClient(new ImageViewerChromeClient(this));
		webView.setOnTouchListener(new ImageViewerFocusTouchListener(this));
		// 菜单：刷新（105）和首页（100）
		ArrayList<ActionItem> menu = new ArrayList<ActionItem>();
		for (int type : new int[] { 105, 100 }) {
			ActionItem item = new ActionItem();
			item.actionType = type;
			menu.add(item);
		}
		menuGrid.setAdapter(new ImageListAdapter(this, this, menu));
		// Shows the menu and starts its hide countdown, then starts the first load.
		controller.notifyTouch();
		controller.retry();
	}

	/**
	 * 加载中
	 */
	public void showLoading() {
		titleView.setText(R.string.loading_text);
		errorPanel.setVisibility(View.GONE);
	}

	/**
	 * 加载失败：显示消息和重试按钮
	 */
	public void showError(String message) {
		titleView.setText(R.string.image_load_error);
		errorText.setText(message);
		errorPanel.setVisibility(View.VISIBLE);
	}

	/**
	 * 显示图片列表（缩略图和标题），并显示第一张大图
	 */
	public void showImages(ArrayList<ActionItem> list) {
		images = list;
		// Cleared first so that a retry replaces the thumbnails instead of adding a second set.
		imageList.removeAllViews();
		for (int i = 0; i < images.size(); i++) {
			View view = getLayoutInflater().inflate(R.layout.image_viewer_item, imageList, false);
			ImageView thumb = (ImageView) view.findViewById(R.id.image_viewer_thumb);
			// Thumbnails are requested at 96 by 72 dp, converted to pixels for this screen's
			// density.
			imageLoader.loadImage(this, AppUtils.buildImageUrl(this, images.get(i).url, BitmapUtil.dipToPx(this, 96), BitmapUtil.dipToPx(this, 72)),
					thumb, null, 0, 0, null, 0);
			((TextView) view.findViewById(R.id.image_viewer_label)).setText(images.get(i).title);
			// A final copy of i, so each click listener keeps its own position.
			final int index = i;
			view.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					show(index);
				}
			});
			imageList.addView(view);
		}
		// The list must hold at least one item, since show(0) reads the first entry.
		show(0);
	}

	/**
	 * 在网页视图里按屏幕大小显示一张图片
	 */
	private void show(int index) {
		DisplayMetrics metrics = getResources().getDisplayMetrics();
		titleView.setText(images.get(index).title);
		// The full-size URL asks for the screen's width and height in pixels, so the image is
		// fetched at display size.
		webView.loadUrl(AppUtils.buildImageUrl(this, images.get(index).url, metrics.widthPixels, metrics.heightPixels));
	}

	@Override
	protected void onDestroy() {
		// Drops a pending hide so it cannot run after the activity is destroyed.
		handler.removeCallbacks(controller);
		super.onDestroy();
	}

	/**
	 * 控制：触摸时显示菜单，最后一次触摸后一段时间隐藏；重试时重新加载图片列表
	 */
	public final class Controller implements Runnable {
		public void notifyTouch() {
			menuGrid.setVisibility(View.VISIBLE);
			// Removing before posting keeps at most one pending hide, so every touch restarts the
			// countdown; touches at 0 ms and 3000 ms hide the menu at 8000 ms.
			handler.removeCallbacks(this);
			handler.postDelayed(this, MENU_HIDE_DELAY);
		}

		public void retry() {
			// Each retry starts a new task for the same source id.
			new ImageViewerLoadTask(ImageViewerActivity.this, sourceId).execute();
		}

		@Override
		public void run() {
			menuGrid.setVisibility(View.GONE);
		}
	}
}
