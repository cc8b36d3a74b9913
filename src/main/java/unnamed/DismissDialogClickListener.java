/*
 * Dialog button handler that dismisses the dialog for any button pressed, using only the
 * DialogInterface it is given.
 */
package unnamed;

import android.content.DialogInterface;

import cn.ralrotra.client2481274.view.WeShopEvaluationView;

public final class DismissDialogClickListener implements
    android.content.DialogInterface.OnClickListener {
	
    public DismissDialogClickListener(WeShopEvaluationView view) {
    	
    }

	@Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
