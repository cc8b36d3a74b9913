/*
 * Dialog button handler that closes the dialog whichever button was pressed. The page passed to
 * the constructor is not kept.
 */
package unnamed;

import android.content.DialogInterface;

import cn.ralrotra.client2481274.view.WeShopDetailPageView;

public final class DialogDismissListener implements DialogInterface.OnClickListener {
    public DialogDismissListener(WeShopDetailPageView view) {}

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
