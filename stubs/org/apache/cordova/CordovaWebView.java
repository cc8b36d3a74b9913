// Stand-in for PhoneGap's (Apache Cordova 2.x) CordovaWebView: a WebView with JavaScript on that keeps
// its links inside, and the plugin manager of its page.
package org.apache.cordova;

import android.content.Context;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import org.apache.cordova.api.PluginManager;

public class CordovaWebView extends WebView {
    public PluginManager pluginManager = new PluginManager();

    public CordovaWebView(Context context) {
        super(context);
        getSettings().setJavaScriptEnabled(true);
        setWebViewClient(new WebViewClient());
    }
}
