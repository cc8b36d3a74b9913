/*
 * Builds the favorite removal request from the item id, gid and the common parameters, sends it,
 * and wraps the response in a RowRef.
 */
package unnamed;

import android.content.Context;

/**
 * 收藏的接口
 */
public final class FavoriteApi {
	/**
	 * 取消收藏
	 * @return
	 * 结果，项为取消收藏的用户
	 */
	public static RowRef removeFavorite(Context context, long itemId, long gid) throws Exception {
		String url = AppConfig.getBaseUrl(context, "") + "/weshop/item/WsUserFavDel." + AppConfig.pageExtension
				+ "?ItemId=" + itemId + "&gid=" + gid + AppConfig.getCommonParams(context);
		return new RowRef(HttpHelper.request(context, url, 0, true, false));
	}
}
