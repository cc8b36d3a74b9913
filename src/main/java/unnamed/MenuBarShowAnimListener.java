/*
 * Tracks a BaseMenuBar's show animation: the animating flag is set while it runs. At the end the
 * menu is marked shown, and only then is animating cleared.
 */
package unnamed;

import android.view.animation.Animation;

import cn.ralrotra.client2481274.view.BaseMenuBar;

public final class MenuBarShowAnimListener implements Animation.AnimationListener {
    private BaseMenuBar menuBar;

    public MenuBarShowAnimListener(BaseMenuBar bar) {
        this.menuBar = bar;
    }

    public final void onAnimationStart(Animation animation) {
        BaseMenuBar.setAnimating(this.menuBar, true);
    }

    public final void onAnimationRepeat(Animation animation) {
    }

    public final void onAnimationEnd(Animation animation) {
        // Because of this order, once animating reads false the shown flag is already true.
        BaseMenuBar.setMenuShown(this.menuBar, true);
        BaseMenuBar.setAnimating(this.menuBar, false);
    }
}
