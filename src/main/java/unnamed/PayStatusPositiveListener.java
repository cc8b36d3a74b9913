/*
 * Dialog button listener that asks BillingService to install the payment plugin for the task's
 * activity; it does not dismiss the dialog itself.
 */
package unnamed;

import android.content.DialogInterface;

import billing.BillingService;

/**
 * 安装银行卡付款插件，之后再选付款方式即可付款
 */
final class PayStatusPositiveListener implements DialogInterface.OnClickListener {
	private final PayRequestTask task;

	PayStatusPositiveListener(PayRequestTask task) {
		this.task = task;
	}

	public final void onClick(DialogInterface dialog, int which) {
		BillingService.installPlugin(task.activity);
	}
}
