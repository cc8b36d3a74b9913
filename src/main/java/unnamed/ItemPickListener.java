/*
 * Handles a pick in a dialog built from an ActionInfo. An index below the action count runs that
 * action through ActionHelper. The index just after them starts another fetch, but only while
 * isLastPage is false.
 */
package unnamed;

import android.content.DialogInterface;

import cn.ralrotra.client2481274.view.CListFullView;

public final class ItemPickListener implements DialogInterface.OnClickListener {

    private ActionInfo info;
    private CharSequence[] options;
    private CListFullView listView;

    public ItemPickListener(CListFullView view, ActionInfo actionInfo, CharSequence[] options) {
        this.listView = view;
        this.info = actionInfo;
        this.options = options;
    }

    public final void onClick(DialogInterface dialog, int which) {
        // With 3 actions, picks 0 to 2 run an action and pick 3 fetches; any higher index does
        // nothing.
        if (which < this.info.actions.size()) {
            ActionHelper.runAction(CListFullView.getActivity(this.listView), this.info.actions.get(which), null);
        } else if (which == this.info.actions.size() && !this.info.isLastPage) {
            // The entry after the actions loads the next page
            new Thread(CListFullView.getFetchTask(this.listView)).start();
        }
    }
}
