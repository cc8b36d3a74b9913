/*
 * Callback that receives the new purchase quantity whenever it changes.
 */
package unnamed;

/**
 * 购买数量改变的监听
 */
public interface QuantityListener {
	void onQuantityChanged(int quantity);
}
