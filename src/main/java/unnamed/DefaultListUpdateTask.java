/*
 * Runs on the UI thread after ListLoadTask succeeds: it drops the view's banner and category rows,
 * stores the freshly fetched list info and asks the view to redraw.
 */
package unnamed;

import cn.ralrotra.client2481274.view.CListView;

final class DefaultListUpdateTask implements Runnable {
    private ListInfo result;
    private ListLoadTask task;

    DefaultListUpdateTask(ListLoadTask s, ListInfo listInfo) {
        this.task = s;
        this.result = listInfo;
    }

    @Override
    public final void run() {
        CListView.getBannerItems(this.task.owner.view).clear();
        CListView.getCategoryItems(this.task.owner.view).clear();
        CListView.setListInfo(this.task.owner.view, this.result);
        CListView.postUpdate(this.task.owner.view);
    }
}
