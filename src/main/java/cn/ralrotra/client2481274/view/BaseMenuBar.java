/*
 * Builds a dark bar that holds a four-column grid of the shared menus list, and slides it up into
 * view or back down with 250 ms translate animations. showMenu and hideMenu are gated by the
 * menuShown and animating flags, which neither method writes. Those flags change only through the
 * static setters, and the other static accessors likewise hand private fields to the listener and
 * adapter classes. setMenus fills the one list shared by every bar.
 */
package cn.ralrotra.client2481274.view;

import android.graphics.Color;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.GridView;
import android.widget.LinearLayout;

import org.json.JSONArray;

import java.util.ArrayList;

import cn.ralrotra.client2481274.BaseActivity;
import unnamed.ActionItem;
import unnamed.ImageLoader;
import unnamed.MenuAdapter;
import unnamed.MenuBarClickListener;
import unnamed.MenuBarHideAnimListener;
import unnamed.MenuBarShowAnimListener;

/**
 * 菜单栏：屏幕底部的菜单格子，按菜单键时滑入，再按或选择后滑出
 */
public class BaseMenuBar extends LinearLayout {
	/**
	 * 菜单回调：选择“更多”时调用
	 */
	public interface MenuCallback {
		void onMenuAction();
	}

	/**
	 * 菜单项：设置中的 menus
	 */
	public static final ArrayList<ActionItem> menus = new ArrayList<ActionItem>();

	private ImageLoader imageLoader;
	private MenuCallback menuCallback;
	private boolean menuShown;
	private boolean animating;

	public BaseMenuBar(BaseActivity activity) {
		super(activity);
		imageLoader = activity.imageLoader;
		setBackgroundColor(Color.rgb(0x33, 0x33, 0x33));
		setPadding(0, 8, 0, 8);
		// Starts hidden; showMenu makes it visible before its slide begins.
		setVisibility(GONE);
		// 点在菜单项以外的地方关闭菜单
		setOnClickListener(new MenuBarClickListener(this));
		GridView grid = new GridView(activity);
		grid.setNumColumns(4);
		grid.setAdapter(new MenuAdapter(this, activity, menus, activity.getLocalClassName()));
		addView(grid, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
	}

	/**
	 * 读取设置中的菜单项
	 */
	public static void setMenus(JSONArray items) {
		menus.clear();
		// A null array leaves the list empty, since the null check runs on each pass.
		for (int i = 0; items != null && i < items.length(); i++) {
			menus.add(new ActionItem(items.optJSONObject(i)));
		}
	}

	/**
	 * 滑入显示菜单，动画中或已显示时不动
	 */
	public void showMenu() {
		if (menuShown || animating) {
			return;
		}
		setVisibility(VISIBLE);
		startAnimation(slide(1, 0, new MenuBarShowAnimListener(this)));
	}

	/**
	 * 滑出隐藏菜单，动画中或未显示时不动
	 */
	public void hideMenu() {
		if (!menuShown || animating) {
			return;
		}
		startAnimation(slide(0, 1, new MenuBarHideAnimListener(this)));
		setVisibility(GONE);
	}

	public boolean isMenuShown() {
		return menuShown;
	}

	public void setMenuCallback(MenuCallback callback) {
		menuCallback = callback;
	}

	private Animation slide(float fromY, float toY, Animation.AnimationListener listener) {
		// Offsets are fractions of the bar's own height: fromY 1 places it one full height below
		// its spot, e.g. 120 px down for a 120 px bar, and 0 is its laid-out place.
		Animation anim = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
				Animation.RELATIVE_TO_SELF, fromY, Animation.RELATIVE_TO_SELF, toY);
		anim.setDuration(250);
		anim.setAnimationListener(listener);
		return anim;
	}

	public static ImageLoader getImageLoader(BaseMenuBar bar) {
		return bar.imageLoader;
	}

	public static MenuCallback getMenuCallback(BaseMenuBar bar) {
		return bar.menuCallback;
	}

	public static void setMenuShown(BaseMenuBar bar, boolean shown) {
		bar.menuShown = shown;
	}

	public static void setAnimating(BaseMenuBar bar, boolean animating) {
		bar.animating = animating;
	}
}
