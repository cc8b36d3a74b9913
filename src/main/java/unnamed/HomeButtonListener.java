/*
 * Returns to the app's main activity when tapped. CLEAR_TOP finishes activities stacked above an
 * existing main instance, and SINGLE_TOP reuses that instance instead of creating a new one.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.ralrotra.client2481274.main;
import cn.ralrotra.client2481274.view.CListView;

public final class HomeButtonListener implements View.OnClickListener {
    private CListView view;

    public HomeButtonListener(CListView v) {
        this.view = v;
    }

    @Override
    public final void onClick(View v) {
        Intent intent = new Intent(CListView.getActivity(this.view), main.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        CListView.getActivity(this.view).startActivity(intent);
    }
}
