/*
 * Handles taps on home page items by posting the opening work to the activity's handler rather
 * than doing it inside the click callback. An ActionItem opens directly. Any other item opens as
 * an ActionList.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import java.util.Map;

import cn.ralrotra.client2481274.main;

/**
 * 首页项的点击：打开该项的动作
 */
final class MainItemClickListener implements AdapterView.OnItemClickListener {
	private final main activity;

	MainItemClickListener(main activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Object item = parent.getItemAtPosition(position);
		if (item instanceof ActionItem) {
			main.getHandler(activity).post(new OpenItemRunnable(activity, (ActionItem) item));
		} else {
			// Precondition: a non-ActionItem entry must be a Map holding an ActionList under the
			// key "ActionList"; any other type throws ClassCastException.
			main.getHandler(activity).post(new OpenItemListRunnable(activity, (ActionList) ((Map<?, ?>) item).get("ActionList")));
		}
	}
}
