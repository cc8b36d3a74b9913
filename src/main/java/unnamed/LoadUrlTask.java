/*
 * Reads the url extra from the host activity's launching intent and passes it to PhoneGap.loadUrl;
 * a missing extra passes null.
 */
package unnamed;

import android.content.Intent;

import cn.ralrotra.client2481274.PhoneGap;

final class LoadUrlTask implements Runnable
{
	private AdPopupRunnable host;
	
	LoadUrlTask(AdPopupRunnable host)
	{
		this.host = host;
	}
	
	@Override
	public void run()
	{
		Intent intent = this.host.activity.getIntent();
		String murl = intent.getStringExtra("url");
		PhoneGap.loadUrl(this.host.activity, murl);
	}
}
