/*
 * Adapter over FavoriteItem users that shows each value in a centered TextView. It reuses a
 * passed-in TextView and otherwise creates one with the page's activity.
 */
package unnamed;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.ralrotra.client2481274.view.WeShopDetailPageView;

import java.util.ArrayList;

/**
 * 收藏了商品的用户：每格一个用户名
 */
public final class FavoriteAdapter extends BaseAdapter {
	private final WeShopDetailPageView view;
	private final ArrayList users;

	public FavoriteAdapter(WeShopDetailPageView view, ArrayList users) {
		this.view = view;
		this.users = users;
	}

	@Override
	public int getCount() {
		return users.size();
	}

	@Override
	public Object getItem(int position) {
		return users.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Returns the user's id from the data, not the position.
		return ((FavoriteItem) users.get(position)).id;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A convert view of any other type is not reused.
		TextView text = convertView instanceof TextView ? (TextView) convertView : new TextView(WeShopDetailPageView.getActivity(view));
		text.setGravity(Gravity.CENTER);
		text.setText(((FavoriteItem) users.get(position)).value);
		return text;
	}
}
