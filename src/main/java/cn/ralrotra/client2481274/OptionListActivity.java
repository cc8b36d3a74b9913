/*
 * Builds the more-options screen. onCreate reads the HideAccount and isFromUserInfo flags,
 * replaces the content area with an OptionListView and sets the title. initList fills listView
 * with option items whose action number picks their click behaviour, and getLoadingDialog hands
 * out one shared loading dialog per activity.
 */
package cn.ralrotra.client2481274;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ListView;

import java.util.ArrayList;

import unnamed.OptionItem;
import unnamed.OptionListAdapter;
import unnamed.OptionListView;

/**
 * 选项菜单：本地设置、账号管理、检查更新、注销、关于、返回首页和退出
 */
public class OptionListActivity extends BaseActivity {
	public ListView listView;
	public Handler handler = new Handler();

	/**
	 * 隐藏账号项时图标编号跳过 icon_menu1
	 */
	public boolean shiftIcons;

	/**
	 * 是否从用户信息打开，注销后随结果返回
	 */
	public boolean fromUserInfo;

	private ProgressDialog loadingDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		shiftIcons = getIntent().getBooleanExtra("HideAccount", false);
		fromUserInfo = getIntent().getBooleanExtra("isFromUserInfo", false);
		contentLayout.removeAllViews();
		contentLayout.addView(new OptionListView(this, this));
		createBaseLayout(getString(R.string.menu_more), null);
	}

	/**
	 * 正在加载的对话框
	 */
	public static ProgressDialog getLoadingDialog(OptionListActivity activity) {
		// The dialog is created on first use and kept in the field, so later calls return the same
		// dialog.
		if (activity.loadingDialog == null) {
			activity.loadingDialog = new ProgressDialog(activity);
			activity.loadingDialog.setMessage(activity.getString(R.string.loading));
		}
		return activity.loadingDialog;
	}

	/**
	 * 填充选项列表，选项的动作编号决定其点击事件
	 */
	public static void initList(OptionListActivity activity) {
		ArrayList<OptionItem> items = new ArrayList<OptionItem>();
		items.add(new OptionItem(activity, activity.getString(R.string.option_local_settings), 2));
		// With HideAccount set the list has six items with action numbers 2, 3, 4, 5, 6 and 7;
		// otherwise it has seven, with 1 second.
		if (!activity.shiftIcons) {
			items.add(new OptionItem(activity, activity.getString(R.string.manage_account_title), 1));
		}
		items.add(new OptionItem(activity, activity.getString(R.string.option_check_update), 3));
		items.add(new OptionItem(activity, activity.getString(R.string.label_logout), 4));
		items.add(new OptionItem(activity, activity.getString(R.string.option_about), 5));
		items.add(new OptionItem(activity, activity.getString(R.string.rltBackHome), 6));
		items.add(new OptionItem(activity, activity.getString(R.string.option_exit), 7));
		// listView is never assigned in this class, so it must be set before initList runs.
		activity.listView.setAdapter(new OptionListAdapter(activity, activity, items));
	}
}
