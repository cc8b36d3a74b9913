/*
 * Layout for the map card screen. It inflates map_card into itself, passes each child view to the
 * activity through the activity's static setters, and then starts loading the card.
 */
package unnamed;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.ralrotra.client2481274.MapCardActivity;
import cn.ralrotra.client2481274.R;

/**
 * 地图名片活动视图
 */
public final class MapCardView extends LinearLayout {
	public MapCardView(MapCardActivity mapCardActivity, Context context) {
		super(context);
		inflate(context, R.layout.map_card, this);
		MapCardActivity.setCardImageView(mapCardActivity, (ImageView) findViewById(R.id.card_matter));
		MapCardActivity.setTitleView(mapCardActivity, (TextView) findViewById(R.id.item_title));
		MapCardActivity.setAddressView(mapCardActivity, (TextView) findViewById(R.id.card_address));
		MapCardActivity.setDescriptionView(mapCardActivity, (TextView) findViewById(R.id.card_description));
		MapCardActivity.setPhoneView(mapCardActivity, (TextView) findViewById(R.id.card_phone));
		MapCardActivity.setPhoneLayout(mapCardActivity, (RelativeLayout) findViewById(R.id.card_phone_layout));
		// loadCard is called only after every view is stored, because MapCardBinder reads these
		// same views back through the matching getters.
		MapCardActivity.loadCard(mapCardActivity);
	}
}
