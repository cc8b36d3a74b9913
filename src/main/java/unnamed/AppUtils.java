package unnamed;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import org.json.JSONObject;

import java.net.URLEncoder;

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
	 * 图片地址：相对地址加上服务器地址，并带上要的宽高
	 */
	public static String buildImageUrl(Context context, String url, int width, int height) {
		if (url.startsWith("/")) {
			url = AppConfig.getBaseUrl(context, "") + url;
		}
		return width > 0 && height > 0 ? url + (url.contains("?") ? "&" : "?") + "w=" + width + "&h=" + height : url;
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
}
