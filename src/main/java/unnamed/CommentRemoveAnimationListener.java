/*
 * Completes the removal of a comment after its fade-out. When the animation ends, it deletes the
 * comment item from the list view's data and tells the adapter to redraw.
 */
package unnamed;

import android.view.animation.Animation;

import cn.ralrotra.client2481274.view.WeShopCommentListView;

final class CommentRemoveAnimationListener implements Animation.AnimationListener {
    private CommentRemoveRunnable owner;

    CommentRemoveAnimationListener(CommentRemoveRunnable owner) {
        this.owner = owner;
    }

    @Override
    public final void onAnimationStart(Animation animation) {
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        // Removing the item only at the end keeps the row on screen while it fades. Removing it
        // first would shift the rows before the animation plays.
        WeShopCommentListView.getComments(owner.owner.reply.owner.listView).remove(owner.owner.reply.item);
        WeShopCommentListView.getAdapter(owner.owner.reply.owner.listView).notifyDataSetChanged();
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }
}
