/*
 * Runs when a fetch returns a failed status. It hands the status ActionInfo to the list, then
 * replaces the list's adapter with a one-row SimpleListAdapter that shows the message through
 * list_message_item.
 */
package unnamed;

import cn.ralrotra.client2481274.R;
import cn.ralrotra.client2481274.view.CListFullView;

import java.util.ArrayList;
import java.util.HashMap;

final class ListFailureTask implements Runnable {

    private ActionInfo info;
    private String message;
    private ListFetchTask fetchTask;

    ListFailureTask(ListFetchTask listFetchTask, ActionInfo actionInfo, String message) {
        this.fetchTask = listFetchTask;
        this.info = actionInfo;
        this.message = message;
    }

    public final void run() {
        this.fetchTask.listView.showActionInfo(this.info);
        ArrayList arrayList = new ArrayList();
        // Each row is a map keyed by "text", and the from/to arrays below bind that key to the
        // message_text view.
        HashMap hashMap = new HashMap();
        hashMap.put("text", this.message);
        arrayList.add(hashMap);
        CListFullView.getListView(this.fetchTask.listView).setAdapter(new SimpleListAdapter(CListFullView.getActivity(this.fetchTask.listView), arrayList, R.layout.list_message_item, new String[]{"text"}, new int[]{R.id.message_text}));
    }
}
