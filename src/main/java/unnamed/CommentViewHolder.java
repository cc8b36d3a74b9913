/*
 * Plain holder for the views of one comment row: avatar, name, reply icon, time, text, like icon,
 * reply label and picture strip. The constructor ignores its argument and sets nothing.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

import cn.ralrotra.client2481274.component.LayoutImageView;
import cn.ralrotra.client2481274.view.WeShopCommentListView;

public final class CommentViewHolder {
    ImageView avatar;
    TextView nickname;
    ImageView replyIcon;
    TextView time;
    TextView content;
    ImageView likeIcon;
    TextView reply;
    LayoutImageView pictures;

    CommentViewHolder(WeShopCommentListView view) {
    }
}
