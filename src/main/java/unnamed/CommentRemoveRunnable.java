/*
 * Fades one comment row from fully opaque to transparent over 500 ms. The attached listener drops
 * the item once the fade ends.
 */
package unnamed;

import android.view.animation.AlphaAnimation;

import cn.ralrotra.client2481274.view.WeShopCommentListView;

final class CommentRemoveRunnable implements Runnable {
    final CommentRemoveTarget owner;

    CommentRemoveRunnable(CommentRemoveTarget owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        AlphaAnimation anim = new AlphaAnimation(1.0f, 0.0f);
        anim.setDuration(500);
        anim.setAnimationListener(new CommentRemoveAnimationListener(this));
        // getChildAt indexes only the rows currently on screen, so the adapter position is shifted
        // by the first visible position. For example, position 7 with row 5 at the top gives child
        // 2.
        WeShopCommentListView.getListView(owner.reply.owner.listView)
                .getChildAt(
                        owner.reply.position - WeShopCommentListView.getListView(owner.reply.owner.listView)
                                .getFirstVisiblePosition()).startAnimation(anim);
    }
}
