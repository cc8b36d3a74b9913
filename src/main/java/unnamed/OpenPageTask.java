/*
 * Loads a module page off the main thread, then opens it. A loading dialog is shown from
 * construction until onPostExecute. loadPage stores the page in the page field, which
 * onPostExecute reads. A local link opens according to mode, and any other link goes through
 * ActionHelper.openLink.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.widget.RelativeLayout;

import cn.ralrotra.client2481274.BaseActivity;
import cn.ralrotra.client2481274.component.LayoutRelative;
import cn.ralrotra.client2481274.view.ModulePageView;

public final class OpenPageTask extends AsyncTask {
	/**
	 * The dialog is shown in the constructor, so it appears as soon as the task is created, before
	 * execute is called.
	 */
	private ContextHelper loadingDialog;
	private Context context;
	private ActionItem action;
	private Intent intent;
	private int mode;
	private InnerItem innerItem;
	private String url;
	private LayoutRelative layout;
	private RelativeLayout.LayoutParams layoutParams;
	private ModulePage page;

	@Override
	protected Object doInBackground(Object[] params) {
		return loadPage();
	}

	@Override
	protected void onPostExecute(Object o) {
		ModulePage result = (ModulePage) o;
		// A null page skips opening, but the dialog is still dismissed below.
		if (page != null) {
			if (page.link.isLocal)
			{
				// Mode 0 starts BaseActivity, mode 1 starts it for a result with code 60234, and a
				// negative mode embeds the page. A mode of 2 or more builds the intent but starts
				// nothing.
				if (mode >= 0) {	
					intent = new Intent(context,
							BaseActivity.class);
					intent.putExtra("ModulePage", page);
					intent.putExtra("ActionItem", action);
					intent.putExtra("ZID", action.zid);
					intent.putExtra("ActionID",
							action.actionId);
					intent.putExtra("SourceID",
							action.sourceId);
					intent.putExtra(
							"ActionParam",
							action.actionParam);
					intent.putExtra("InnerItem", innerItem);
					// Actions without keepHistory get NO_HISTORY, so their activity is not kept
					// on the back stack.
					if (!action.keepHistory)
						intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
					if (mode == 0)
						context.startActivity(intent);
					else if (mode == 1) {
						((Activity) context)
								.startActivityForResult(
										intent,
										60234);
					}
				} else {
					// Only a negative mode uses layout and layoutParams, and it needs context to
					// be a BaseActivity.
					ModulePageView view = new ModulePageView(context);
					view.setLayoutParams(layoutParams);
					view.showPage((BaseActivity) context, action, page);
					layout.addView(view);
				}
			} else {
				// Opening a non-local link needs context to be an Activity.
				ActionHelper.openLink((Activity) context,
						page.link.url, page.link);
			}
		}
		loadingDialog.dismiss();
		super.onPostExecute(result);
	}

	public OpenPageTask(Context ctx, ActionItem action, String url, int mode, InnerItem innerItem,
			LayoutRelative layout, RelativeLayout.LayoutParams layoutParams) {
		this.context = ctx;
		this.action = action;
		this.mode = mode;
		this.innerItem = innerItem;
		this.layout = layout;
		this.layoutParams = layoutParams;
		this.url = url;
		this.loadingDialog = ContextHelper.create(ctx);
		loadingDialog.show();
	}

	private ModulePage loadPage() {
		try {
			// The second argument is actionParam joined directly to url. For example, "a=1&" and
			// "b=2" give "a=1&b=2".
			page = AppUtils.loadModulePage(context, action.url, action.actionParam + url);
		} catch (Exception ex) {
			// On failure the exception is printed, the dialog is closed, an error is shown, and
			// page stays null.
			ex.printStackTrace();
			this.loadingDialog.dismiss();
			ActionHelper.showError((Activity) context,
					ex.getMessage(), null);
		}
		return page;
	}
}
