package unnamed;

import cn.ralrotra.client2481274.view.WeShopOrderCartView;

/**
 * 订单商品价格组合
 * 
 */
public final class OrderItemPrice
{

    /**
     * Construct a new OrderItemPrice
     * 
     * @param owner 所有者
     */
    public OrderItemPrice(WeShopOrderCartView owner)
    {
    }

    /**
     * 商品ID
     */
    public int itemId;
    /**
     * 标签文本
     */
    public String label;
    /**
     * 标签值
     */
    public String value;
}
