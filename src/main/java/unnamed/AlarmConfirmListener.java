/*
 * Turns a push message into an ActionItem, starts main with it, then finishes the alert activity.
 */
package unnamed;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

import cn.ralrotra.client2481274.main;

/**
 * 新消息提醒的查看按钮：打开程序并交给它推送的内容（动作类型和编号，编号也作为动作参数）
 */
public final class AlarmConfirmListener implements DialogInterface.OnClickListener {
	private final Activity activity;
	private final PushMessage message;

	public AlarmConfirmListener(Activity activity, PushMessage message) {
		this.activity = activity;
		this.message = message;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// zhuiId fills both actionId and, as text, actionParam; for example, id 7 gives
		// actionParam "7".
		ActionItem item = new ActionItem();
		item.actionType = message.zhuiType;
		item.actionId = message.zhuiId;
		item.actionParam = String.valueOf(message.zhuiId);
		item.title = message.newContent;
		Intent intent = new Intent(activity, main.class);
		intent.putExtra("ActionItem", item);
		// CLEAR_TOP makes an existing main instance in the task receive the intent after the
		// activities above it are removed.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
		activity.startActivity(intent);
		activity.finish();
	}
}
