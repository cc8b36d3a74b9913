/*
 * One cart row parsed from JSON. The mere presence of a sellerName key makes it a seller row,
 * which keeps only price, sellerName and the passed comment, whose index it sets. Other rows parse
 * the product fields and leave comment null.
 */
package unnamed;

import org.json.JSONObject;

/**
 * 购物车列表的一行：商品行（sellerName为null），或卖家的商品之后的卖家行（卖家、小计和给卖家的留言）
 */
public final class CartItem {
	public String sellerName;
	/**
	 * 商品行为单价，卖家行为小计
	 */
	public double price;
	public String itemName = "";
	public String priceLabel = "";
	public String priceText = "";
	public PriceDetail freight;
	public boolean hasExtras;
	public int extrasKey;
	public int discountFlag;
	public String discountText = "";
	public int tagFlag;
	public String tagText = "";
	public long skuId;
	public int num;
	public int max;
	public SellerComment comment;

	/**
	 * @param comment
	 * 卖家行的留言（商品行不用）
	 */
	public CartItem(JSONObject json, SellerComment comment) {
		// optDouble yields NaN when price is missing.
		price = json.optDouble("price");
		if (json.has("sellerName")) {
			sellerName = json.optString("sellerName");
			this.comment = comment;
			comment.index = json.optInt("index");
			// Returning here leaves a seller row's product fields at their defaults: empty
			// strings, zeros and a null freight.
			return;
		}
		itemName = json.optString("itemName");
		priceLabel = json.optString("priceLabel");
		priceText = json.optString("priceText");
		freight = new PriceDetail(json.optJSONObject("freight"));
		hasExtras = json.optBoolean("hasExtras");
		extrasKey = json.optInt("extrasKey");
		discountFlag = json.optInt("discountFlag");
		discountText = json.optString("discountText");
		tagFlag = json.optInt("tagFlag");
		tagText = json.optString("tagText");
		skuId = json.optLong("skuId");
		num = json.optInt("num");
		max = json.optInt("max");
	}
}
