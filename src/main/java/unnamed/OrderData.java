/*
 * Order model holding either one order or, for the my-orders response, a list of orders, all
 * parsed by the same read method. The text constructor requires StatusInfo and throws
 * JSONException without it, while nested orders carry no status. read overwrites the scalar fields
 * and clears items and actions before refilling them.
 */
package unnamed;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 订单：状态、收货地址、商品（orders）、可执行的动作（actions）和卖家（userId）；
 * 我的订单接口返回的订单在list中
 */
public final class OrderData implements Serializable {
	/**
	 * 接口的状态，未加载时为空
	 */
	public ActionInfo status;
	/**
	 * 打开订单详情的动作，url为订单的参数（如OID=1001）
	 */
	public ActionItem action;
	public String orderId = "";
	public String state = "";
	public String address = "";
	public String date = "";
	public String total = "";
	public String seller = "";
	/**
	 * 卖家的用户编号
	 */
	public long userId;
	public ArrayList<OrderSummary> orders = new ArrayList<OrderSummary>();
	public ArrayList<ActionItem> actions = new ArrayList<ActionItem>();
	public ArrayList<OrderData> list = new ArrayList<OrderData>();

	/**
	 * 待加载的订单
	 */
	public OrderData(ActionItem action) {
		this.action = action;
	}

	/**
	 * 接口返回的文本：状态和订单（或订单列表）
	 */
	public OrderData(String text) throws JSONException {
		JSONObject json = new JSONObject(text);
		status = new ActionInfo(json.getJSONObject("StatusInfo").toString());
		read(json);
	}

	OrderData(JSONObject json) throws JSONException {
		read(json);
	}

	/**
	 * 读入订单的内容
	 */
	void read(JSONObject json) throws JSONException {
		JSONObject open = json.optJSONObject("action");
		// When the response has no action object, the existing action is kept, so an order created
		// from an ActionItem keeps the action it was opened with.
		action = open == null ? action : new ActionItem(open);
		orderId = json.optString("orderId");
		state = json.optString("state");
		address = json.optString("address");
		date = json.optString("date");
		total = json.optString("total");
		seller = json.optString("seller");
		// optLong gives 0 when "userId" is missing.
		userId = json.optLong("userId");
		// Clearing first lets read run again on the same object without duplicating items or
		// actions.
		orders.clear();
		actions.clear();
		JSONArray array = json.optJSONArray("orders");
		for (int i = 0; array != null && i < array.length(); i++) {
			// getJSONObject throws JSONException when an entry is not an object, which aborts the
			// whole parse.
			orders.add(new OrderSummary(array.getJSONObject(i)));
		}
		array = json.optJSONArray("actions");
		for (int i = 0; array != null && i < array.length(); i++) {
			actions.add(new ActionItem(array.getJSONObject(i)));
		}
		array = json.optJSONArray("list");
		for (int i = 0; array != null && i < array.length(); i++) {
			// Each entry goes through read as well, so nested orders get their own items, actions
			// and any nested list.
			list.add(new OrderData(array.getJSONObject(i)));
		}
	}
}
