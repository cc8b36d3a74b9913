/*
 * Shows the device's images as a multi-choice list, newest first. When a cover photo comes in the
 * intent, the list holds only that cover's album bucket; otherwise it holds all external images.
 * Photos already listed in the SelectedPics extra start checked. Pressing OK finishes the activity
 * with RESULT_PICKED and a new SelectedPics list. That list holds each checked photo, plus any
 * earlier pick whose progress is 100, with one ADD item at the end. The photos field and the
 * adapter's names list share indices, and both check loops rely on that.
 */
package cn.ralrotra.client2481274.view;

import android.content.Intent;
import android.database.Cursor;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import java.util.ArrayList;

import cn.ralrotra.client2481274.BaseActivity;
import cn.ralrotra.client2481274.R;
import unnamed.ActionItem;
import unnamed.PhotoItem;

/**
 * 评价的照片选择（动作200007）：评价页带着相册的封面（CoverInfo，没有时为全部图片）和已选的照片（SelectedPics）打开；
 * 勾选后“确定”把选中的照片（已上传的一直留着）和末尾的添加项作为结果交回
 */
public final class WeShopPhotoPickView extends LinearLayout {
	/**
	 * 选好照片的结果码，评价页的EvaluationActivityResultListener只认它
	 */
	public static final int RESULT_PICKED = 50000;

	/**
	 * Filled in cursor order, so index i is also row i of the list; it must stay in step with
	 * names.
	 */
	private final ArrayList<PhotoItem> photos = new ArrayList<PhotoItem>();

	public WeShopPhotoPickView(final BaseActivity activity, ActionItem action) {
		super(activity);
		PhotoItem cover = (PhotoItem) activity.getIntent().getSerializableExtra("CoverInfo");
		ArrayList<PhotoItem> picked = activity.getIntent().getParcelableArrayListExtra("SelectedPics");
		// A missing extra becomes an empty list, so find can always scan it.
		final ArrayList<PhotoItem> selected = picked == null ? new ArrayList<PhotoItem>() : picked;
		final ListView listView = new ListView(activity);
		listView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
		// Column 0 is the id and column 1 the display name, as read below. With a cover, only rows
		// whose BUCKET_ID equals cover.album are returned.
		Cursor cursor = activity.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[] { MediaStore.Images.Media._ID,
				MediaStore.Images.Media.DISPLAY_NAME }, cover == null ? null : MediaStore.Images.Media.BUCKET_ID + "=?",
				cover == null ? null : new String[] { cover.album }, MediaStore.Images.Media.DATE_MODIFIED + " DESC");
		ArrayList<String> names = new ArrayList<String>();
		// A null cursor leaves both lists empty, giving a picker with no rows and only the OK
		// button.
		while (cursor != null && cursor.moveToNext()) {
			PhotoItem photo = new PhotoItem(cursor.getLong(0), PhotoItem.PHOTO);
			photo.name = cursor.getString(1);
			photos.add(photo);
			names.add(photo.name);
		}
		if (cursor != null) {
			cursor.close();
		}
		listView.setAdapter(new ArrayAdapter<String>(activity, android.R.layout.simple_list_item_multiple_choice, names));
		// Runs after setAdapter so the check states land on rows that exist.
		for (int i = 0; i < photos.size(); i++) {
			listView.setItemChecked(i, find(selected, photos.get(i).id) != null);
		}
		Button ok = new Button(activity);
		ok.setText(R.string.ok);
		ok.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				ArrayList<PhotoItem> result = new ArrayList<PhotoItem>();
				for (int i = 0; i < photos.size(); i++) {
					PhotoItem old = find(selected, photos.get(i).id);
					// Example: a photo picked earlier with progress 100 is kept even if it is
					// unchecked now; one with progress 40 is dropped once unchecked.
					if (listView.isItemChecked(i) || old != null && old.progress == 100) {
						// When an earlier pick exists, that same PhotoItem object is returned, so
						// its progress and other fields come back as they were.
						result.add(old != null ? old : photos.get(i));
					}
				}
				// The ADD placeholder always goes last, after every photo.
				result.add(new PhotoItem(0, PhotoItem.ADD));
				activity.setResult(RESULT_PICKED, new Intent().putParcelableArrayListExtra("SelectedPics", result));
				activity.finish();
			}
		});
		activity.createBaseLayout(cover == null ? action.title : cover.name, ok);
		addView(listView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}

	/**
	 * Linear scan that returns the first item of type PHOTO with this id, or null. Items of other
	 * types, such as the ADD placeholder, never match.
	 */
	private static PhotoItem find(ArrayList<PhotoItem> items, long id) {
		for (PhotoItem item : items) {
			if (item.type == PhotoItem.PHOTO && item.id == id) {
				return item;
			}
		}
		return null;
	}
}
