package unnamed;

import cn.ralrotra.client2481274.view.CShakeView;

/**
 * Stops the view's shake detector when the activity is destroyed.
 */
public final class ShakeStopCallback implements Destroyable
{
	private CShakeView view;
	
	public ShakeStopCallback(CShakeView view)
	{
		this.view = view;
	}
	
	@Override
	public final void onDestroy()
	{
		CShakeView.getShakeDetector(view).stop();
	}
}
