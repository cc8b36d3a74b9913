/*
 * Send button handler for a message view. When a send listener is set, it calls it and then hides
 * the soft keyboard from the input's window. With no listener, the click does nothing.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client2481274.component.MySendMessage;

public final class SendClickListener
    implements android.view.View.OnClickListener
{

    public SendClickListener(MySendMessage message)
    {
        super();
        this.message = message;
    }

    public final void onClick(View view)
    {
        if(MySendMessage.getOnSendListener(message) != null)
        {
            MySendMessage.getOnSendListener(message).onSend();
            MySendMessage.getInputMethodManager(message).hideSoftInputFromWindow(MySendMessage.getInputView(message).getWindowToken(), 0);
        }
    }

    private MySendMessage message;

}
