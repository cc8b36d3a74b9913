/*
 * Click listener that only hides the menu bar it holds, so a tap on the view it is set on closes
 * the menu.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client2481274.view.BaseMenuBar;

public final class MenuBarClickListener implements View.OnClickListener {

    private BaseMenuBar menuBar;

    public MenuBarClickListener(BaseMenuBar bar) {
        this.menuBar = bar;
    }

    public final void onClick(View view) {
        this.menuBar.hideMenu();
    }
}
