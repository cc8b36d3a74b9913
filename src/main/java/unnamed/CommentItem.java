/*
 * Holds one comment parsed from JSON; missing keys give empty strings, zero for id and target, and
 * false for removable.
 */
package unnamed;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 一条评论（或消息）：作者、时间、内容、图片；回复时回复给target
 */
public final class CommentItem implements Serializable {
	public long id;
	public String nickname = "";
	public String avatar = "";
	public String time = "";
	public String content = "";
	/**
	 * 回复这条评论时的对象（作者的用户编号）
	 */
	public long target;
	/**
	 * 当前用户能否删除它
	 */
	public boolean removable;
	public ArrayList<String> pictures = new ArrayList<String>();

	public CommentItem(JSONObject json) {
		id = json.optLong("id");
		nickname = json.optString("nickname");
		avatar = json.optString("avatar");
		time = json.optString("time");
		content = json.optString("content");
		target = json.optLong("target");
		removable = json.optBoolean("removable");
		JSONArray array = json.optJSONArray("pictures");
		// Without a pictures array the list stays empty; each entry is read with optString, so
		// non-string entries are stored as text.
		for (int i = 0; array != null && i < array.length(); i++) {
			pictures.add(array.optString(i));
		}
	}
}
