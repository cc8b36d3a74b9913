/*
 * Handles the menu's "more" row by passing the click to the menu bar's callback through
 * onMenuAction, and does nothing when no callback is set.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client2481274.view.BaseMenuBar;

final class MenuSelectListener implements View.OnClickListener {

    private MenuAdapter adapter;

    MenuSelectListener(MenuAdapter menuAdapter) {
        this.adapter = menuAdapter;
    }

    public final void onClick(View view) {
        if (BaseMenuBar.getMenuCallback(this.adapter.menuBar) != null) {
            BaseMenuBar.getMenuCallback(this.adapter.menuBar).onMenuAction();
        }
    }
}
