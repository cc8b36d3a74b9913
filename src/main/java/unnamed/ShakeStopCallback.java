package unnamed;

import cn.ralrotra.client2481274.view.CShakeView;

/**
 * Stops the view's shake detector when this callback's onStop fires.
 */
public final class ShakeStopCallback implements Destroyable
{
	private CShakeView view;
	
	public ShakeStopCallback(CShakeView view)
	{
		this.view = view;
	}
	
	@Override
	public final void onStop()
	{
		CShakeView.getShakeDetector(view).stop();
	}
}
