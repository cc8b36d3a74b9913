/*
 * Removes the attached file: it sets the ActionView's file Uri to null, shows the file-pick layout
 * again and hides the file-info layout with GONE, so it takes no space.
 */
package unnamed;

import android.net.Uri;
import android.view.View;

import cn.ralrotra.client2481274.view.ActionView;

public final class ResetAttachListener implements View.OnClickListener {
    private ActionView actionView;

    public ResetAttachListener(ActionView actionView) {
        this.actionView = actionView;
    }

    public final void onClick(View view) {
        ActionView.setFileUri(this.actionView, (Uri) null);
        ActionView.getFilePickLayout(this.actionView).setVisibility(View.VISIBLE);
        ActionView.getFileInfoLayout(this.actionView).setVisibility(View.GONE);
    }
}
