/*
 * On click, drops the ActionView's chosen photo by setting its Uri to null, clears the photo row's
 * thumbnail bitmap and hides the row's action button with GONE, so it takes no space.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client2481274.view.ActionView;

public final class ClearPhotoListener implements View.OnClickListener {
    private ActionView actionView;

    public ClearPhotoListener(ActionView actionView) {
        this.actionView = actionView;
    }

    public final void onClick(View view) {
        ActionView.setPhotoUri(this.actionView, null);
        ActionView.getPhotoRow(this.actionView).thumbView.setImageBitmap(null);
        ActionView.getPhotoRow(this.actionView).actionButton.setVisibility(View.GONE);
    }
}
