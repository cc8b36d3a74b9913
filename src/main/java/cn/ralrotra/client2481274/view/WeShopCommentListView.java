/*
 * Lists comments from the shop comment endpoint and posts new comments or replies to it. load and
 * send each run their HTTP request on a new thread, then post the result back through the
 * main-looper handler, so comments, the adapter and the views change only on the UI thread. The
 * reply state (prefix, comment id and target user) is written only through the static setters and
 * is read by send. A successful send clears the input and the prefix and reloads the list. The
 * static getters give helper classes such as the adapter access to the private fields.
 */
package cn.ralrotra.client2481274.view;

import android.os.Handler;
import android.os.Looper;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import org.json.JSONArray;
import org.json.JSONObject;

import java.net.URLEncoder;
import java.util.ArrayList;

import cn.ralrotra.client2481274.BaseActivity;
import cn.ralrotra.client2481274.R;
import cn.ralrotra.client2481274.component.MySendMessage;
import unnamed.ActionInfo;
import unnamed.ActionItem;
import unnamed.AppConfig;
import unnamed.CommentAdapter;
import unnamed.CommentItem;
import unnamed.HttpHelper;

/**
 * 用户的评论（动作url中的UID）：评论从新到旧，点“回复”在输入框写上“@昵称:”后回复那条评论，
 * 能删除的评论长按删除（淡出后去掉）；下方的输入栏发表评论或回复
 */
public final class WeShopCommentListView extends LinearLayout {
	private final Handler handler = new Handler(Looper.getMainLooper());
	private final BaseActivity activity;
	private final ActionItem action;
	/**
	 * Backing list for the adapter. After each load it is cleared and refilled on the UI thread.
	 */
	private final ArrayList<CommentItem> comments = new ArrayList<CommentItem>();
	private final CommentAdapter adapter;
	private final ListView listView;
	private final TextView emptyView;
	private final MySendMessage sendBar;
	/**
	 * The empty string means no reply is pending.
	 */
	private String replyPrefix = "";
	private long replyId;
	private long replyTarget;

	public WeShopCommentListView(BaseActivity activity, ActionItem action) {
		super(activity);
		setOrientation(VERTICAL);
		this.activity = activity;
		this.action = action;
		activity.createBaseLayout(action.title, null);
		listView = new ListView(activity);
		adapter = new CommentAdapter(this, comments);
		listView.setAdapter(adapter);
		// The list and the empty view each take weight 1 of the free height. setEmptyView makes
		// sure only one of them is shown at a time.
		addView(listView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
		emptyView = new TextView(activity);
		emptyView.setPadding(16, 16, 16, 16);
		// Shows a loading text at first. load replaces it with the no-items text or an error
		// message when the request ends.
		emptyView.setText(R.string.loading_text);
		addView(emptyView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
		listView.setEmptyView(emptyView);
		sendBar = new MySendMessage(activity, null);
		sendBar.setOnSendListener(new MySendMessage.OnSendListener() {
			@Override
			public void onSend() {
				send(sendBar.getText());
			}
		});
		addView(sendBar);
		// The first fetch starts during construction, so no separate call is needed to fill the
		// list.
		load();
	}

	/**
	 * 后台加载评论
	 */
	private void load() {
		new Thread(new Runnable() {
			@Override
			public void run() {
				// Results are collected in a local list and copied into comments only on the UI
				// thread, so the adapter never sees its list change off that thread.
				final ArrayList<CommentItem> loaded = new ArrayList<CommentItem>();
				String message;
				try {
					JSONObject json = new JSONObject(HttpHelper.request(activity, AppConfig.getBaseUrl(activity, "") + "/weshop/comment/WsCommentList."
							+ AppConfig.pageExtension + "?" + action.url + AppConfig.getCommonParams(activity), 0, false, true));
					ActionInfo info = new ActionInfo(json.getJSONObject("StatusInfo").toString());
					// On a success status the text becomes the no-items message, which is seen
					// only if the list stays empty. Otherwise the server's message is shown.
					message = info.success ? activity.getString(R.string.NoItems3) : info.message;
					JSONArray array = json.optJSONArray("comments");
					// A missing comments array counts as zero comments, not as an error.
					for (int i = 0; array != null && i < array.length(); i++) {
						loaded.add(new CommentItem(array.getJSONObject(i)));
					}
				} catch (Exception e) {
					// Any failure, network or JSON, leaves loaded empty and shows the network
					// error text followed by the exception message.
					message = activity.getString(R.string.network_error) + e.getMessage();
				}
				final String text = message;
				handler.post(new Runnable() {
					@Override
					public void run() {
						comments.clear();
						comments.addAll(loaded);
						emptyView.setText(text);
						adapter.notifyDataSetChanged();
					}
				});
			}
		}).start();
	}

	/**
	 * 发表：以“@昵称:”开头时回复那条评论；成功后清空输入框并重新加载，失败时提示服务器的消息
	 */
	private void send(final String text) {
		// A post counts as a reply only while a prefix is set and the text still starts with it.
		// With prefix "@Li:" and text "hello", the user removed the prefix, so no ReplyID or ToUID
		// is sent and the text goes out as a new comment.
		final boolean isReply = !replyPrefix.equals("") && text.startsWith(replyPrefix);
		new Thread(new Runnable() {
			@Override
			public void run() {
				String message;
				try {
					ActionInfo info = new ActionInfo(new JSONObject(HttpHelper.request(activity, AppConfig.getBaseUrl(activity, "")
							+ "/weshop/comment/WsCommentAdd." + AppConfig.pageExtension + "?" + action.url + "&content=" + URLEncoder.encode(text, "UTF-8")
							+ (isReply ? "&ReplyID=" + replyId + "&ToUID=" + replyTarget : "") + AppConfig.getCommonParams(activity), 0, false, true))
							.getJSONObject("StatusInfo").toString());
					message = info.message;
					if (info.success) {
						// Clearing the input, dropping the prefix and reloading all happen on the
						// UI thread. The toast below is shown whether or not the post succeeded.
						handler.post(new Runnable() {
							@Override
							public void run() {
								MySendMessage.getInputView(sendBar).setText("");
								replyPrefix = "";
								load();
							}
						});
					}
				} catch (Exception e) {
					message = activity.getString(R.string.network_error) + e.getMessage();
				}
				final String toast = message;
				handler.post(new Runnable() {
					@Override
					public void run() {
						Toast.makeText(activity, toast, Toast.LENGTH_SHORT).show();
					}
				});
			}
		}).start();
	}

	public static BaseActivity getActivity(WeShopCommentListView view) {
		return view.activity;
	}

	public static ActionItem getAction(WeShopCommentListView view) {
		return view.action;
	}

	public static Handler getHandler(WeShopCommentListView view) {
		return view.handler;
	}

	public static ArrayList<CommentItem> getComments(WeShopCommentListView view) {
		return view.comments;
	}

	public static CommentAdapter getAdapter(WeShopCommentListView view) {
		return view.adapter;
	}

	public static ListView getListView(WeShopCommentListView view) {
		return view.listView;
	}

	public static EditText getReplyView(WeShopCommentListView view) {
		return MySendMessage.getInputView(view.sendBar);
	}

	public static String getReplyPrefix(WeShopCommentListView view) {
		return view.replyPrefix;
	}

	public static void setReplyPrefix(WeShopCommentListView view, String prefix) {
		view.replyPrefix = prefix;
	}

	public static void setReplyId(WeShopCommentListView view, long id) {
		view.replyId = id;
	}

	public static void setReplyTarget(WeShopCommentListView view, long target) {
		view.replyTarget = target;
	}
}
