/*
 * Deletes a removable comment on the server when its row is long-pressed. onLongClick starts a
 * worker thread running run. run calls the delete page with the list action's query, the comment
 * id and the common parameters, then reads StatusInfo from the reply. Results go back to the UI
 * thread through the list view's handler: success posts CommentRemoveRunnable, and any other
 * outcome posts a toast.
 */
package unnamed;

import android.view.View;
import android.widget.Toast;

import cn.ralrotra.client2481274.BaseActivity;
import cn.ralrotra.client2481274.R;
import cn.ralrotra.client2481274.view.WeShopCommentListView;

/**
 * 长按能删除的评论：在服务器上删除它，成功后淡出这一行（CommentRemoveRunnable）；失败时提示服务器的消息
 */
final class CommentRemoveTarget implements View.OnLongClickListener, Runnable {
	/**
	 * 这一行的回复监听器：列表、评论和位置
	 */
	final ReplyClickListener reply;

	CommentRemoveTarget(ReplyClickListener reply) {
		this.reply = reply;
	}

	@Override
	public boolean onLongClick(View view) {
		new Thread(this).start();
		// Returning true consumes the long press, so the row does not also treat it as a click.
		return true;
	}

	@Override
	public void run() {
		final BaseActivity activity = WeShopCommentListView.getActivity(reply.owner.listView);
		String message;
		try {
			String url = AppConfig.getBaseUrl(activity, "") + "/weshop/comment/WsCommentDel." + AppConfig.pageExtension + "?"
					+ WeShopCommentListView.getAction(reply.owner.listView).url + "&ID=" + reply.item.id + AppConfig.getCommonParams(activity);
			ActionInfo info = new ActionInfo(new HttpResult(HttpHelper.request(activity, url, 0, false, true)).getField("StatusInfo"));
			if (info.success) {
				WeShopCommentListView.getHandler(reply.owner.listView).post(new CommentRemoveRunnable(this));
				// Returning here means the toast below is shown only for failures.
				return;
			}
			message = info.message;
		} catch (Exception e) {
			// Network and parsing failures both land here; the toast shows the network error text
			// followed by the exception message.
			message = activity.getString(R.string.network_error) + e.getMessage();
		}
		final String text = message;
		WeShopCommentListView.getHandler(reply.owner.listView).post(new Runnable() {
			@Override
			public void run() {
				Toast.makeText(activity, text, Toast.LENGTH_SHORT).show();
			}
		});
	}
}
