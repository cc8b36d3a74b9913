/*
 * Photo grid cell or album cover model that can be passed as a Parcelable or a Serializable; type
 * is one of PHOTO, COVER or ADD.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * 评价的照片格子中的一项，或相册的封面（CoverInfo）
 */
public final class PhotoItem implements Parcelable, Serializable {
	/**
	 * 照片
	 */
	public static final int PHOTO = 1;
	/**
	 * 相册的封面
	 */
	public static final int COVER = 2;
	/**
	 * 添加照片的格子
	 */
	public static final int ADD = 3;

	/**
	 * 图库中图片的编号
	 */
	public long id;
	public int type;
	/**
	 * 上传的百分比，100为已上传
	 */
	public int progress;
	/**
	 * 不为0时可删除
	 */
	public int deletable = 1;
	/**
	 * 相册的编号和名称（封面），照片的文件名
	 */
	public String album = "";
	public String name = "";

	/**
	 * progress starts at 0 and deletable at 1 until they are set later.
	 */
	public PhotoItem(long id, int type) {
		this.id = id;
		this.type = type;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel out, int flags) {
		// The write order id, type, progress, deletable, album, name must match createFromParcel
		// exactly, so any new field has to be added in both places.
		out.writeLong(id);
		out.writeInt(type);
		out.writeInt(progress);
		out.writeInt(deletable);
		out.writeString(album);
		out.writeString(name);
	}

	public static final Parcelable.Creator<PhotoItem> CREATOR = new Parcelable.Creator<PhotoItem>() {
		@Override
		public PhotoItem createFromParcel(Parcel in) {
			// Java evaluates the arguments left to right, so readLong and readInt consume id and
			// type in the order they were written.
			PhotoItem item = new PhotoItem(in.readLong(), in.readInt());
			item.progress = in.readInt();
			item.deletable = in.readInt();
			item.album = in.readString();
			item.name = in.readString();
			return item;
		}

		@Override
		public PhotoItem[] newArray(int size) {
			return new PhotoItem[size];
		}
	};
}
