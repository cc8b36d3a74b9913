/*
 * Builds comment rows in code and binds one CommentItem to each. getView creates the row layout
 * once, keeps its views in a CommentViewHolder stored as the row's tag, and on reuse only rebinds
 * text, avatar, pictures and listeners. Each bind makes one ReplyClickListener with the adapter,
 * item and position. That listener serves both the reply text and its icon, and for removable
 * comments it is also handed to CommentRemoveTarget, which deletes the comment on a long press.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.ralrotra.client2481274.BaseActivity;
import cn.ralrotra.client2481274.R;
import cn.ralrotra.client2481274.component.LayoutImageView;
import cn.ralrotra.client2481274.view.WeShopCommentListView;

import java.util.ArrayList;

/**
 * 评论列表的适配器：头像、昵称、时间、内容、图片和“回复”；能删除的评论长按删除
 */
public final class CommentAdapter extends BaseAdapter {
	final WeShopCommentListView listView;
	@SuppressWarnings("rawtypes")
	final ArrayList comments;

	@SuppressWarnings("rawtypes")
	public CommentAdapter(WeShopCommentListView listView, ArrayList comments) {
		this.listView = listView;
		this.comments = comments;
	}

	@Override
	public int getCount() {
		return comments.size();
	}

	@Override
	public Object getItem(int position) {
		return comments.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position is used as the id, so ids follow list order, not comment ids.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		BaseActivity activity = WeShopCommentListView.getActivity(listView);
		CommentViewHolder holder;
		View row = convertView;
		if (row == null) {
			holder = new CommentViewHolder(listView);
			LinearLayout layout = new LinearLayout(activity);
			// These paddings are raw pixels, while the avatar size is converted from 40dp, so the
			// spacing does not scale with screen density.
			layout.setPadding(16, 12, 16, 12);
			int size = BitmapUtil.dipToPx(activity, 40);
			holder.avatar = new ImageView(activity);
			layout.addView(holder.avatar, new LinearLayout.LayoutParams(size, size));
			LinearLayout body = new LinearLayout(activity);
			body.setOrientation(LinearLayout.VERTICAL);
			body.setPadding(12, 0, 0, 0);
			// Zero width with weight 1 gives the text column all the width left after the avatar.
			layout.addView(body, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
			holder.nickname = new TextView(activity);
			holder.time = new TextView(activity);
			holder.content = new TextView(activity);
			holder.pictures = new LayoutImageView(activity);
			body.addView(holder.nickname);
			body.addView(holder.time);
			body.addView(holder.content);
			body.addView(holder.pictures);
			LinearLayout bar = new LinearLayout(activity);
			holder.replyIcon = new ImageView(activity);
			holder.replyIcon.setImageResource(android.R.drawable.sym_action_chat);
			holder.reply = new TextView(activity);
			holder.reply.setText(R.string.comment_reply);
			bar.addView(holder.replyIcon);
			bar.addView(holder.reply);
			body.addView(bar);
			row = layout;
			row.setTag(holder);
		} else {
			holder = (CommentViewHolder) row.getTag();
		}
		CommentItem item = (CommentItem) comments.get(position);
		holder.nickname.setText(item.nickname);
		holder.time.setText(item.time);
		holder.content.setText(item.content);
		// The default image is set first so a reused row never keeps the previous comment's
		// avatar, either while loading or when this comment has no avatar.
		holder.avatar.setImageBitmap(activity.defaultImage);
		if (!item.avatar.equals("")) {
			activity.imageLoader.loadImage(activity, AppUtils.buildImageUrl(activity, item.avatar, 0, 0), holder.avatar, null, 0, 0, null, 0);
		}
		holder.pictures.setImages(activity, item.pictures);
		ReplyClickListener reply = new ReplyClickListener(this, item, position);
		holder.reply.setOnClickListener(reply);
		holder.replyIcon.setOnClickListener(reply);
		// The listener is cleared for comments that cannot be removed, because a reused row could
		// still carry the previous row's long-press delete.
		row.setOnLongClickListener(item.removable ? new CommentRemoveTarget(reply) : null);
		return row;
	}
}
