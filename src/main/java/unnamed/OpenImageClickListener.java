/*
 * Click handler that opens ImageViewDialogActivity from the ActionView's activity, passing the
 * cell's source ID as the intent extra named SourceID.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.ralrotra.client2481274.ImageViewDialogActivity;
import cn.ralrotra.client2481274.view.ActionView;

public final class OpenImageClickListener
  implements android.view.View.OnClickListener
{

    public OpenImageClickListener(ActionView actionView, ActionCell item)
    {
        this.actionView = actionView;
        this.item = item;
    }

    public final void onClick(View view)
    {
        Intent intent = new Intent(ActionView.getActivity(actionView), ImageViewDialogActivity.class);
        intent.putExtra("SourceID", item.sourceId);
        ActionView.getActivity(actionView).startActivity(intent);
    }

    private ActionView actionView;
    private ActionCell item;
}
