/*
 * Holds one share target: the icon resource and label that ShareAdapter shows, and the type number
 * that ShareTask sends as sharetype.
 */
package unnamed;

import cn.ralrotra.client2481274.ShareActivity;

public final class ShareItem
{
	Integer iconRes;
	
    String label;
    
    int type;
    
    public ShareItem(ShareActivity activity, Integer iconRes, String label, int type)
    {
        super();
        
        this.iconRes = iconRes;
        this.label = label;
        this.type = type;
    }
}
