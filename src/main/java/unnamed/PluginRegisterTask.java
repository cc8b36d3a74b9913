/*
 * Sets up the host activity's view and then registers the PhoneGapZhuiPlugin service with the
 * plugin manager of that activity's web view. setupView runs before the web view is fetched.
 */
package unnamed;

import cn.ralrotra.client2481274.PhoneGap;

final class PluginRegisterTask implements Runnable
{
	private AdPopupRunnable host;
	
	PluginRegisterTask(AdPopupRunnable host)
	{
		this.host = host;
	}
	
	public void run()
	{
		PhoneGap.setupView(this.host.activity);
		
		PhoneGap.getWebView(this.host.activity).pluginManager.addService("PhoneGapZhuiPlugin",
				"cn.ralrotra.client2481274.PhoneGapZhuiPlugin");// 注册插件
	}
}
