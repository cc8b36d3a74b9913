/*
 * Load callback that asks the grid view to reload its content when invoked.
 */
package unnamed;

import cn.ralrotra.client2481274.view.CListGridView;

public final class GridRetryListener implements LoadCallback {
    private CListGridView view;

    public GridRetryListener(CListGridView v) {
        this.view = v;
    }

    @Override
    public final void onLoad() {
        CListGridView.reload(this.view);
    }
}
