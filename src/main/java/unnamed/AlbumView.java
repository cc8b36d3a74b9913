/*
 * Builds the album screen: it reads the piclist extra into the activity and adds a centered title
 * above a Gallery. It rewrites the title with the position whenever the selection changes. The
 * names, title view, gallery and adapter are kept on the activity through its static setters.
 * AlbumAdapter and AlbumSwipeListener read them back from there.
 */
package unnamed;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Gallery;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.ralrotra.client2481274.AlbumActivity;

/**
 * 相册视图：图片（piclist）的画廊，上方为当前图片的标题（第几张/共几张）
 */
public final class AlbumView extends LinearLayout implements AdapterView.OnItemSelectedListener {
	private AlbumActivity activity;

	public AlbumView(AlbumActivity activity, Context context) {
		super(context);
		this.activity = activity;
		setOrientation(VERTICAL);
		String[] names = activity.getIntent().getStringArrayExtra("piclist");
		// A missing extra becomes an empty array, so the adapter's count and getItem never see
		// null.
		AlbumActivity.setImageNames(activity, names != null ? names : new String[0]);
		TextView titleView = AlbumActivity.setTitleView(activity, new TextView(context));
		titleView.setGravity(Gravity.CENTER);
		titleView.setPadding(0, 8, 0, 8);
		addView(titleView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		Gallery gallery = AlbumActivity.setGallery(activity, new Gallery(context));
		gallery.setAdapter(AlbumActivity.setAdapter(activity, new AlbumAdapter(activity)));
		// Selection changes call onItemSelected, which is what fills the title text.
		gallery.setOnItemSelectedListener(this);
		addView(gallery, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		// Example: position 0 with 5 names shows "1/5".
		AlbumActivity.getTitleView(activity).setText((position + 1) + "/" + AlbumActivity.getImageNames(activity).length);
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
	}
}
