/*
 * Stores the tapped action as the view's selected action, then asks the view to load it; the
 * action is set first because the load call is given no action of its own.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client2481274.view.CListGridImgTxtView;

final class TextItemClickListener implements View.OnClickListener {
    private TextItemAdapter adapter;
    private ActionItem item;

    TextItemClickListener(TextItemAdapter adapter, ActionItem actionItem) {
        this.adapter = adapter;
        this.item = actionItem;
    }

    @Override
    public final void onClick(View v) {
        CListGridImgTxtView.setSelectedAction(this.adapter.view, this.item);
        CListGridImgTxtView.loadSelectedAction(this.adapter.view);
    }
}
