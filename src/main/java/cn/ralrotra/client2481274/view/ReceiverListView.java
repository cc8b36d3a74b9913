/*
 * Lists the user's receivers as plain text rows, one row per entry in list.items. Tapping a row
 * returns that receiver to the caller through the activity result and closes the activity.
 */
package cn.ralrotra.client2481274.view;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import cn.ralrotra.client2481274.BaseActivity;
import cn.ralrotra.client2481274.R;
import unnamed.ReceiverInfo;
import unnamed.ReceiverList;

import java.util.ArrayList;

/**
 * 选择收货人：列出用户的收货人，选中的一个（结果10002，附带ReceiverInfo）返回给打开它的页面
 */
public final class ReceiverListView extends ListView {
	public ReceiverListView(BaseActivity activity) {
		super(activity);
	}

	public void init(final BaseActivity activity, final ReceiverList list) {
		activity.createBaseLayout(activity.getString(R.string.cart_choose_receiver), null);
		ArrayList<String> rows = new ArrayList<String>();
		for (ReceiverInfo info : list.items) {
			// Each row is the name, two spaces, the phone, a line break, then the address. When
			// address is the empty string, address2 is shown instead; an entry with address "" and
			// address2 "Room 5" shows "Room 5".
			rows.add(info.name + "  " + info.phone + "\n" + (info.address.equals("") ? info.address2 : info.address));
		}
		setAdapter(new ArrayAdapter<String>(activity, android.R.layout.simple_list_item_1, rows));
		setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// position indexes list.items directly. This works because rows was built in the
				// same order, one row per item.
				activity.setResult(10002, new Intent().putExtra("ReceiverInfo", list.items.get(position)));
				activity.finish();
			}
		});
	}
}
