/*
 * Web view client for the inner browser view. It records visited URLs, refreshes the title,
 * cookies and images when a page finishes, shows load errors through the view's handler, and
 * routes link clicks through AppUtils.handleUrl. One redirect host is opened in a specific
 * installed app when one is present, while the page itself still loads.
 */
package unnamed;

import android.annotation.TargetApi;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.net.http.SslError;
import android.webkit.CookieSyncManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import cn.ralrotra.client2481274.view.InnerWebView;

import java.util.List;

/**
 * 包含：函数解析onReceivedError 函数解析onReceivedSslError 记录访问历史函数解析doUpdateVisitedHistory
 * 页面读取完毕函数解析onPageFinished 根据用户点击链接函数解析shouldOverrideUrlLoading
 * 
 */
public final class InnerWebViewClient extends WebViewClient {
	final InnerWebView innerWebView;
	public InnerWebViewClient(InnerWebView i) {
		this.innerWebView = i;
	}
	
	@Override
	public final void onReceivedError(WebView view, int errorCode,
			String description, String failingUrl) {
		innerWebView.mHandler.post(new ErrorToastRunnable(this, description));
	}

	@Override
	@TargetApi(8)
	public final void onReceivedSslError(WebView view,
			SslErrorHandler handler, SslError error) {
		handler.cancel();
	}
	
	// 记录访问历史
	@Override
	public final void doUpdateVisitedHistory(WebView view, String url,
			boolean isReload) {
		// Unlike ContentWebViewClient, reloads are recorded too; every URL is pushed except those
		// containing "Jump.aspx?" that start with the base URL.
		if (!((url.indexOf("Jump.aspx?") < 0) || (!url.startsWith(AppConfig.getBaseUrl(view
				.getContext(), ""))))) {
		} else {
			innerWebView.historyback.push(new HistoryEntry(url, false, true));
		}
	}

	// 页面读取完毕
	@Override
	public final void onPageFinished(WebView view, final String url) {
		view.getSettings().setBlockNetworkImage(false);
		// A null title becomes an empty string, so later readers of OrgTitle get no null.
		innerWebView.OrgTitle = view.getTitle();
		
		if(innerWebView.OrgTitle == null){
			innerWebView.OrgTitle = "";
		}
		
		innerWebView.mHandler.post(new PageFinishedRunnable(this));
		
		// CookieSyncManager.createInstance must have been called before this point, or getInstance
		// throws.
		CookieSyncManager.getInstance().sync();
		new PageLoadTask(innerWebView.context, url, 0)
				.executeTask(new Object[] {});
		super.onPageFinished(view, url);
	}
	
	// 根据用户点击链接
	@Override
	public final boolean shouldOverrideUrlLoading(WebView view, String url) {
		// Parsed before the redirect check, so handleUrl runs for every click.
		UrlAction ua=AppUtils.handleUrl(innerWebView.context,url);
		if(url.startsWith("http://redirect.simba.taobao.com")){
			Uri uri = Uri.parse(url);
			Intent intent = new Intent("android.intent.action.VIEW",uri );
			// Looks for an installed activity of one specific package that can view the URL and
			// launches only that one; with no match nothing is started.
			List<ResolveInfo> resInfo = innerWebView.context.getPackageManager()
					.queryIntentActivities(intent, 0);
			for (ResolveInfo info : resInfo) {
				if (info.activityInfo.packageName.equals ("com.taobao.taobao")) {
					intent.setPackage(info.activityInfo.packageName);
					innerWebView.context.startActivity(intent);
					break;
				}
			}
			// Returns false even after launching the app, so the web view also loads the redirect.
			return false;

		}else{
			boolean ret=true;
			// Original URLs return false and load in the web view; action groups are dispatched
			// again as "actionitems:" plus the index, and they and all other URLs consume the
			// click.
			if (ua.isOrgUrl){
				super.shouldOverrideUrlLoading(view, url);
				ret=false;
			}else{
				if(ua.type==UrlActionType.ACTIONGROUP ){
					int j = Integer.parseInt(ua.param);
					AppUtils.handleUrl(innerWebView.context,"actionitems:"+j);
					return ret;
				}
				ret=true;
			}
			return ret ;
		}
	}

}
