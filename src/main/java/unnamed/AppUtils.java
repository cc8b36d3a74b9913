package unnamed;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import org.json.JSONArray;
import org.json.JSONObject;

import java.net.URLEncoder;
import java.util.ArrayList;

/**
 * 工具方法：日志和统计
 */
public final class AppUtils {
	private static final String TAG = "client2481274";

	public static void log(String message) {
		Log.d(TAG, message);
	}

	public static void logDebug(String tag, String message) {
		Log.d(tag, message);
	}

	public static void logError(String tag, String message, Throwable e) {
		Log.e(tag, message, e);
	}

	/**
	 * 图片地址：完整地址照用，相对地址加上服务器地址，其他为来源编号的图片；宽高大于0时带上要的宽高
	 */
	public static String getImageUrl(Context context, String source, int width, int height) {
		String url = source.startsWith("http") ? source : AppConfig.getBaseUrl(context, "") + (source.startsWith("/") ? source
				: "/media/Image." + AppConfig.pageExtension + "?SourceID=" + URLEncoder.encode(source));
		return width > 0 && height > 0 ? url + (url.contains("?") ? "&" : "?") + "w=" + width + "&h=" + height : url;
	}

	/**
	 * 加载来源的图片列表
	 * @throws Exception
	 * 网络错误或服务器返回失败（消息为服务器的消息）
	 */
	public static ArrayList<ActionItem> loadImageList(Context context, String sourceId) throws Exception {
		JSONObject json = new JSONObject(HttpHelper.request(context, AppConfig.getBaseUrl(context, "") + "/media/ImageList."
				+ AppConfig.pageExtension + "?SourceID=" + URLEncoder.encode(sourceId, "UTF-8") + AppConfig.getCommonParams(context), 0, false, true));
		ActionInfo info = new ActionInfo(json.getJSONObject("StatusInfo").toString());
		if (!info.success) {
			throw new Exception(info.message);
		}
		ArrayList<ActionItem> images = new ArrayList<ActionItem>();
		JSONArray data = json.getJSONArray("Data");
		for (int i = 0; i < data.length(); i++) {
			images.add(new ActionItem(data.getJSONObject(i)));
		}
		return images;
	}

	/**
	 * 加载详情（商品列表详情页）
	 * @param pageIndex
	 * 页码
	 * @param imageSize
	 * 图片的边长
	 */
	public static DetailInfo loadDetail(Context context, String zid, int actionId, String sourceId, String actionParam, int pageIndex,
			int pageSize, String keyword, String tag, int imageSize, ActionItem action, boolean useCache) throws Exception {
		return new DetailInfo(HttpHelper.request(context, AppConfig.getBaseUrl(context, "") + "/content/Detail." + AppConfig.pageExtension
				+ "?ZID=" + URLEncoder.encode(zid, "UTF-8") + "&ActionID=" + actionId + "&SourceID=" + URLEncoder.encode(sourceId, "UTF-8")
				+ "&ActionParam=" + URLEncoder.encode(actionParam, "UTF-8") + "&PageIndex=" + pageIndex + "&PageSize=" + pageSize
				+ "&ImageSize=" + imageSize + AppConfig.getCommonParams(context), 0, useCache, !useCache));
	}

	/**
	 * 加载微店商品的详情
	 */
	public static LoadParams loadItemDetail(Context context, String itemId) throws Exception {
		return new LoadParams(HttpHelper.request(context, AppConfig.getBaseUrl(context, "") + "/weshop/item/WsItemDetail."
				+ AppConfig.pageExtension + "?ItemID=" + URLEncoder.encode(itemId, "UTF-8") + AppConfig.getCommonParams(context), 0, false, true));
	}

	/**
	 * 统计：页面开始（statversion为2时）
	 */
	public static void initStat(Activity activity) {
		logDebug("stat", "init " + activity.getLocalClassName());
	}

	public static void onStatResume(Activity activity) {
		logDebug("stat", "resume " + activity.getLocalClassName());
	}

	public static void onStatPause(Activity activity) {
		logDebug("stat", "pause " + activity.getLocalClassName());
	}

	/**
	 * 通知渠道：Android 8起通知的声音和振动由渠道决定，振动与否各用一个渠道
	 * @return
	 * 渠道编号
	 */
	public static String notificationChannel(android.content.Context context, boolean vibrate) {
		android.app.NotificationChannel channel = new android.app.NotificationChannel(vibrate ? "push_vibrate" : "push",
				context.getString(cn.ralrotra.client2481274.R.string.app_name), android.app.NotificationManager.IMPORTANCE_DEFAULT);
		channel.enableVibration(vibrate);
		context.getSystemService(android.app.NotificationManager.class).createNotificationChannel(channel);
		return channel.getId();
	}
}
