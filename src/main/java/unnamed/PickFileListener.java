/*
 * Opens FileListActivity with "isExtends" set to true. The chosen file comes back to the
 * ActionView's activity as a result with request code ActionView.REQUEST_FILE.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.ralrotra.client2481274.FileListActivity;
import cn.ralrotra.client2481274.view.ActionView;

public final class PickFileListener implements View.OnClickListener {
    private ActionView actionView;

    public PickFileListener(ActionView actionView) {
        this.actionView = actionView;
    }

    public final void onClick(View view) {
        Intent intent = new Intent(view.getContext(), FileListActivity.class);
        intent.putExtra("isExtends", true);
        ActionView.getActivity(this.actionView).startActivityForResult(intent, ActionView.REQUEST_FILE);
    }
}
