/*
 * Dispatches an ActionItem by actionType. List and module types start tasks, and web mode and
 * PhoneGap start a WebModeTask with the target activity class. Most other types start an activity
 * with the item in the ActionItem extra, often with a View name telling BaseActivity which view to
 * show. The WeShop page types use startActivityForResult when the context is an Activity, and
 * unknown types are only logged. Helpers build a flagged copy of an action, open a URL through
 * ACTION_VIEW, and show an error dialog on the UI thread.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import cn.ralrotra.client2481274.HtmlModeActivity;
import cn.ralrotra.client2481274.PhoneGap;

import cn.ralrotra.client2481274.ImageViewerActivity;
import cn.ralrotra.client2481274.MediaPlayerActivity;
import cn.ralrotra.client2481274.BaseActivity;
import cn.ralrotra.client2481274.PaylistActivity;
import cn.ralrotra.client2481274.WeShopArgueActivity;

/**
 * 执行动作：按动作类型打开对应的页面
 */
public final class ActionHelper {
	/**
	 * 模块页面
	 */
	public static final int MODULE_PAGE = 2;

	/**
	 * 列表（按动作的viewType显示）
	 */
	public static final int LIST = 1;
	/**
	 * 频道（新闻、图片、视频、产品、活动）：来源所指的列表
	 */
	public static final int CHANNEL = 500;
	/**
	 * 网页模式（HtmlModeActivity）
	 */
	public static final int WEB_MODE = 700;
	/**
	 * PhoneGap页面
	 */
	public static final int PHONEGAP = 701;

	/**
	 * 图片查看器：来源（sourceId）的图片
	 */
	public static final int IMAGE_VIEWER = 601;

	/**
	 * 影片播放：播放地址（url）的影片
	 */
	public static final int MEDIA_PLAYER = 602;

	/**
	 * 下单结果页（WeShopFinishView）
	 */
	public static final int FINISH_PAGE = 200003;
	/**
	 * 付款列表（PaylistActivity）：PayGet付款来源（sourceId）的订单，带actionId和zid，付款后返回uiControl
	 */
	public static final int PAY_LIST = 233;
	/**
	 * 内容页（ContentShowView）
	 */
	public static final int CONTENT = 3;
	/**
	 * 网址，在内置浏览器（InnerWebView）中打开
	 */
	public static final int WEB_URL = 4;
	/**
	 * 动作表单：在BaseActivity中显示ActionView
	 */
	public static final int ACTION_FORM = 5;

	/**
	 * 微店商品详情：来源（sourceId）的商品
	 */
	public static final int PRODUCT_DETAIL = 200001;

	/**
	 * 商品列表详情：动作（actionId）的介绍和其中的商品
	 */
	public static final int COMMODITY_DETAIL = 200002;

	/**
	 * 微店手机登录
	 */
	public static final int SHOP_LOGIN = 200004;

	/**
	 * 订单页面（立即购买）：参数（actionParam）为商品、规格和数量
	 */
	public static final int ORDER_SUBMIT = 230;

	/**
	 * 购物车（下单）
	 */
	public static final int ORDER_CART = 250;

	/**
	 * 选择收货人（购物车页面打开，带上收货人列表）
	 */
	public static final int RECEIVER_LIST = 210;

	/**
	 * 我的订单（WeShopMyOrderView）：动作参数（actionParam）为筛选参数，如FilterType=0
	 */
	public static final int MY_ORDERS = 232;
	/**
	 * 与用户的消息记录（WeShopMessageHistroyListView）：动作参数（actionParam）带toUID
	 */
	public static final int MESSAGE_HISTORY = 240;
	/**
	 * 订单详情（WeShopOrderDetailPage）：url带OID
	 */
	public static final int ORDER_DETAIL = 200005;
	/**
	 * 确认收货并评价（WeShopEvaluationView）：url带OID和itemid
	 */
	public static final int EVALUATION = 200006;
	/**
	 * 评价的照片选择（WeShopPhotoPickView），评价页带着相册的封面（CoverInfo）和已选的照片打开
	 */
	public static final int PHOTO_PICK = 200007;
	/**
	 * 订单维权（WeShopArgueActivity）：url带OID
	 */
	public static final int ARGUE = 200008;
	/**
	 * 用户的评论（WeShopCommentListView）：url带UID
	 */
	public static final int COMMENTS = 200009;

	/**
	 * 打开动作
	 * @param context
	 * 上下文
	 * @param item
	 * 动作
	 * @param innerItem
	 * 同组的其他项，可为空
	 */
	public static void runAction(Context context, ActionItem item, InnerItem innerItem) {
		// Each case ends in break; a type without a case reaches default and opens nothing.
		switch (item.actionType) {
			case LIST:
			case CHANNEL:
				new ListLaunchTask(context, item, "", 0, innerItem, null, null).execute();
				break;
			case MODULE_PAGE:
				new OpenPageTask(context, item, "", 0, innerItem, null, null).execute();
				break;
			case WEB_MODE:
				new WebModeTask(context, item, HtmlModeActivity.class).execute();
				break;
			case PHONEGAP:
				new WebModeTask(context, item, PhoneGap.class).execute();
				break;
			case IMAGE_VIEWER:
				context.startActivity(new Intent(context, ImageViewerActivity.class).putExtra("SourceID", item.sourceId));
				break;
			case MEDIA_PLAYER:
				context.startActivity(new Intent(context, MediaPlayerActivity.class).putExtra("url", item.url));
				break;
			case FINISH_PAGE:
				context.startActivity(new Intent(context, BaseActivity.class).putExtra("ActionItem", item));
				break;
			case CONTENT:
			case WEB_URL:
				Intent intent = new Intent(context, BaseActivity.class);
				intent.putExtra("ActionItem", item);
				intent.putExtra("InnerItem", innerItem);
				// Example: type 3 gives View "ContentShowView" and type 4 gives "InnerWebView";
				// both also carry the InnerItem, which may be null.
				intent.putExtra("View", item.actionType == CONTENT ? "ContentShowView" : "InnerWebView");
				context.startActivity(intent);
				break;
			case ACTION_FORM:
				context.startActivity(new Intent(context, BaseActivity.class).putExtra("ActionItem", item).putExtra("View", "ActionView"));
				break;
			case PRODUCT_DETAIL:
			case COMMODITY_DETAIL:
			case SHOP_LOGIN:
				// Example: 200001 maps to WeShopDetailPageView, 200002 to CommodityDetailPageView,
				// and 200004, the remaining case, to WeShopLoginView.
				context.startActivity(new Intent(context, BaseActivity.class).putExtra("ActionItem", item).putExtra("View", item.actionType
						== PRODUCT_DETAIL ? "WeShopDetailPageView" : item.actionType == COMMODITY_DETAIL ? "CommodityDetailPageView" : "WeShopLoginView"));
				break;
			case ORDER_SUBMIT:
			case ORDER_CART:
				context.startActivity(new Intent(context, BaseActivity.class).putExtra("ActionItem", item)
						.putExtra("View", item.actionType == ORDER_CART ? "WeShopOrderCartView" : "WeShopOrderSubmitView"));
				break;
			case MY_ORDERS:
			case MESSAGE_HISTORY:
			case ORDER_DETAIL:
			case EVALUATION:
			case PHOTO_PICK:
			case ARGUE:
			case COMMENTS:
			case PAY_LIST:
				// 由页面打开时带请求码60234，页面由结果（如60235）得知要刷新
				Intent page = new Intent(context, item.actionType == ARGUE ? WeShopArgueActivity.class : item.actionType == PAY_LIST
						? PaylistActivity.class : BaseActivity.class).putExtra("ActionItem", item);
				// startActivityForResult exists only on Activity, so any other context starts the
				// page plainly and no result comes back.
				if (context instanceof Activity) {
					((Activity) context).startActivityForResult(page, 60234);
				} else {
					context.startActivity(page);
				}
				break;
			default:
				AppUtils.logDebug("ActionHelper", "no view for action type " + item.actionType);
		}
	}

	/**
	 * 带标志打开动作：标志作为动作参数
	 */
	public static void openActionWithFlag(Context context, ActionItem item, String flag, InnerItem innerItem, Object extra) {
		// Copies only type, id, source and title. zid, url, extraParams and the rest keep their
		// defaults, and the flag takes the place of actionParam.
		ActionItem flagged = new ActionItem();
		flagged.actionType = item.actionType;
		flagged.actionId = item.actionId;
		flagged.sourceId = item.sourceId;
		flagged.title = item.title;
		flagged.actionParam = flag;
		runAction(context, flagged, innerItem);
	}

	/**
	 * 用浏览器打开链接
	 */
	public static void openLink(Activity activity, String url, Object link) {
		activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
	}

	/**
	 * 显示出错消息
	 */
	public static void showError(final Activity activity, final String message, ActionInfo info) {
		// Callers may be on worker threads; the dialog is built and shown on the main thread.
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				new AlertDialog.Builder(activity).setMessage(message).setPositiveButton(android.R.string.ok, null).show();
			}
		});
	}
}
