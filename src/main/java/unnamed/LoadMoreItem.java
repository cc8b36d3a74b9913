/*
 * A CategoryItem whose constructor only sets the inherited text field.
 */
package unnamed;

/**
 * 列表末尾的“加载更多”行：还有下一页时显示，点击加载下一页
 */
public final class LoadMoreItem extends CategoryItem {
	public LoadMoreItem(String text) {
		this.text = text;
	}
}
