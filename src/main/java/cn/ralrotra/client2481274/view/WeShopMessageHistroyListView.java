/*
 * Shows the message history with one other user as a plain text list. The constructor builds a
 * ListView over the rows list, with a TextView as its empty view, then hands this view to
 * MessageHistoryLoader to load. The static getters expose the activity, the action and the
 * main-thread handler. showMessages replaces the rows and refreshes the adapter.
 */
package cn.ralrotra.client2481274.view;

import android.os.Handler;
import android.os.Looper;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;

import cn.ralrotra.client2481274.BaseActivity;
import cn.ralrotra.client2481274.R;
import unnamed.ActionItem;
import unnamed.CommentItem;
import unnamed.MessageHistoryLoader;

/**
 * 与对方（动作参数actionParam中的toUID）的消息记录：每条的发送人、时间和内容，从旧到新
 */
public final class WeShopMessageHistroyListView extends LinearLayout {
	private final Handler handler = new Handler(Looper.getMainLooper());
	private final BaseActivity activity;
	private final ActionItem action;
	private final ArrayList<String> rows = new ArrayList<String>();
	private final ArrayAdapter<String> adapter;
	private final TextView emptyView;

	public WeShopMessageHistroyListView(BaseActivity activity, ActionItem action) {
		super(activity);
		setOrientation(VERTICAL);
		this.activity = activity;
		this.action = action;
		activity.createBaseLayout(action.title, null);
		ListView listView = new ListView(activity);
		adapter = new ArrayAdapter<String>(activity, android.R.layout.simple_list_item_1, rows);
		listView.setAdapter(adapter);
		addView(listView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
		emptyView = new TextView(activity);
		emptyView.setPadding(16, 16, 16, 16);
		emptyView.setText(R.string.loading_text);
		addView(emptyView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
		// While rows is empty the list hides and this text shows: first the loading text, later
		// the no-items text or the error.
		listView.setEmptyView(emptyView);
		new MessageHistoryLoader(this).loadMessages();
	}

	/**
	 * 显示加载的消息；出错时显示错误
	 */
	public void showMessages(ArrayList<CommentItem> messages, String error) {
		rows.clear();
		for (CommentItem message : messages) {
			// Each row is the nickname, two spaces and the time, then the content on a second
			// line.
			rows.add(message.nickname + "  " + message.time + "\n" + message.content);
		}
		// Neither messages nor error may be null. An empty error means success, so an empty result
		// shows the no-items text instead.
		emptyView.setText(error.equals("") ? activity.getString(R.string.NoItems3) : error);
		// The adapter wraps rows directly, so it only sees the cleared and refilled list after
		// this notify.
		adapter.notifyDataSetChanged();
	}

	public static BaseActivity getActivity(WeShopMessageHistroyListView view) {
		return view.activity;
	}

	public static ActionItem getAction(WeShopMessageHistroyListView view) {
		return view.action;
	}

	public static Handler getHandler(WeShopMessageHistroyListView view) {
		return view.handler;
	}
}
