package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Context;
import android.util.Log;

import org.json.JSONObject;

import java.net.URLEncoder;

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
	 * 加载模块页面
	 * @param url
	 * 页面地址，为空时用默认的模块页面接口，相对地址加上服务器地址
	 * @param param
	 * 动作参数
	 * @throws Exception
	 * 网络错误或服务器返回失败（消息为服务器的消息）
	 */
	public static ModulePage loadModulePage(Context context, String url, String param) throws Exception {
		String address = url.equals("") ? "/module/ModulePage." + AppConfig.pageExtension : url;
		if (address.startsWith("/")) {
			address = AppConfig.getBaseUrl(context, "") + address;
		}
		JSONObject json = new JSONObject(HttpHelper.request(context, address + (address.contains("?") ? "&" : "?")
				+ "ActionParam=" + URLEncoder.encode(param, "UTF-8") + AppConfig.getCommonParams(context), 0, false, true));
		ActionInfo info = new ActionInfo(json.getJSONObject("StatusInfo").toString());
		if (!info.success) {
			throw new Exception(info.message);
		}
		return new ModulePage(json.getJSONObject("Data"));
	}

	/**
	 * 图片地址：完整地址照用，相对地址加上服务器地址，其他为来源编号的图片；宽高大于0时带上要的宽高
	 */
	public static String buildImageUrl(Context context, String source, int width, int height) {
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
	 * 加载动作的表单
	 * @param reload
	 * 是否不用缓存
	 */
	public static ActionEntry loadAction(Context context, String zid, int actionId, String sourceId, String extraParams, ActionItem action, boolean reload) throws Exception {
		String url = AppConfig.getBaseUrl(context, action.hostType) + "/action/ActionForm." + AppConfig.pageExtension + "?ActionID=" + actionId
				+ "&ZID=" + URLEncoder.encode(zid) + "&SourceID=" + URLEncoder.encode(sourceId) + AppConfig.getCommonParams(context);
		return new ActionEntry(HttpHelper.request(context, extraParams != null ? url + extraParams : url, action.cacheSetting, !reload && action.cacheSetting >= 0, reload));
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
