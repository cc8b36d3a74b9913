/*
 * Shows web content in a WebView, set up from the WebModeInfo and AdvInfo on the launching intent.
 * onCreate applies the window mode and orientation, sets the layout, and starts an HtmlLoader on a
 * new thread. The loader and other helper classes read and write the activity's buttons, flags and
 * callbacks through the static accessors. The back key walks the WebView history before handing
 * control to the application, and onActivityResult handles results from child screens and from the
 * upload pick.
 */
package cn.ralrotra.client2481274;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.nd.analytics.NdAnalytics;

import java.util.Stack;
import java.util.concurrent.CountDownLatch;

import unnamed.AdvInfo;
import unnamed.AppUtils;
import unnamed.PreferenceStore;
import unnamed.HtmlLoader;
import unnamed.HtmlModeFadeOutRunnable;
import unnamed.WebModeInfo;

public class HtmlModeActivity extends Activity {
  public WebModeInfo webModeInfo;
  public AdvInfo advInfo;
  /**
   * Shown after the app name and a dash in the parent's title on resume; while empty, only the
   * name and the dash appear.
   */
  public String subtitle = "";
  public Handler handler = new Handler();
  private LinearLayout progressLayout;

  public Stack<Object> history = new Stack();
  /**
   * Static, so every instance shares one latch; onCreate replaces it before the loader starts.
   */
  private static CountDownLatch readyLatch = new CountDownLatch(1);
  private boolean ready = false;
  public String url;
  public String pageTitle;
  private boolean loading = false;
  private boolean pageFinished = false;
  private ImageView backButton;
  private ImageView forwardButton;
  private ImageView refreshButton;
  private ImageView homeButton;
  private ImageView menuButton;
  private ImageView shareButton;
  private LinearLayout bottomBar;
  private int scrollPosition;
  private int screenHeight;
  public WebView webView;
  private ValueCallback uploadCallback;
  private PreferenceStore loginPreferences;
  private Runnable fadeOutRunnable = new HtmlModeFadeOutRunnable(this);

  // Static accessors used by the helper classes that work on this activity
  public static int setScrollY(HtmlModeActivity activity, int scrollPosition) {
    activity.scrollPosition = scrollPosition;
    return scrollPosition;
  }

  public static ValueCallback setUploadCallback(HtmlModeActivity activity, ValueCallback uploadCallback) {
    activity.uploadCallback = uploadCallback;
    return uploadCallback;
  }

  public static ImageView setBackButton(HtmlModeActivity activity, ImageView backButton) {
    activity.backButton = backButton;
    return backButton;
  }

  public static LinearLayout setBottomBar(HtmlModeActivity activity, LinearLayout bottomBar) {
    activity.bottomBar = bottomBar;
    return bottomBar;
  }

  public static PreferenceStore setLoginPreferences(HtmlModeActivity activity, PreferenceStore preferences) {
    activity.loginPreferences = preferences;
    return preferences;
  }

  public static Runnable getFadeOutRunnable(HtmlModeActivity activity) {
    return activity.fadeOutRunnable;
  }

  public static CountDownLatch getReadyLatch() {
    return readyLatch;
  }

  public static boolean setReady(HtmlModeActivity activity, boolean ready) {
    activity.ready = ready;
    return ready;
  }

  public static ImageView setForwardButton(HtmlModeActivity activity, ImageView forwardButton) {
    activity.forwardButton = forwardButton;
    return forwardButton;
  }

  public static LinearLayout getProgressLayout(HtmlModeActivity activity) {
    return activity.progressLayout;
  }

  public static boolean setLoading(HtmlModeActivity activity, boolean loading) {
    activity.loading = loading;
    return loading;
  }

  public static ImageView setShareButton(HtmlModeActivity activity, ImageView shareButton) {
    activity.shareButton = shareButton;
    return shareButton;
  }

  public static PreferenceStore getLoginPreferences(HtmlModeActivity activity) {
    return activity.loginPreferences;
  }

  // Always marks the page as finished, whatever value is passed
  public static boolean setPageFinished(HtmlModeActivity activity, boolean finished) {
    activity.pageFinished = true;
    return true;
  }

  public static ImageView setRefreshButton(HtmlModeActivity activity, ImageView refreshButton) {
    activity.refreshButton = refreshButton;
    return refreshButton;
  }

  public static boolean isPageFinished(HtmlModeActivity activity) {
    return activity.pageFinished;
  }

  public static ImageView getMenuButton(HtmlModeActivity activity) {
    return activity.menuButton;
  }

  public static ImageView setHomeButton(HtmlModeActivity activity, ImageView homeButton) {
    activity.homeButton = homeButton;
    return homeButton;
  }

  public static ImageView getBackButton(HtmlModeActivity activity) {
    return activity.backButton;
  }

  public static ImageView setMenuButton(HtmlModeActivity activity, ImageView menuButton) {
    activity.menuButton = menuButton;
    return menuButton;
  }

  public static ImageView getForwardButton(HtmlModeActivity activity) {
    return activity.forwardButton;
  }

  public static ImageView getRefreshButton(HtmlModeActivity activity) {
    return activity.refreshButton;
  }

  public static ImageView getHomeButton(HtmlModeActivity activity) {
    return activity.homeButton;
  }

  public static int getScrollY(HtmlModeActivity activity) {
    return activity.scrollPosition;
  }

  public static ImageView getShareButton(HtmlModeActivity activity) {
    return activity.shareButton;
  }

  public static boolean isReady(HtmlModeActivity activity) {
    return activity.ready;
  }

  public static int getScreenHeight(HtmlModeActivity activity) {
    return activity.screenHeight;
  }

  public static boolean isLoading(HtmlModeActivity activity) {
    return activity.loading;
  }

  public static LinearLayout getBottomBar(HtmlModeActivity activity) {
    return activity.bottomBar;
  }

  public static ValueCallback getUploadCallback(HtmlModeActivity activity) {
    return activity.uploadCallback;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    MyApplication.instance.addActivity(this);
  // Statistics for version "2" are set up once here; onResume and onPause then report to them.
  if (getString(R.string.statversion).equals("2")) {
    AppUtils.initStat(this);
  }

  Intent intent = getIntent();
  // Both values are read as serialized extras. webModeInfo is dereferenced right after, so the
  // intent has to carry it.
  this.webModeInfo = ((WebModeInfo) intent.getSerializableExtra("WebModeInfo"));
  this.advInfo = ((AdvInfo) intent.getSerializableExtra("advInfo"));

  // The display height in pixels minus a fixed 70; on a screen 1920 pixels high this stores 1850.
  this.screenHeight = (getResources().getDisplayMetrics().heightPixels - 70);
  if (this.webModeInfo.fullScreen) {
    // Window features have to be requested before setContentView, which is why this step comes
    // ahead of it.
    requestWindowFeature(Window.FEATURE_NO_TITLE);
    getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS, WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
  } else {
    getWindow().setFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN, WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
    setTitle(R.string.loading_text);
  }

  // Landscape wins when both flags are set; with neither flag, no orientation is requested.
  if (this.webModeInfo.landscape)
  {
    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
  }
  else
  {
    if (this.webModeInfo.portrait)
    {
      setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }
  }
  setContentView(R.layout.htmlmode);

  this.progressLayout = ((LinearLayout)findViewById(R.id.progresslayout));
  // A fresh latch with a count of one for this launch; it has to exist before the loader thread
  // below starts.
  readyLatch = new CountDownLatch(1);

  // The page is loaded off the main thread, so onCreate returns without waiting for it.
  new Thread(new HtmlLoader(this)).start();
  }

  @Override
  protected void onPause()
  {
    super.onPause();
    if (getString(R.string.statversion).equals("1")){
      NdAnalytics.onStopSession(this);
    }
    else if (getString(R.string.statversion).equals("2")) {
      AppUtils.onStatPause(this);
    }
  }

  @Override
  public void onConfigurationChanged(Configuration newConfig)
  {
    super.onConfigurationChanged(newConfig);
    int orientation = getResources().getConfiguration().orientation;
    if (orientation == Configuration.ORIENTATION_LANDSCAPE);
  }

  @Override
  protected void onResume()
  {
    super.onResume();
    try {
      if (getString(R.string.statversion).equals("1"))
        NdAnalytics.onStartSession(this);
    else if (getString(R.string.statversion).equals("2")) {
      AppUtils.onStatResume(this);
    }
    // The title goes to the parent activity. getParent is null when the activity is not hosted in
    // one, and the resulting exception, like any other here, just ends the method.
    if (!this.webModeInfo.fullScreen)
    {
      getParent().setTitle(Html.fromHtml(getString(R.string.app_name) + "-" + this.subtitle));
    }
    else
    {
      requestWindowFeature(Window.FEATURE_NO_TITLE);
      getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    } } catch (Exception e) {
      return;
    }
  }

  @Override
  public boolean onKeyDown(int key, KeyEvent event)
  {
    boolean result = false;
    // Back first steps back through the page history. With no history left, the application's
    // handleBack runs and false is returned.
    if (key == KeyEvent.KEYCODE_BACK)
    {
      if (this.webView.canGoBack()) {
        this.webView.goBack();
        result = true;
      } else {
        MyApplication.instance.handleBack();
      }
    }
    else {
      result = super.onKeyDown(key, event);
    }
    return result;
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data)
  {
    super.onActivityResult(requestCode, resultCode, data);
    Uri result;
    switch (requestCode)
    {
    // Results from screens started with request code 60234, handled by result code.
    case 60234:
      switch (resultCode)
      {
      // Result code 1 simply closes this page.
      case 1:
        finish();

        break;
      case 6:
          // Passes result 2 on to whatever started this page, then closes it.
          setResult(2);
          finish();

          break;
      case 7:
        Intent i = new Intent(this, main.class);
        // CLEAR_TOP together with SINGLE_TOP brings back the main screen already in the task and
        // removes the screens above it.
        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        i.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(i);

        break;
      case 8:
        Intent j = new Intent(this, main.class);
        // Unlike code 7, SINGLE_TOP is not added here, and the intent carries RELOAD set to true.
        j.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        j.putExtra("RELOAD", true);
        startActivity(j);

        break;
      case 2:
        // After the reload, control falls into codes 3 to 5, which do nothing.
        this.webView.reload();
      case 3:
      case 4:
      case 5:
      }
      break;

    case 1:
        // Request code 1 answers the pending upload callback once. It passes null on cancel or
        // when no data came back, then clears the callback so a later result cannot reach it.
        if (this.uploadCallback != null) {
          result = (data == null) || (resultCode != RESULT_OK) ? null : data.getData();

          this.uploadCallback.onReceiveValue(result);
          this.uploadCallback = null;
        }
      break;
    }
  }
}
