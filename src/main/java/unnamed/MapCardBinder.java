/*
 * Runnable that fills the map card screen from the activity's card info. It requests the card
 * image at the activity's image width and height, then sets the title, address, description and
 * phone text. It also makes the phone row dial and builds the base layout titled with the card
 * title.
 */
package unnamed;

import cn.ralrotra.client2481274.MapCardActivity;

/**
 * 地图名片活动，显示名片内容
 */
public final class MapCardBinder implements Runnable {
	final MapCardActivity activity;

	public MapCardBinder(MapCardActivity mapCardActivity) {
		this.activity = mapCardActivity;
	}

	@Override
	public final void run() {
		this.activity.imageLoader.loadImage(
				this.activity,
				AppUtils.buildImageUrl(
						this.activity,
						MapCardActivity.getCardInfo(this.activity).imagePath,
						MapCardActivity.getImageWidth(this.activity),
						MapCardActivity.getImageHeight(this.activity)),
				MapCardActivity.getCardImageView(this.activity),
				this.activity.defaultImage,
				0,
				0,
				null,
				0);
		MapCardActivity.getTitleView(this.activity).setText(
				MapCardActivity.getCardInfo(this.activity).title);
		MapCardActivity.getAddressView(this.activity).setText(
				MapCardActivity.getCardInfo(this.activity).address);
		MapCardActivity.getDescriptionView(this.activity).setText(
				MapCardActivity.getCardInfo(this.activity).description);
		MapCardActivity.getPhoneView(this.activity).setText(
				MapCardActivity.getCardInfo(this.activity).phone);

		// A new MapCardDialClickListener is attached on each run; it reads the phone number from
		// the card info at click time.
		MapCardActivity.getPhoneLayout(this.activity)
				.setOnClickListener(new MapCardDialClickListener(this));

		this.activity.createBaseLayout(MapCardActivity.getCardInfo(this.activity).title, null);
	}
}
