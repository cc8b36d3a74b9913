/*
 * Builds the ad popup on the handler thread. It sets the root as content and creates a
 * full-screen, centered, vertical LinearLayout as the activity's ad view, using adConfig's
 * background color, with touch dismissal added when touchDismiss is set. For displayType 0 or 1 it
 * puts an ImageView inside, attaches the ad view to the root and starts IconLoadTask on
 * adConfig.imageUrl. Any other type leaves the ad view unattached and loads nothing.
 */
package unnamed;

import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.ralrotra.client2481274.PhoneGap;

final class AdPopupShowRunnable implements Runnable {
	final AdPopupRunnable owner;

	AdPopupShowRunnable(final AdPopupRunnable adPopupRunnable) {
		owner = adPopupRunnable;
	}

	public final void run() {
		owner.activity.setContentView(PhoneGap.getRoot(owner.activity));
		PhoneGap.setAdView(owner.activity, new LinearLayout(owner.activity));
		PhoneGap.getAdView(owner.activity).setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		PhoneGap.getAdView(owner.activity).setGravity(Gravity.CENTER);
		PhoneGap.getAdView(owner.activity).setOrientation(LinearLayout.VERTICAL);
		PhoneGap.getAdView(owner.activity).setBackgroundColor(owner.activity.adConfig.backgroundColor);
		if (owner.activity.adConfig.touchDismiss) {
			PhoneGap.getAdView(owner.activity).setOnTouchListener(new AdTouchDismissListener(this));
		}

		switch (owner.activity.adConfig.displayType) {
		case 0:
		case 1:
			PhoneGap.setAdImage(owner.activity, new ImageView(owner.activity));
			// The image keeps its own size.
			PhoneGap.getAdImage(owner.activity).setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
			PhoneGap.getAdView(owner.activity).addView(PhoneGap.getAdImage(owner.activity));
			PhoneGap.getRoot(owner.activity).addView(PhoneGap.getAdView(owner.activity));

			// The task gets the image view to fill and adConfig.items along with the URL.
			final IconLoadTask task = new IconLoadTask(owner.activity, owner.activity, PhoneGap.getAdImage(owner.activity), owner.activity.adConfig.items);
			task.execute(new String[] { owner.activity.adConfig.imageUrl });
			break;
		default:
			break;
		}
	}
}
