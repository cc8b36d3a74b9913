/*
 * Starts loading the message history for one list view on a new thread for each call. The task
 * receives this loader to reach that list.
 */
package unnamed;

import cn.ralrotra.client2481274.view.WeShopMessageHistroyListView;

public class MessageHistoryLoader {

	public final WeShopMessageHistroyListView listView;

	public MessageHistoryLoader(WeShopMessageHistroyListView listView) {
		this.listView = listView;
	}

	public void loadMessages() {
		new Thread(new MessageHistoryLoadTask(this)).start();
	}
}
