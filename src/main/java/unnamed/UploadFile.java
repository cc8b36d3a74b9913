/*
 * Immutable holder for one file of a form upload.
 */
package unnamed;

/**
 * 上传的一个文件：文件名、内容、表单字段名和类型
 */
public final class UploadFile {
	final String fileName;
	final byte[] data;
	final String name;
	final String contentType;

	public UploadFile(String fileName, byte[] data, String name, String contentType) {
		this.fileName = fileName;
		// Null data is replaced by an empty array, so data is never null.
		this.data = data == null ? new byte[0] : data;
		this.name = name;
		this.contentType = contentType;
	}
}
