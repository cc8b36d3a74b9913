/*
 * Supplies the request URL parts: the server address from resources, the page extension, and a
 * query suffix with app id, version and login string.
 */
package unnamed;

import android.content.Context;

import java.net.URLEncoder;

import cn.ralrotra.client2481274.R;

/**
 * 接口配置：服务器地址、页面后缀和通用参数
 */
public final class AppConfig {
	/**
	 * 页面后缀
	 */
	public static final String pageExtension = "aspx";

	/**
	 * 登录字符串
	 */
	public static String loginStr = "";

	/**
	 * 服务器地址
	 * @param context
	 * 上下文
	 * @param prefix
	 * 服务路径前缀
	 */
	public static String getBaseUrl(Context context, String prefix) {
		// A null prefix counts as empty; any other prefix is appended directly after server_url.
		return context.getString(R.string.server_url) + (prefix == null ? "" : prefix);
	}

	/**
	 * 通用参数：应用编号、版本和登录字符串
	 */
	public static String getCommonParams(Context context) {
		// Starts with & so it can follow an existing query; a null loginStr is sent as empty.
		return "&AppID=" + context.getString(R.string.appid) + "&Ver=" + context.getString(R.string.app_version)
				+ "&LoginStr=" + URLEncoder.encode(loginStr == null ? "" : loginStr);
	}
}
