/*
 * Keeps the evaluation view's counter label in step with its text box. After each edit it writes
 * how many of 140 characters remain into a localized template.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import cn.ralrotra.client2481274.R;
import cn.ralrotra.client2481274.view.WeShopEvaluationView;

public final class CharCounterWatcher implements TextWatcher {
    private WeShopEvaluationView view;

    public CharCounterWatcher(WeShopEvaluationView view) {
        this.view = view;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public final void afterTextChanged(Editable s) {
        // remaining characters out of 140
        int counter = 140 - s.length();
        // Every '#' in the template is replaced by the count. Input longer than 140 gives a
        // negative number; for example, 150 characters shows -10.
        WeShopEvaluationView.getCounterView(view).setText(
                WeShopEvaluationView.getContext(view).getString(R.string.evaluation_char_counter).replace("#",
                        String.valueOf(counter)));
    }
}
