/*
 * Reacts to a finished child activity by emptying the list view's adapter and reloading the
 * default list on a background thread.
 */
package unnamed;

import android.content.Intent;

import cn.ralrotra.client2481274.view.CListView;

public final class ActivityResultListener implements ActivityResultCallback {
    final CListView view;
    private ActionItem item;

    public ActivityResultListener(CListView view, ActionItem actionItem) {
        this.view = view;
        this.item = actionItem;
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only this request code, combined with an action of type 261, starts the reload; any
        // other result is ignored.
        if (requestCode == 60234 && this.item.type == 261) {
            CListView.getListAdapter(this.view).items.clear();
            CListView.getListAdapter(this.view).notifyDataSetChanged();
            new Thread(new ListLoadTask(this)).start();
        }
    }
}
