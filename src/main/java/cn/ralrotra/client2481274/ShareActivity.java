/*
 * Lists share targets and holds the state that the share helpers read and write through static
 * accessors. onCreate reads the action, title and optional image URL and description from the
 * intent, adds three targets with share types 1, 2 and 3, and shows them in a full-size list whose
 * clicks go to ShareItemClickListener. showMessage closes any stored loading dialog before showing
 * an alert whose OK button is handled by ShareDialogListener.
 */
package cn.ralrotra.client2481274;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.LinearLayout;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

import unnamed.ActionEntry;
import unnamed.ActionItem;
import unnamed.ContextHelper;
import unnamed.ShareAdapter;
import unnamed.ShareDialogListener;
import unnamed.ShareItem;
import unnamed.ShareItemClickListener;

/**
 * 分享：列出分享目标，选中后由ShareTask提交到服务器
 */
public class ShareActivity extends BaseActivity {
	private ActionItem actionItem;
	private String title;
	private String imageUrl;
	private String description;
	private List items = new ArrayList();
	private ContextHelper dialog;
	private boolean busy;
	private ActionEntry actionEntry;
	private Handler handler = new Handler();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Clears the content area before anything is added to it.
		contentLayout.removeAllViews();

		// 内容页（ShareClickListener）只给出动作和标题，图片和描述可以没有
		Intent intent = getIntent();
		actionItem = (ActionItem) intent.getSerializableExtra("ActionItem");
		title = intent.getStringExtra("Title");
		// An absent image URL or description becomes an empty string; Title has no default and is
		// null when absent.
		imageUrl = intent.hasExtra("ImageURL") ? intent.getStringExtra("ImageURL") : "";
		description = intent.hasExtra("Description") ? intent.getStringExtra("Description") : "";

		// 分享类型1、2需要微信
		items.add(new ShareItem(this, R.drawable.share_wx, getString(R.string.share_wx_friend), 1));
		// Uses the first target's icon; only the label and share type differ.
		items.add(new ShareItem(this, R.drawable.share_wx, getString(R.string.share_wx_timeline), 2));
		items.add(new ShareItem(this, R.drawable.share_weibo, getString(R.string.share_weibo), 3));

		createBaseLayout(getString(R.string.share_title), null);
		ListView listView = new ListView(this);
		listView.setAdapter(new ShareAdapter(this, this, items));
		listView.setOnItemClickListener(new ShareItemClickListener(this));
		// MATCH_PARENT both ways makes the list fill the content area.
		contentLayout.addView(listView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
	}

	/**
	 * 显示消息（替换加载框）
	 */
	public static void showMessage(ShareActivity activity, Context context, String message) {
		// dialog stays null until setDialog is called, so the alert can also be shown with no
		// loading dialog open.
		if (activity.dialog != null) {
			activity.dialog.dismiss();
		}
		// The alert uses the passed context, which need not be this activity.
		new AlertDialog.Builder(context).setTitle(R.string.alert).setMessage(message)
				.setPositiveButton(R.string.ok, new ShareDialogListener(activity)).show();
	}

	public static List getItems(ShareActivity activity) {
		return activity.items;
	}

	public static ActionItem getActionItem(ShareActivity activity) {
		return activity.actionItem;
	}

	public static String getTitle(ShareActivity activity) {
		return activity.title;
	}

	public static String getImageUrl(ShareActivity activity) {
		return activity.imageUrl;
	}

	public static String getDescription(ShareActivity activity) {
		return activity.description;
	}

	public static ContextHelper getDialog(ShareActivity activity) {
		return activity.dialog;
	}

	public static void setDialog(ShareActivity activity, ContextHelper dialog) {
		activity.dialog = dialog;
	}

	public static boolean isBusy(ShareActivity activity) {
		return activity.busy;
	}

	public static void setBusy(ShareActivity activity, boolean busy) {
		activity.busy = busy;
	}

	public static ActionEntry getActionEntry(ShareActivity activity) {
		return activity.actionEntry;
	}

	public static void setActionEntry(ShareActivity activity, ActionEntry entry) {
		activity.actionEntry = entry;
	}

	public static Handler getHandler(ShareActivity activity) {
		return activity.handler;
	}
}
