/*
 * Caches the icon and label views of one share row so ShareAdapter can refill a recycled row
 * without looking them up again.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

import cn.ralrotra.client2481274.ShareActivity;

public final class ShareItemHolder
{
	ImageView icon;
	
	TextView label;
	
	ShareItemHolder(ShareActivity activity)
	{
	}
}
