/*
 * Prepares the comment list's reply box for answering one comment. It highlights and focuses the
 * box, prefills "@nickname:" with the cursor after it and opens the soft keyboard. It also records
 * the reply id and target on the list view.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import cn.ralrotra.client2481274.R;
import cn.ralrotra.client2481274.view.WeShopCommentListView;

final class ReplyClickListener implements View.OnClickListener {
    CommentAdapter owner;
    CommentItem item;
    int position;

    ReplyClickListener(CommentAdapter owner, CommentItem item, int position) {
        this.owner = owner;
        this.item = item;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        WeShopCommentListView.getReplyView(owner.listView).setBackgroundResource(R.drawable.reply_input_active_bg);
        WeShopCommentListView.getReplyView(owner.listView).requestFocus();

        WeShopCommentListView.setReplyPrefix(owner.listView, "@" + item.nickname + ":");
        WeShopCommentListView.getReplyView(owner.listView).setText(WeShopCommentListView.getReplyPrefix(owner.listView));
        // The cursor goes after "@", the nickname and ":", hence length plus two. For example,
        // nickname "Ann" gives the prefix "@Ann:" and selection 5.
        WeShopCommentListView.getReplyView(owner.listView).setSelection(item.nickname.length() + 2);

        InputMethodManager mgr = (InputMethodManager) WeShopCommentListView.getReplyView(owner.listView).getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        mgr.showSoftInput(WeShopCommentListView.getReplyView(owner.listView), 0);

        // The id and target are read from the adapter's comments at the stored position, not from
        // the item field captured in the constructor.
        WeShopCommentListView.setReplyId(owner.listView, ((CommentItem) owner.comments.get(position)).id);
        WeShopCommentListView.setReplyTarget(owner.listView, ((CommentItem) owner.comments.get(position)).target);
    }
}
