/*
 * Starts a fresh load of the first page for the tapped category. It resets the page to 1, puts the
 * category id on the shared request and turns refresh mode on so old rows are cleared. It then
 * shows the progress dialog and runs the view's load task on a new thread.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client2481274.view.CListGridImgTxtView;

final class GridItemClickListener implements View.OnClickListener {
    private GridImageAdapter adapter;
    private CategoryItem item;

    GridItemClickListener(GridImageAdapter adapter, CategoryItem categoryItem) {
        this.adapter = adapter;
        this.item = categoryItem;
    }

    @Override
    public final void onClick(View v) {
        CListGridImgTxtView.setPage(this.adapter.view, 1);
        CListGridImgTxtView.getRequest(this.adapter.view).categoryId = this.item.id;
        CListGridImgTxtView.setRefreshMode(this.adapter.view, true);
        CListGridImgTxtView.getProgressDialog(this.adapter.view).show();
        new Thread(CListGridImgTxtView.getLoadTask(this.adapter.view)).start();
    }
}
