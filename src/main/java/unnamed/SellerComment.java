package unnamed;

import cn.ralrotra.client2481274.view.WeShopOrderCartView;

/**
 * 卖方留言组合
 * 
 */
public final class SellerComment
{
    /**
     * Construct a new SellerComment
     * 
     * @param owner 所有者
     */
    public SellerComment(WeShopOrderCartView owner)
    {
    }

    /**
     * Starts empty, and empty comments are left out of the submit URL.
     */
    String comment = "";
    /**
     * 留言参数名中使用的卖方序号
     */
    public int index;
}
