/*
 * Saves the ActionView's form fields into a Bundle keyed by each binding's cell name. EditText
 * fields store their text as a String and Spinner fields their selected position as an int.
 * Bindings to any other view type are skipped.
 */
package unnamed;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.Spinner;

import cn.ralrotra.client2481274.view.ActionView;

import java.util.Iterator;

public final class SaveFieldsCallback implements SaveStateCallback {
    private ActionView actionView;

    public SaveFieldsCallback(ActionView actionView) {
        this.actionView = actionView;
    }

    @Override
    public final void saveState(Bundle bundle) {
        Iterator it = ActionView.getFieldBindings(this.actionView).iterator();
        while (it.hasNext()) {
            // Two bindings with the same cell name write the same key, so the later one in the
            // list wins.
            FieldBinding binding = (FieldBinding) it.next();
            if (binding.view instanceof EditText) {
                bundle.putString(binding.cell.name, ((EditText) binding.view).getText().toString());
            } else if (binding.view instanceof Spinner) {
                bundle.putInt(binding.cell.name, ((Spinner) binding.view).getSelectedItemPosition());
            }
        }
    }
}
