/*
 * A horizontal row of square image thumbnails, one per URL, that hides itself when given no URLs.
 */
package cn.ralrotra.client2481274.component;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.List;

import cn.ralrotra.client2481274.BaseActivity;
import unnamed.AppUtils;
import unnamed.BitmapUtil;

/**
 * 一排图片（评论带的图片），没有图片时隐藏
 */
public class LayoutImageView extends LinearLayout {
	public LayoutImageView(Context context) {
		super(context);
	}

	/**
	 * 显示这些地址的图片
	 */
	public void setImages(BaseActivity activity, List<String> urls) {
		// Clearing first lets the row be reused without keeping earlier images.
		removeAllViews();
		setVisibility(urls.isEmpty() ? GONE : VISIBLE);
		// 60 dp in pixels sizes both each view and the requested image, for example 120 px at a
		// density of 2.
		int size = BitmapUtil.dipToPx(activity, 60);
		for (String url : urls) {
			ImageView image = new ImageView(activity);
			image.setScaleType(ImageView.ScaleType.CENTER_CROP);
			image.setPadding(0, 4, 4, 0);
			addView(image, new LayoutParams(size, size));
			activity.imageLoader.loadImage(activity, AppUtils.buildImageUrl(activity, url, size, size), image, activity.defaultImage, size, size, null, 0);
		}
	}
}
