/*
 * Builds the account-management screen as a simple list of four options. It inflates the option
 * list layout, stores the ListView on the activity's optionListView field, fills it with the
 * option strings, and attaches a click listener that has both this layout and the activity. It
 * then has the activity build its shared base layout with the manage-account title.
 */
package unnamed;

import android.content.Context;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;

import cn.ralrotra.client2481274.ManageAccountActivity;
import cn.ralrotra.client2481274.R;

/**
 * 管理账号布局
 *
 */
public final class ManageAccountLayout extends RelativeLayout {
	/**
	 * 活动类
	 */
	final ManageAccountActivity activity;
	
	/**
	 * 构造方法
	 * @param activity
	 * 活动类
	 */
	public ManageAccountLayout(ManageAccountActivity activity, Context context) {
		super(context);
		this.activity = activity;
		
		inflate(context, R.layout.option_list, this);
		
		//选项列表视图
        activity.optionListView = (ListView) findViewById(R.id.listview_options);
		// The divider height is in pixels, so this draws a one-pixel line between options.
		activity.optionListView.setDividerHeight(1);
        // The order of the strings sets the positions the click listener receives: 0 change
        // username, 1 change password, 2 switch account, 3 user info.
        activity.optionListView.setAdapter(
    		new ArrayAdapter<String>(
    			activity,
    			android.R.layout.simple_list_item_1,
    			new String[] {
    				activity.getString(R.string.change_username),
    				activity.getString(R.string.option_change_password),
    				activity.getString(R.string.option_switch_account),
    				activity.getString(R.string.option_user_info)
    			}
    		)
        );
        activity.optionListView.setOnItemClickListener(new ManageAccountItemClickListener(this, activity));
        
		//创建基本布局
		activity.createBaseLayout(getResources().getString(R.string.manage_account_title), null);
	}
}
