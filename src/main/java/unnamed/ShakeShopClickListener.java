/*
 * Click handler for the shop shake result panel: it runs the current item's first action through
 * ActionHelper in the view's activity.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client2481274.view.CShakeView;

final class ShakeShopClickListener implements View.OnClickListener
{
	private ShakeUpdateTask owner;
	
	ShakeShopClickListener(ShakeUpdateTask owner)
	{
		this.owner = owner;
	}
	
	@Override
	public final void onClick(View v)
	{
		ActionHelper.runAction(CShakeView.getActivity(owner.view), (ActionItem)CShakeView.getItem(owner.view).actions.get(0), null);
	}
}
