/*
 * Loads message history on a background thread and hands the result to the list view through its
 * handler. The URL appends the action's actionParam and the common parameters to the
 * WsMessageHistory page. Exactly one post reaches showMessages, with the parsed list and a text.
 * That text is empty on success, the server message on a failed status, or the network-error
 * string plus the exception message.
 */
package unnamed;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

import cn.ralrotra.client2481274.BaseActivity;
import cn.ralrotra.client2481274.R;
import cn.ralrotra.client2481274.view.WeShopMessageHistroyListView;

/**
 * 加载与对方（动作参数actionParam中的toUID）的消息记录，在界面线程显示；失败时显示服务器的消息或网络错误
 */
final class MessageHistoryLoadTask implements Runnable {
	private final MessageHistoryLoader loader;

	MessageHistoryLoadTask(MessageHistoryLoader loader) {
		this.loader = loader;
	}

	@Override
	public void run() {
		final WeShopMessageHistroyListView view = loader.listView;
		BaseActivity activity = WeShopMessageHistroyListView.getActivity(view);
		final ArrayList<CommentItem> messages = new ArrayList<CommentItem>();
		String message = "";
		try {
			JSONObject json = new JSONObject(HttpHelper.request(activity, AppConfig.getBaseUrl(activity, "") + "/weshop/message/WsMessageHistory."
					+ AppConfig.pageExtension + "?" + WeShopMessageHistroyListView.getAction(view).actionParam + AppConfig.getCommonParams(activity), 0, false, true));
			ActionInfo info = new ActionInfo(json.getJSONObject("StatusInfo").toString());
			message = info.success ? "" : info.message;
			JSONArray array = json.optJSONArray("messages");
			// Testing info.success in the loop condition leaves the list empty when the status
			// fails, even if messages were returned.
			for (int i = 0; info.success && array != null && i < array.length(); i++) {
				messages.add(new CommentItem(array.getJSONObject(i)));
			}
		} catch (Exception e) {
			// If parsing fails partway, the messages already added stay in the list and are shown
			// together with this error text.
			message = activity.getString(R.string.network_error) + e.getMessage();
		}
		// Copied into a final local because the anonymous Runnable can capture only final
		// variables.
		final String text = message;
		WeShopMessageHistroyListView.getHandler(view).post(new Runnable() {
			@Override
			public void run() {
				view.showMessages(messages, text);
			}
		});
	}
}
