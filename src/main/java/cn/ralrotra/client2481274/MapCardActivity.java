/*
 * Shows a card for one MapItem taken from the "mapitem" extra inside BaseActivity's content
 * layout. onCreate fixes the image size and adds a MapCardView built with this activity. The
 * static setters let other classes supply the card's views, and loadCard, meant to run once they
 * are set, posts a MapCardBinder to the main-thread handler. The static getters expose the card
 * data, image size and views to those classes.
 */
package cn.ralrotra.client2481274;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import unnamed.MapCardBinder;
import unnamed.MapCardView;
import unnamed.MapItem;

/**
 * 地图名片：地图上一项（extra "mapitem"）的图片、名称、地址、介绍和电话，点电话拨号
 */
public class MapCardActivity extends BaseActivity {
	/**
	 * Bound to the main looper, so a posted binder runs on the UI thread whichever thread calls
	 * loadCard.
	 */
	private final Handler handler = new Handler(Looper.getMainLooper());
	private MapItem cardInfo;
	private int imageWidth;
	private int imageHeight;
	private ImageView cardImageView;
	private TextView titleView;
	private TextView addressView;
	private TextView descriptionView;
	private TextView phoneView;
	private RelativeLayout phoneLayout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		cardInfo = (MapItem) getIntent().getSerializableExtra("mapitem");
		// 图片占满屏宽，高为宽的一半
		imageWidth = screenWidth;
		// With a screen 1080 px wide the image area is 1080 by 540.
		imageHeight = screenWidth / 2;
		// WRAP_CONTENT height lets the card take only the height it needs inside the weighted
		// content area.
		contentLayout.addView(new MapCardView(this, this), new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
	}

	/**
	 * 显示名片（视图都设好后）
	 */
	public static void loadCard(MapCardActivity a) {
		// Posting delays binding until the next turn of the main loop instead of running it inside
		// the caller.
		a.handler.post(new MapCardBinder(a));
	}

	public static MapItem getCardInfo(MapCardActivity a) { return a.cardInfo; }
	public static int getImageWidth(MapCardActivity a) { return a.imageWidth; }
	public static int getImageHeight(MapCardActivity a) { return a.imageHeight; }
	public static ImageView getCardImageView(MapCardActivity a) { return a.cardImageView; }
	public static void setCardImageView(MapCardActivity a, ImageView v) { a.cardImageView = v; }
	public static TextView getTitleView(MapCardActivity a) { return a.titleView; }
	public static void setTitleView(MapCardActivity a, TextView v) { a.titleView = v; }
	public static TextView getAddressView(MapCardActivity a) { return a.addressView; }
	public static void setAddressView(MapCardActivity a, TextView v) { a.addressView = v; }
	public static TextView getDescriptionView(MapCardActivity a) { return a.descriptionView; }
	public static void setDescriptionView(MapCardActivity a, TextView v) { a.descriptionView = v; }
	public static TextView getPhoneView(MapCardActivity a) { return a.phoneView; }
	public static void setPhoneView(MapCardActivity a, TextView v) { a.phoneView = v; }
	public static RelativeLayout getPhoneLayout(MapCardActivity a) { return a.phoneLayout; }
	public static void setPhoneLayout(MapCardActivity a, RelativeLayout v) { a.phoneLayout = v; }
}
