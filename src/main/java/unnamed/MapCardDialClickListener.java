/*
 * Click handler on the card's phone row that opens the dialer with a tel: URI built from the
 * current card's phone. The DIAL action only fills in the number and does not place the call.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import cn.ralrotra.client2481274.MapCardActivity;

/**
 * 地图名片拨打电话菜单点击事件
 */
final class MapCardDialClickListener implements View.OnClickListener {
	private MapCardBinder owner;

	MapCardDialClickListener(MapCardBinder mapCardBinder) {
		this.owner = mapCardBinder;
	}

	@Override
	public final void onClick(View view) {
		Uri uri = Uri.parse("tel:" + MapCardActivity.getCardInfo(owner.activity).phone);
		Intent intent = new Intent("android.intent.action.DIAL", uri);
		owner.activity.startActivity(intent);
	}
}
