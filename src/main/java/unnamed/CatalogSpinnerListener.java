/*
 * When a catalog spinner selection changes, the value chosen from listHolder's options is sent,
 * with the action's identifiers, to the catalog endpoint on a background thread. On success,
 * spinnerHolder's options and adapter labels are replaced through the view's handler. A failed
 * status shows the response message as a toast, and any exception shows its message the same way.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import cn.ralrotra.client2481274.BaseActivity;
import cn.ralrotra.client2481274.R;
import cn.ralrotra.client2481274.view.ActionView;

import java.util.ArrayList;

public final class CatalogSpinnerListener
  implements AdapterView.OnItemSelectedListener
{

    public CatalogSpinnerListener(ActionView actionView, FieldBinding spinnerHolder, FieldBinding listHolder)
    {
        this.actionView = actionView;
        this.spinnerHolder = spinnerHolder;
        this.listHolder = listHolder;
    }

    public final void onItemSelected(AdapterView parent, View view, int position, long id)
    {
        // The request runs on its own thread; the spinner is refilled through the view's handler.
        new Thread(() -> {
        try
        {
            BaseActivity activity = ActionView.getActivity(actionView);
            String zid = ActionView.getAction(actionView).zid;
            int actionId = ActionView.getAction(actionView).actionId;
            String catalogId = spinnerHolder.cell.catalogId;
            // The position indexes listHolder.options, so that list must stay in the same order as
            // the adapter that raised the event.
            String value = ((CatalogOption)listHolder.options.get(position)).value;
            String sourceId = ActionView.getAction(actionView).sourceId;
            String extra = ActionView.getAction(actionView).extraParams;
            ActionItem action = ActionView.getAction(actionView);
            // The URL is the base URL for the host type, then /action/Catalog.<page extension>,
            // then ActionID, ZID, CataLogID and the common parameters. SourceID and CataValue are
            // added only when they are not null, and the raw extra parameters come last.
            String base = AppConfig.getBaseUrl(activity, action.hostType) + "/action/Catalog." + AppConfig.pageExtension + "?ActionID=" + actionId + "&ZID=" + zid + "&CataLogID=" + catalogId + AppConfig.getCommonParams(activity);
            if(sourceId != null)
                base = base + "&SourceID=" + sourceId;
            if(value != null)
                base = base + "&CataValue=" + value;
            String url = extra != null ? base + extra : base;
            // The cache setting is passed as given, and the flag after it is true only when that
            // setting is 0 or more.
            CatalogResponse response = new CatalogResponse(HttpHelper.request(activity, url, action.cacheSetting, action.cacheSetting >= 0, false));
            if(!response.status.success)
            {
                String message = response.status.message;
                actionView.handler.post(new ShowToastRunnable(this, message));
            } else
            if(spinnerHolder.view instanceof Spinner)
            {
                actionView.handler.post(() -> {
                Spinner spinner = (Spinner)spinnerHolder.view;
                int size = response.options.size();
                ArrayList options = spinnerHolder.options;
                // The options list is cleared and refilled in the same order as the labels, so
                // adapter positions keep indexing it.
                options.clear();
                ArrayList labels = new ArrayList();
                for(int n = 0; n < size; n++)
                {
                    options.add(response.options.get(n));
                    labels.add(response.options.get(n).label);
                }

                // Setting a new ArrayAdapter built from the labels replaces the spinner's previous
                // items.
                ArrayAdapter adapter = new ArrayAdapter(ActionView.getActivity(actionView), R.layout.spinner_item, (String[])labels.toArray(new String[0]));
                adapter.setDropDownViewResource(R.layout.spinner_item);
                spinner.setAdapter(adapter);
                });
            }
        }
        catch(Exception exception)
        {
            // Exceptions from building the URL, from the request or from parsing all end up here,
            // and the toast shows the exception's message.
            actionView.handler.post(new ShowErrorToastRunnable(this, exception));
        }
        }).start();
    }

    public final void onNothingSelected(AdapterView parent)
    {
    }

    final ActionView actionView;
    private FieldBinding listHolder;
    private FieldBinding spinnerHolder;
}
