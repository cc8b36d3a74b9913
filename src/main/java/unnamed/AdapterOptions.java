/*
 * Holds one value, the row icon edge length, fixed in the constructor.
 */
package unnamed;

/**
 * 列表行的显示选项
 */
public final class AdapterOptions {
	/**
	 * 行图标的边长
	 */
	final int imageSize;

	public AdapterOptions(int imageSize) {
		this.imageSize = imageSize;
	}
}
