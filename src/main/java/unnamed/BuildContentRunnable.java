/*
 * Builds an ActionView's page from its loaded page data and then marks the view loaded. For layout
 * type 0, each cell is added to the container in order, followed by a right-aligned row of buttons
 * for the page's actions. Any other layout type is handed to buildPage. Afterwards the activity's
 * base layout is created with the page title, and a result stored by ActivityResultForwarder
 * during loading is replayed and cleared.
 */
package unnamed;

import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;

import cn.ralrotra.client2481274.R;
import cn.ralrotra.client2481274.view.ActionView;

public final class BuildContentRunnable
  implements Runnable
{

    public BuildContentRunnable(ActionView actionview)
    {
        super();
        actionView = actionview;
    }

    public final void run()
    {
        if(ActionView.getPageData(actionView).layoutType == 0)
        {
            int j = ActionView.getPageData(actionView).cells.size();
            // The cell count is read once before the loop, and each cell is passed with its index.
            for(int i = 0; i < j; i++)
            {
                // Catching the exception per cell lets the remaining cells and the action buttons
                // still be built when one cell throws.
                try
                {
                    ActionView.addCell(actionView, ActionView.getContainer(actionView), ActionView.getPageData(actionView).cells.get(i), i);
                }
                catch(Exception exception)
                {
                    // a cell that fails to build is skipped
                }
            }

            ActionView.onCellsAdded(actionView);
            // A single horizontal bar holds all the action buttons, aligned to the top right.
            LinearLayout linearlayout = new LinearLayout(ActionView.getActivity(actionView));
            linearlayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
            linearlayout.setOrientation(LinearLayout.HORIZONTAL);
            linearlayout.setGravity(Gravity.TOP | Gravity.RIGHT);
            if(ActionView.getPageData(actionView).actions != null && ActionView.getPageData(actionView).actions.size() > 0)
            {
                for(int i = 0; i < ActionView.getPageData(actionView).actions.size(); i++)
                {
                    Button button = new Button(ActionView.getActivity(actionView));
                    button.setBackgroundResource(R.drawable.action_button_bg);
                    button.setTextColor(actionView.getResources().getColor(R.color.action_button_text));
                    button.setText(ActionView.getPageData(actionView).actions.get(i).title);
                    button.setTextSize(20F);
                    // setPadding and setMargins take raw pixel values, so these sizes are not
                    // scaled by screen density.
                    button.setPadding(60, 15, 60, 15);
                    // Each button gets its own action and the page's full cell list, and
                    // performAction receives both on click.
                    button.setOnClickListener(new ButtonClickListener(this, ActionView.getPageData(actionView).actions.get(i), ActionView.getPageData(actionView).cells));
                    LinearLayout.LayoutParams layoutparams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    layoutparams.setMargins(0, 20, 8, 0);
                    linearlayout.addView(button, layoutparams);
                    // Removing the bar before adding it keeps it in the container only once, even
                    // though this runs for every button; each addView appends it after the cells.
                    ActionView.getContainer(actionView).removeView(linearlayout);
                    ActionView.getContainer(actionView).addView(linearlayout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                }
            }
        } else
        {
            ActionView.buildPage(actionView, ActionView.getContainer(actionView), ActionView.getPageData(actionView));
        }
        // This runs for both layout types, after the content is in the container.
        ActionView.getActivity(actionView).createBaseLayout(ActionView.getPageData(actionView).title, null);
        ActionView.setLoaded(actionView, Boolean.valueOf(true));
        // The replay comes after setLoaded, so results that arrive from now on go straight through
        // ActivityResultForwarder instead of being stored.
        if(ActionView.hasPendingResult(actionView))
        {
            actionView.onActivityResult(ActionView.getPendingRequestCode(actionView), ActionView.getPendingResultCode(actionView), ActionView.getPendingData(actionView));
            ActionView.setPendingResult(actionView, Boolean.valueOf(false));
        }
    }

    final ActionView actionView;
}
