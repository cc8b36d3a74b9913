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
	/**
	 * Stores each view on the activity before loadCard runs, because MapCardBinder reads them back
	 * through the getters.
	 */
	public MapCardView(MapCardActivity mapCardActivity, Context position) {
		super(position);
		inflate(position, 2130903093, this);
		MapCardActivity.setCardImageView(mapCardActivity, (ImageView) findViewById(R.id.card_matter));
		MapCardActivity.setTitleView(mapCardActivity, (TextView) findViewById(2131296445));
		MapCardActivity.setAddressView(mapCardActivity, (TextView) findViewById(2131296510));
		MapCardActivity.setDescriptionView(mapCardActivity, (TextView) findViewById(2131296508));
		MapCardActivity.setPhoneView(mapCardActivity, (TextView) findViewById(R.id.card_phone));
		MapCardActivity.setPhoneLayout(mapCardActivity, (RelativeLayout) findViewById(2131296512));
		// Must stay last: loading reads the views set above.
		MapCardActivity.loadCard(mapCardActivity);
	}
}
