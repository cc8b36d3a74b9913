/*
 * Highlights the grid cell the selector is on and restores the previous cell's background when the
 * selection moves or clears.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import cn.ralrotra.client2481274.R;
import cn.ralrotra.client2481274.view.CListGridView;

public final class GridItemSelectedListener implements AdapterView.OnItemSelectedListener {
    private CListGridView view;
    private int selectedColor;
    private View selectedView;

    public GridItemSelectedListener(CListGridView v) {
        this.view = v;
        this.selectedColor = 0;
        this.selectedView = null;
    }

    @Override
    public final void onItemSelected(AdapterView parent, View view, int position, long id) {
        try {
            // The old cell gets back the colour saved when it was selected, which is always the
            // normal item background read below. On the first selection there is nothing to
            // restore.
            if (this.selectedView != null) {
                this.selectedView.setBackgroundColor(this.selectedColor);
            }
            // The normal colour is saved before the pressed colour is painted, so a later move or
            // onNothingSelected can undo the highlight.
            this.selectedColor = this.view.getResources().getColor(R.color.item_background);
            this.selectedView = view;
            view.setBackgroundColor(view.getResources().getColor(R.color.item_background_pressed));
        } catch (Exception e) {
        }
    }

    @Override
    public final void onNothingSelected(AdapterView parent) {
        if (this.selectedView != null) {
            this.selectedView.setBackgroundColor(this.selectedColor);
        }
    }
}
