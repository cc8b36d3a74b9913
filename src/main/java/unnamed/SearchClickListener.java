/*
 * Starts a search from the search panel. The typed text is URL-encoded and put in place of every
 * {zhuiword} in the style's template, and the resulting address runs as an action.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client2481274.component.ModulePageLayout;

import java.net.URLEncoder;

public final class SearchClickListener
    implements android.view.View.OnClickListener
{

    public SearchClickListener(ModulePageLayout layout, SearchPanel form, ModuleStyle style)
    {
        this.layout = layout;
        this.form = form;
        this.style = style;
    }

    public final void onClick(View view)
    {
        try
        {
            // The single-argument encode uses the platform default charset and turns spaces into
            // plus signs.
            String s = URLEncoder.encode(form.editText.getText().toString());
            String s1 = style.searchUrlTemplate.replace("{zhuiword}", s);
            Url url = new Url(s1);
            ActionItem actionitem = new ActionItem(url);
            ActionHelper.runAction(ModulePageLayout.getOwnerContext(layout), actionitem, null);
        }
        catch(Exception exception)
        {
            // Any failure while building or running the action is only printed.
            exception.printStackTrace();
        }
    }

    private ModulePageLayout layout;
    private SearchPanel form;
    private ModuleStyle style;
}
