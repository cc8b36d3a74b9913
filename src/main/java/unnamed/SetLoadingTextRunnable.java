/*
 * Sets the loading label to the LoadingText string followed by the given text in quotes and an
 * ellipsis. For example, text News gives LoadingText then "News"...
 */
package unnamed;

import android.widget.TextView;

import cn.ralrotra.client2481274.R;
import cn.ralrotra.client2481274.main;

public final class SetLoadingTextRunnable implements Runnable {
	public SetLoadingTextRunnable(final main mInstance, final String mText) {
		this.mInstance = mInstance;
		this.mText = mText;
	}

	public final void run() {
		((TextView) this.mInstance.findViewById(R.id.loadingText))
				.setText(this.mInstance.getString(R.string.LoadingText) + "\""
						+ mText + "\"...");
	}

	private String mText;
	private main mInstance;
}
