package unnamed;

import android.content.DialogInterface;

import cn.ralrotra.client2481274.view.CListGridView;

final class ErrorRetryListener3 implements DialogInterface.OnClickListener
{
	private GridLoadErrorHandler owner;
	
	ErrorRetryListener3(GridLoadErrorHandler owner)
	{
		this.owner = owner;
	} 
	
	@Override
	public final void onClick(DialogInterface dialog, int which)
	{
		// Progress is shown on the UI thread first; the view's loader then reruns the request on a
		// new thread.
		CListGridView.getProgressDialog(owner.loader.gridView).show();
		Thread t = new Thread(CListGridView.getLoader(owner.loader.gridView));
		t.start();
	}
}
