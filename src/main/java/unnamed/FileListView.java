/*
 * Builds the file picker screen and fills it. The constructor creates the subtitle and list views,
 * stores them in the activity's fields, and opens the external storage root. showFolder lists a
 * folder, sorts it, and hands the path and files to the activity.
 */
package unnamed;

import android.content.Context;
import android.os.Environment;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import cn.ralrotra.client2481274.FileListActivity;
import cn.ralrotra.client2481274.R;

import java.io.File;
import java.util.Arrays;

/**
 * 文件列表视图：当前文件夹的路径和其中的文件，从存储卡的根开始
 */
public final class FileListView extends LinearLayout {
	public FileListView(FileListActivity activity, Context context) {
		super(context);
		setOrientation(VERTICAL);
		activity.subtitleView = new TextView(context);
		activity.subtitleView.setPadding(16, 8, 16, 8);
		addView(activity.subtitleView);
		activity.listView = new ListView(context);
		addView(activity.listView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		showFolder(activity, Environment.getExternalStorageDirectory());
	}

	/**
	 * 列出文件夹；读不了的（没有权限或已不在）提示
	 */
	public static void showFolder(FileListActivity activity, File folder) {
		File[] files = folder.listFiles();
		// listFiles returns null when the path is not a readable folder; the toast names the path,
		// and the current listing stays as it was.
		if (files == null) {
			Toast.makeText(activity, activity.getString(R.string.folder_unreadable) + folder.getPath(), Toast.LENGTH_LONG).show();
			return;
		}
		// File ordering compares path names, so folders and files are mixed together in name
		// order.
		Arrays.sort(files);
		FileListActivity.showFiles(activity, folder.getPath(), files);
	}
}
