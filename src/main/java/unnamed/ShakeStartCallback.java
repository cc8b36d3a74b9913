package unnamed;

import cn.ralrotra.client2481274.view.CShakeView;

/**
 * Starts the view's shake detector when the activity resumes.
 */
public final class ShakeStartCallback implements ActionCallback
{
	private CShakeView view;
	
	public ShakeStartCallback(CShakeView view)
	{
		this.view = view;
	}

	@Override
	public final void onResume()
	{
		CShakeView.getShakeDetector(view).start();
	}
}
