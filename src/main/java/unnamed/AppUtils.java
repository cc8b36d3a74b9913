/*
 * Builds the client's server requests. Each loader joins AppConfig's base URL, an endpoint path,
 * encoded parameters and the common suffix, calls HttpHelper.request, and parses the reply into a
 * model. Some loaders throw an Exception with the server's message when StatusInfo reports
 * failure; others return the model with its status for the caller to check. It also holds logging
 * wrappers, stat hooks that only log, and a notification channel helper. Other helpers look up
 * media store paths and, in handleUrl, sort links into actions, jumps, web loads or system
 * intents.
 */
package unnamed;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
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
	 * 加载模块页面
	 * @param url
	 * 页面地址，为空时用默认的模块页面接口，相对地址加上服务器地址
	 * @param param
	 * 动作参数
	 * @throws Exception
	 * 网络错误或服务器返回失败（消息为服务器的消息）
	 */
	public static ModulePage loadModulePage(Context context, String url, String param) throws Exception {
		// Example: an empty url gives "/module/ModulePage.aspx", which the next step prefixes with
		// the server address; a full http address is used as is.
		String address = url.equals("") ? "/module/ModulePage." + AppConfig.pageExtension : url;
		if (address.startsWith("/")) {
			address = AppConfig.getBaseUrl(context, "") + address;
		}
		// Example: "a.aspx" gets "?ActionParam=" and "a.aspx?x=1" gets "&ActionParam=".
		JSONObject json = new JSONObject(HttpHelper.request(context, address + (address.contains("?") ? "&" : "?")
				+ "ActionParam=" + URLEncoder.encode(param, "UTF-8") + AppConfig.getCommonParams(context), 0, false, true));
		ActionInfo info = new ActionInfo(json.getJSONObject("StatusInfo").toString());
		if (!info.success) {
			throw new Exception(info.message);
		}
		// Reached only on success; Data must be an object or JSONException is thrown.
		return new ModulePage(json.getJSONObject("Data"));
	}

	/**
	 * 图片地址：完整地址照用，相对地址加上服务器地址，其他为来源编号的图片；宽高大于0时带上要的宽高
	 */
	public static String buildImageUrl(Context context, String source, int width, int height) {
		String url = source.startsWith("http") ? source : AppConfig.getBaseUrl(context, "") + (source.startsWith("/") ? source
				: "/media/Image." + AppConfig.pageExtension + "?SourceID=" + URLEncoder.encode(source));
		// Both sizes must be positive; for example, width 100 with height 0 returns the URL
		// without w and h.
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
		// Data must be an array here, and each entry becomes one ActionItem.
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
		// hostType is passed as the prefix, so it sits between server_url and /action; an empty
		// hostType gives the plain server address.
		String url = AppConfig.getBaseUrl(context, action.hostType) + "/action/ActionForm." + AppConfig.pageExtension + "?ActionID=" + actionId
				+ "&ZID=" + URLEncoder.encode(zid) + "&SourceID=" + URLEncoder.encode(sourceId) + AppConfig.getCommonParams(context);
		// extraParams is appended raw after the common parameters. The cache flag is true only
		// when reload is false and cacheSetting is not negative.
		return new ActionEntry(HttpHelper.request(context, extraParams != null ? url + extraParams : url, action.cacheSetting, !reload && action.cacheSetting >= 0, reload));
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
		// useCache sets both flags the opposite way: true passes true then false, and false passes
		// false then true.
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
	public static String notificationChannel(Context context, boolean vibrate) {
		// NotificationChannel needs API 26 or later. An app cannot change vibration on an existing
		// channel, so vibrating and silent use separate ids. Creating the same id again adds no
		// second channel.
		android.app.NotificationChannel channel = new android.app.NotificationChannel(vibrate ? "push_vibrate" : "push",
				context.getString(cn.ralrotra.client2481274.R.string.app_name), android.app.NotificationManager.IMPORTANCE_DEFAULT);
		channel.enableVibration(vibrate);
		context.getSystemService(android.app.NotificationManager.class).createNotificationChannel(channel);
		return channel.getId();
	}

	/**
	 * 加载列表的一页
	 * @param url
	 * 列表的地址，为空时用列表接口
	 * @param imageSize
	 * 图片的大小
	 * @param reload
	 * 是否不用缓存重新加载
	 */
	public static ListInfo loadListInfo(Context context, ActionItem action, String url, int page, int imageSize, boolean reload) throws Exception {
		return requestList(context, action, url, "&Page=" + page + "&ImageSize=" + imageSize + action.extraParams, reload);
	}

	/**
	 * 取列表的一页
	 * @param pageSize
	 * 每页的项数，0为服务器的默认值
	 * @param extraParams
	 * 附加的参数
	 */
	public static ListInfo fetchList(Context context, ActionItem action, String url, int page, int pageSize, String extraParams) throws Exception {
		// Always passes reload true, so these pages are fetched without the cache.
		return requestList(context, action, url, "&Page=" + page + "&PageSize=" + pageSize + extraParams, true);
	}

	/**
	 * 取默认列表（不指定动作）的第一页
	 */
	public static ListInfo fetchDefaultList(Context context) throws Exception {
		// A blank ActionItem sends ActionID=0 and empty SourceID, ZID, ActionParam and CategoryID.
		return fetchList(context, new ActionItem(), "", 1, 0, "");
	}

	private static ListInfo requestList(Context context, ActionItem action, String url, String params, boolean reload) throws Exception {
		String address = url.equals("") ? AppConfig.getBaseUrl(context, "") + "/action/List." + AppConfig.pageExtension : url;
		// The action fields go after any query already in url. URLEncoder.encode throws on null,
		// and ActionItem's empty string defaults keep these fields non-null.
		address += (address.contains("?") ? "&" : "?") + "ActionID=" + action.actionId + "&SourceID=" + URLEncoder.encode(action.sourceId, "UTF-8")
				+ "&ZID=" + URLEncoder.encode(action.zid, "UTF-8") + "&ActionParam=" + URLEncoder.encode(action.actionParam, "UTF-8")
				+ "&CategoryID=" + URLEncoder.encode(action.categoryId, "UTF-8") + params + AppConfig.getCommonParams(context);
		return new ListInfo(HttpHelper.request(context, address, 0, !reload, reload));
	}

	/**
	 * 加载内容页
	 * @param url
	 * 内容的地址，可为空
	 * @param page
	 * 页码
	 * @param noOptimize
	 * 1为不优化显示（图片不按屏幕宽度缩小）
	 * @param navId
	 * 内容中链接到的另一个内容的编号，可为空
	 * @param reload
	 * 是否刷新：不用缓存
	 */
	public static ContentShowInfo loadContentShow(Context context, int actionType, int actionId, String url, String actionParam,
			int page, int noOptimize, String navId, String refresh, int screenWidth, ActionItem action, boolean reload) throws Exception {
		// The path is passed as getBaseUrl's prefix, giving server_url plus
		// "/content/ContentShow." before the extension. url and navId are encoded, so callers pass
		// empty strings rather than null.
		String address = AppConfig.getBaseUrl(context, "/content/ContentShow.") + AppConfig.pageExtension + "?ActionType=" + actionType
				+ "&ActionID=" + actionId + "&Url=" + URLEncoder.encode(url, "UTF-8") + "&ActionParam=" + URLEncoder.encode(actionParam, "UTF-8")
				+ "&Page=" + page + "&NoOptimize=" + noOptimize + "&NavID=" + URLEncoder.encode(navId, "UTF-8") + "&Refresh=" + refresh
				+ "&ScreenWidth=" + screenWidth + "&SourceID=" + URLEncoder.encode(action.sourceId, "UTF-8") + "&ZID="
				+ URLEncoder.encode(action.zid, "UTF-8") + AppConfig.getCommonParams(context);
		return new ContentShowInfo(HttpHelper.request(context, address, 0, !reload, reload));
	}

	/**
	 * 处理网页中的链接：action:序号为内容的动作，actiongroup:序号为动作组；服务器的跳转页（Jump.aspx?ActionType=..&ActionID=..）
	 * 跳到内容时由内容页重新加载，其他动作在这里打开；http、https为原网址，由网页加载；其他（tel:、mailto:等）交给系统
	 */
	public static UrlAction handleUrl(Context context, String url) {
		UrlAction ua = new UrlAction();
		// Example: "action:3" gives ACTION with param "3"; substring(7) drops the seven-character
		// prefix.
		if (url.startsWith("action:")) {
			ua.type = UrlActionType.ACTION;
			ua.param = url.substring(7);
		} else if (url.startsWith("actiongroup:") || url.startsWith("actionitems:")) {
			ua.type = UrlActionType.ACTIONGROUP;
			ua.param = url.substring(url.indexOf(':') + 1);
		} else if (url.indexOf("Jump.aspx?") >= 0 && url.startsWith(AppConfig.getBaseUrl(context, ""))) {
			Uri uri = Uri.parse(url);
			ActionItem item = new ActionItem();
			// Missing or empty values fall back to "0". A non-numeric value makes parseInt throw
			// NumberFormatException out of handleUrl.
			item.actionType = Integer.parseInt(query(uri, "ActionType", "0"));
			item.actionId = Integer.parseInt(query(uri, "ActionID", "0"));
			item.actionParam = query(uri, "ActionParam", "");
			item.url = query(uri, "Url", "");
			item.title = query(uri, "Title", "");
			ua.type = UrlActionType.JUMP;
			// Content jumps only fill url and navId, with the actionId as text. Every other type
			// is opened at once with no InnerItem.
			if (item.actionType == ActionHelper.CONTENT) {
				ua.reloadContent = true;
				ua.url = item.url;
				ua.navId = String.valueOf(item.actionId);
			} else {
				ActionHelper.runAction(context, item, null);
			}
		} else if (url.startsWith("http://") || url.startsWith("https://")) {
			// type keeps its default here; only isOrgUrl marks the link as a plain web address.
			ua.isOrgUrl = true;
		} else {
			ua.type = UrlActionType.SYSTEM;
			try {
				// A missing handler is logged rather than thrown, and the result still reports
				// SYSTEM.
				context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
			} catch (ActivityNotFoundException e) {
				logError(TAG, url, e);
			}
		}
		return ua;
	}

	/**
	 * 加载订单详情：订单详情接口加上url中的参数（如OID=1001）；读入给定的订单，失败时只更新它的状态
	 */
	public static OrderData fetchDetail(OrderData order, String url) throws Exception {
		// The context comes from the application instance, not from a parameter.
		Context context = cn.ralrotra.client2481274.MyApplication.instance;
		JSONObject json = new JSONObject(HttpHelper.request(context, AppConfig.getBaseUrl(context, "") + "/weshop/order/WsOrderDetail."
				+ AppConfig.pageExtension + "?" + url + AppConfig.getCommonParams(context), 0, false, true));
		// The status is always replaced, but read runs only on success, so after a failure the
		// earlier order fields stay as they were.
		order.status = new ActionInfo(json.getJSONObject("StatusInfo").toString());
		if (order.status.success) {
			order.read(json);
		}
		return order;
	}

	/**
	 * 本机图库中图片的文件路径，没有时为null
	 */
	public static String mediaPath(Context context, long id) {
		android.database.Cursor cursor = context.getContentResolver().query(android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
				new String[] { android.provider.MediaStore.Images.Media.DATA }, android.provider.MediaStore.Images.Media._ID + "=?",
				new String[] { String.valueOf(id) }, null);
		try {
			// Returns null when the query fails or no row matches; the finally block closes the
			// cursor on every path.
			return cursor != null && cursor.moveToFirst() ? cursor.getString(0) : null;
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
	}

	private static String query(Uri uri, String key, String defaultValue) {
		String value = uri.getQueryParameter(key);
		// A present but empty value counts as missing; for example, "ActionID=" yields the default
		// "0".
		return value == null || value.equals("") ? defaultValue : value;
	}

	/**
	 * 加载用户的收货人列表
	 * @throws Exception
	 * 网络错误或服务器返回失败（消息为服务器的消息）
	 */
	public static ReceiverList loadReceivers(Context context) throws Exception {
		ReceiverList list = new ReceiverList(HttpHelper.request(context, AppConfig.getBaseUrl(context, "") + "/weshop/user/WsReceiverList."
				+ AppConfig.pageExtension + "?" + AppConfig.getCommonParams(context), 0, false, true));
		// Failure throws with the server message, so any returned list has success true.
		if (!list.status.success) {
			throw new Exception(list.status.message);
		}
		return list;
	}

	/**
	 * 取订单的概要
	 * @param orderParams
	 * 订单的参数，以“?”开头（如?ItemID=1&SkuID=11&BuyCount=2）
	 * @param typeId
	 * 配送方式，0为默认
	 * @param addressId
	 * 收货人编号，0为默认的收货人
	 * @param orderExtras
	 * 附加的参数
	 */
	public static OrderSubmitResult submitOrder(Context context, String orderParams, int typeId, long addressId, String orderExtras) throws Exception {
		// orderParams supplies the "?" and the first parameters. orderExtras is appended as given,
		// so non-empty extras need their own leading &.
		return new OrderSubmitResult(HttpHelper.request(context, AppConfig.getBaseUrl(context, "") + "/weshop/order/WsOrderSubmitInfo."
				+ AppConfig.pageExtension + orderParams + "&TypeID=" + typeId + "&AddressID=" + addressId + orderExtras
				+ AppConfig.getCommonParams(context), 0, false, true));
	}
}
