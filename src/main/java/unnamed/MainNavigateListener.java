/*
 * Home entry of the menu: it hides the menu bar, then starts the main activity with CLEAR_TOP and
 * SINGLE_TOP. A running main instance is then reused, and the activities above it are finished
 * rather than stacking a new copy.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.ralrotra.client2481274.main;

final class MainNavigateListener implements View.OnClickListener {

    private MenuAdapter adapter;

    MainNavigateListener(MenuAdapter menuAdapter) {
        this.adapter = menuAdapter;
    }

    public final void onClick(View view) {
        this.adapter.menuBar.hideMenu();
        Intent intent = new Intent(this.adapter.activity, main.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        this.adapter.activity.startActivity(intent);
    }
}
