/*
 * On click, opens ImageViewDialogActivity from the ActionView's activity and passes the cell's
 * sourceId as the "SourceID" extra. The activity is started with startActivity rather than
 * startActivityForResult, so no result comes back.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.ralrotra.client2481274.ImageViewDialogActivity;
import cn.ralrotra.client2481274.view.ActionView;

public final class ImageViewOpenListener implements View.OnClickListener {
    private ActionView actionView;
    private ActionCell cell;

    public ImageViewOpenListener(ActionView actionView, ActionCell actionCell) {
        this.actionView = actionView;
        this.cell = actionCell;
    }

    public final void onClick(View view) {
        Intent intent = new Intent(ActionView.getActivity(this.actionView), ImageViewDialogActivity.class);
        intent.putExtra("SourceID", this.cell.sourceId);
        ActionView.getActivity(this.actionView).startActivity(intent);
    }
}
