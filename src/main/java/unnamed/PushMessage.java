/*
 * Plain data holder that its caller fills field by field, without any parsing or checks.
 */
package unnamed;

/**
 * 推送消息：新内容的编号、文字和要打开的内容
 */
public final class PushMessage {
	public int scid;
	public int softId;
	/**
	 * 新内容的编号
	 */
	public long newLastId;
	/**
	 * 新内容的文字
	 */
	public String newContent;
	/**
	 * 要打开的内容：动作类型和编号
	 */
	public int zhuiType;
	public int zhuiId;
}
