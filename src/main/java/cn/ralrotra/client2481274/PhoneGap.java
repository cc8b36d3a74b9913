/*
 * A Cordova page that can show a popup ad before its web content loads. onCreate registers the
 * activity with the application, reads the optional advInfo extra, creates the two latches and
 * starts AdPopupRunnable on its own thread. That worker and SplashFadeTask coordinate through the
 * latches and reach this activity's preferences, ad views, ready flag, web view and loadUrl
 * through the static accessors.
 */
package cn.ralrotra.client2481274;

import android.os.Bundle;
import android.os.Handler;
import android.widget.ImageView;
import android.widget.LinearLayout;

import org.apache.cordova.CordovaWebView;
import org.apache.cordova.DroidGap;

import java.util.concurrent.CountDownLatch;

import unnamed.AdPopupRunnable;
import unnamed.AdvInfo;
import unnamed.PreferenceStore;
import unnamed.SplashFadeTask;

/**
 * PhoneGap页面：到时弹出广告，广告隐藏后打开网页（地址在 "url" 中）
 */
public class PhoneGap extends DroidGap {
	public Handler handler = new Handler();
	/**
	 * 广告，可为空
	 */
	public AdvInfo adConfig;
	/**
	 * 偏好设置（上次弹出广告的时间）
	 */
	private PreferenceStore loginPreferences;
	/**
	 * 广告图片加载完（或不弹出广告）时减一
	 */
	private static CountDownLatch showLatch;
	/**
	 * 广告隐藏（或不显示）时减一，之后打开网页
	 */
	private static CountDownLatch dismissLatch;
	/**
	 * 广告图片已显示
	 */
	private boolean ready;
	private LinearLayout adView;
	private ImageView adImage;
	/**
	 * Created with the activity, so every getHideRunnable call returns the same instance.
	 */
	private Runnable hideRunnable = new SplashFadeTask(this);

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		MyApplication.instance.addActivity(this);
		adConfig = (AdvInfo) getIntent().getSerializableExtra("advInfo");
		// Both latches start at one and are created before the worker starts, so it never reads
		// null; because they are static, each new PhoneGap replaces the pair.
		showLatch = new CountDownLatch(1);
		dismissLatch = new CountDownLatch(1);
		new Thread(new AdPopupRunnable(this)).start();
	}

	public static void setLoginPreferences(PhoneGap activity, PreferenceStore preferences) {
		activity.loginPreferences = preferences;
	}

	public static PreferenceStore getLoginPreferences(PhoneGap activity) {
		return activity.loginPreferences;
	}

	public static CountDownLatch getShowLatch() {
		return showLatch;
	}

	public static CountDownLatch getDismissLatch() {
		return dismissLatch;
	}

	public static void setReady(PhoneGap activity, boolean ready) {
		activity.ready = ready;
	}

	public static boolean shouldShowPopup(PhoneGap activity) {
		return activity.ready;
	}

	public static Runnable getHideRunnable(PhoneGap activity) {
		return activity.hideRunnable;
	}

	public static LinearLayout getRoot(PhoneGap activity) {
		return activity.root;
	}

	public static void setAdView(PhoneGap activity, LinearLayout adView) {
		activity.adView = adView;
	}

	public static LinearLayout getAdView(PhoneGap activity) {
		return activity.adView;
	}

	public static void setAdImage(PhoneGap activity, ImageView adImage) {
		activity.adImage = adImage;
	}

	public static ImageView getAdImage(PhoneGap activity) {
		return activity.adImage;
	}

	/**
	 * 建立网页视图
	 */
	public static void setupView(PhoneGap activity) {
		// Runs DroidGap's init, which sets up appView and root for getWebView and getRoot.
		activity.init();
	}

	public static CordovaWebView getWebView(PhoneGap activity) {
		return activity.appView;
	}

	public static void loadUrl(PhoneGap activity, String url) {
		activity.loadUrl(url);
	}
}
