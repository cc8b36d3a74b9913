/*
 * Fades the PhoneGap ad view from fully opaque to transparent over 1000 ms, then sets it to GONE.
 * It then counts down the dismiss latch so code waiting on it can continue.
 */
package unnamed;

import android.view.View;
import android.view.animation.AlphaAnimation;

import cn.ralrotra.client2481274.PhoneGap;

public final class SplashFadeTask implements Runnable
{
	private PhoneGap phoneGap = null;
	
	public SplashFadeTask(PhoneGap phoneGap)
	{
		this.phoneGap = phoneGap;
	}
	
	public void run()
	{
		AlphaAnimation animation = new AlphaAnimation(1.0f, 0.0f);
        animation.setDuration(1000);
        PhoneGap.getAdView(this.phoneGap).startAnimation(animation);
        PhoneGap.getAdView(this.phoneGap).setVisibility(View.GONE);
        
        // IconClickListener counts down this same latch, so either a tap or this fade can release
        // it.
        PhoneGap.getDismissLatch().countDown();// 倒计时唤醒
	}
}
