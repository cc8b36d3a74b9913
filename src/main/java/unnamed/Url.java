/*
 * Wraps a link string and derives its action type and whether the app handles it itself.
 */
package unnamed;

import java.io.Serializable;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 链接：地址和其中的动作类型（参数ActionType）
 */
public final class Url implements Serializable {
	private static final Pattern ACTION_TYPE = Pattern.compile("[?&]ActionType=(\\d+)");

	/**
	 * 地址
	 */
	public String url;

	/**
	 * 动作类型，地址中没有时为0
	 */
	public int actionType;

	/**
	 * 是否在程序内打开：外部网址（http开头且不带动作类型）在浏览器中打开
	 */
	public boolean isLocal;

	public Url(String s) {
		url = s;
		Matcher m = ACTION_TYPE.matcher(s);
		// The first ActionType after ? or & wins: "x?ActionType=12" gives 12, no match gives 0,
		// and digits beyond int range make parseInt throw.
		actionType = m.find() ? Integer.parseInt(m.group(1)) : 0;
		isLocal = actionType != 0 || !s.startsWith("http");
	}
}
