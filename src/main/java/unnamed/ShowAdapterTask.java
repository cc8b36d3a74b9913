/*
 * Shows an unsuccessful load on the UI thread. The view first handles the returned status, then
 * the list is replaced by a one-row adapter that displays the status message.
 */
package unnamed;

import cn.ralrotra.client2481274.R;
import cn.ralrotra.client2481274.view.CListView;

import java.util.ArrayList;
import java.util.HashMap;

final class ShowAdapterTask implements Runnable {
    private ListPageLoadTask owner;
    private ActionInfo result;
    private String text;

    ShowAdapterTask(ListPageLoadTask owner, ActionInfo actionInfo, String errorString) {
        this.owner = owner;
        this.result = actionInfo;
        this.text = errorString;
    }

    @Override
    public final void run() {
        this.owner.view.handleStatus(CListView.getActivity(this.owner.view), this.result);
        ArrayList arrayList = new ArrayList();
        HashMap hashMap = new HashMap();
        hashMap.put("text", this.text);
        arrayList.add(hashMap);
        // The map's text key is bound to message_text in list_message_item, so the message appears
        // as the only row.
        SimpleListAdapter adapter = new SimpleListAdapter(CListView.getActivity(this.owner.view), arrayList, R.layout.list_message_item, new String[]{"text"}, new int[]{R.id.message_text});
        CListView.getListView(this.owner.view).setAdapter(adapter);
    }
}
