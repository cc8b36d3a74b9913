/*
 * Click handler for the photo shake result panel: it runs the first action of the view's current
 * item, read at click time, in the view's activity.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client2481274.view.CShakeView;

final class ShakePhotoClickListener implements View.OnClickListener
{
	private ShakeUpdateTask owner;
	
	ShakePhotoClickListener(ShakeUpdateTask owner)
	{
		this.owner = owner;
	}
	
	@Override
	public final void onClick(View v)
	{
		ActionHelper.runAction(CShakeView.getActivity(owner.view), (ActionItem)CShakeView.getItem(owner.view).actions.get(0), null);
	}
}
