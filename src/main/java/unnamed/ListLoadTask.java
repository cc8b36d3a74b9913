/*
 * Fetches the default list in the background after a child activity returns. On success the result
 * goes to the UI thread through DefaultListUpdateTask; an unsuccessful status is dropped and
 * exceptions are printed.
 */
package unnamed;

import cn.ralrotra.client2481274.view.CListView;

final class ListLoadTask implements Runnable {
    final ActivityResultListener owner;

    ListLoadTask(ActivityResultListener v) {
        this.owner = v;
    }

    @Override
    public final void run() {
        try {
            ListInfo result = AppUtils.fetchDefaultList(CListView.getActivity(owner.view));
            if (result.status.success) {
                owner.view.uiHandler.post(new DefaultListUpdateTask(this, result));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
