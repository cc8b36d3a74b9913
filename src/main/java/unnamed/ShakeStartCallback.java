package unnamed;

import cn.ralrotra.client2481274.view.CShakeView;

/**
 * Starts the view's shake detector when this callback's onStart fires.
 */
public final class ShakeStartCallback implements ActionCallback
{
	private CShakeView view;
	
	public ShakeStartCallback(CShakeView view)
	{
		this.view = view;
	}

	@Override
	public final void onStart()
	{
		CShakeView.getShakeDetector(view).start();
	}
}
