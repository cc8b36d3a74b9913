/*
 * Holds process-wide state in static fields and keeps a list of activities that register through
 * addActivity. onCreate sets the static instance, marks loading as true and posts an
 * ApplicationStartupTask to the main looper, so that task runs after onCreate returns; loading
 * keeps its value until setLoading changes it. finishAll, exit and handleBack act on the
 * registered list.
 */
package cn.ralrotra.client2481274;

import android.app.Activity;
import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import com.tencent.mm.sdk.openapi.IWXAPI;

import java.util.ArrayList;

import unnamed.ApplicationStartupTask;

/**
 * 应用程序类：保存全局状态和打开的活动
 */
public class MyApplication extends Application {
	/**
	 * 应用实例
	 */
	public static MyApplication instance;

	/**
	 * 微店登录状态
	 */
	public static boolean loggedIn;
	public static String userId = "";
	public static String token = "";

	/**
	 * 购物车数量
	 */
	public static int cartCount;

	/**
	 * 登录检查后是否自动加载用户详情
	 */
	public static boolean autoLoadDetail;

	/**
	 * 地图是否可用（地图的授权检查失败时为false）
	 */
	public boolean mapPermitted = true;

	/**
	 * 程序是否在启动中
	 */
	private boolean loading;

	/**
	 * 微信接口（分享到微信前检查是否安装）
	 */
	public static IWXAPI wxApi = new IWXAPI();

	/**
	 * 打开的活动
	 */
	private final ArrayList<Activity> activities = new ArrayList<Activity>();

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
		loading = true;
		new Handler(Looper.getMainLooper()).post(new ApplicationStartupTask(this));
	}

	public static void setLoading(MyApplication application, boolean loading) {
		application.loading = loading;
	}

	public void addActivity(Activity activity) {
		activities.add(activity);
	}

	/**
	 * 关闭所有活动
	 */
	public void finishAll() {
		for (Activity activity : activities) {
			// Skips activities already finishing, so none is asked to finish twice.
			if (!activity.isFinishing()) {
				activity.finish();
			}
		}
		// Empties the list so later calls do not act on finished activities.
		activities.clear();
	}

	/**
	 * 退出程序
	 */
	public void exit() {
		finishAll();
		// finish only requests closing; killing the process afterwards ends the app without
		// waiting for those activities.
		android.os.Process.killProcess(android.os.Process.myPid());
	}

	/**
	 * 返回键：关闭最上层的活动
	 */
	public void handleBack() {
		if (!activities.isEmpty()) {
			// Removes the most recently registered activity and finishes it, so registration order
			// stands in for the back stack.
			activities.remove(activities.size() - 1).finish();
		}
	}
}
