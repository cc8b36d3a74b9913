/*
 * Keeps the ActionView's CheckedTagEntry list in step with tag check boxes. Each box carries its
 * CatalogOption in its tag. Checking or unchecking adds or removes option.value in the entries
 * labelled with this cell's name.
 */
package unnamed;

import android.widget.CompoundButton;

import cn.ralrotra.client2481274.view.ActionView;

public final class TagCheckedListener implements CompoundButton.OnCheckedChangeListener {
    private ActionView actionView;
    private ActionCell cell;

    public TagCheckedListener(ActionView actionView, ActionCell actionCell) {
        this.actionView = actionView;
        this.cell = actionCell;
    }

    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        // The button's tag must hold a CatalogOption, or the cast throws.
        CatalogOption option = (CatalogOption) compoundButton.getTag();
        int i;
        // Checked values are kept per cell as a comma-separated list
        if (isChecked) {
            // An empty list gets a first entry for this cell that holds only the value and a
            // trailing comma.
            if (ActionView.getCheckedEntries(this.actionView) == null || ActionView.getCheckedEntries(this.actionView).size() <= 0) {
                ActionView.getCheckedEntries(this.actionView).add(new CheckedTagEntry(this.actionView, this.cell.name, option.value + ","));
                return;
            }
            // Appends to matching entries not already holding the value, e.g. "a," becomes "a,b,".
            // A cell with no entry yet gets a new one.
            boolean found = false;
            for (i = 0; i < ActionView.getCheckedEntries(this.actionView).size(); i++) {
                // found turns true at the first entry with this label, and the loop goes on so
                // every such entry is updated.
                found |= ((CheckedTagEntry) ActionView.getCheckedEntries(this.actionView).get(i)).label.equals(this.cell.name);
                // The added leading comma matches only whole values, so "1" is not found in "11,",
                // because ",11," holds no ",1,".
                if (((CheckedTagEntry) ActionView.getCheckedEntries(this.actionView).get(i)).label.equals(this.cell.name) && ("," + ((CheckedTagEntry) ActionView.getCheckedEntries(this.actionView).get(i)).value).indexOf("," + option.value + ",") < 0) {
                    ((CheckedTagEntry) ActionView.getCheckedEntries(this.actionView).get(i)).value = ((CheckedTagEntry) ActionView.getCheckedEntries(this.actionView).get(i)).value + option.value + ",";
                }
            }
            if (!found) {
                ActionView.getCheckedEntries(this.actionView).add(new CheckedTagEntry(this.actionView, this.cell.name, option.value + ","));
            }
            return;
        }
        // Unchecking removes the value from every entry of this cell. For example, "a,b,c,"
        // becomes ",a,b,c,", then ",a,c,", then "a,c,". An entry left empty stays in the list with
        // the value "".
        for (i = 0; i < ActionView.getCheckedEntries(this.actionView).size(); i++) {
            if (((CheckedTagEntry) ActionView.getCheckedEntries(this.actionView).get(i)).label.equals(this.cell.name) && ("," + ((CheckedTagEntry) ActionView.getCheckedEntries(this.actionView).get(i)).value).indexOf("," + option.value + ",") >= 0) {
                ((CheckedTagEntry) ActionView.getCheckedEntries(this.actionView).get(i)).value = ("," + ((CheckedTagEntry) ActionView.getCheckedEntries(this.actionView).get(i)).value).replace("," + option.value + ",", ",").substring(1);
            }
        }
    }
}
