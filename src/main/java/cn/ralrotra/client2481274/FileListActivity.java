/*
 * Shows a list of files inside the inherited content area through a FileListView. showFiles fills
 * that list with a heading row followed by the path of each file.
 */
package cn.ralrotra.client2481274;

import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.util.ArrayList;

import unnamed.FileListAdapter;
import unnamed.FileListView;

public class FileListActivity extends BaseActivity {
	public ListView listView;
	public TextView subtitleView;
	private ArrayList items = null;	

	public static ArrayList getItems(FileListActivity fileListActivity) {
		return fileListActivity.items;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		contentLayout.removeAllViews();
		FileListView fileListView = new FileListView(this, this);
		contentLayout.addView(fileListView);
	}

public static void showFiles(FileListActivity fileListActivity, String subtitle, File[] filelist) {
	// listView and subtitleView must already be set. If they are not, or filelist is null, the
	// exception's message is shown as a long toast and no new adapter is set.
	try {
		fileListActivity.subtitleView.setText(subtitle);

		// A new list is built on each call with the subtitle as its first row, so three files give
		// four items.
		fileListActivity.items = new ArrayList();
		fileListActivity.items.add(subtitle);
		for (File file : filelist) {
			fileListActivity.items.add(file.getPath());
		}
		fileListActivity.listView.setAdapter(new FileListAdapter(fileListActivity, fileListActivity, fileListActivity.items));
		} catch (Exception e) {
			Toast.makeText(fileListActivity, e.getMessage(), Toast.LENGTH_LONG).show();
		}
	}
}
