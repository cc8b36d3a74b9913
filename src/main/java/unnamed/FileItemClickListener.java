/*
 * Handles a tap on a file row by looking up the path stored at the row's position in the
 * activity's list.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import cn.ralrotra.client2481274.FileListActivity;

import java.io.File;

/**
 * 文件列表的一行：第一行回到上一级，文件夹打开，文件作为结果返回
 */
public final class FileItemClickListener implements View.OnClickListener {
	private FileListAdapter adapter;
	private int position;

	public FileItemClickListener(FileListAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View view) {
		String path = (String) FileListActivity.getItems(adapter.activity).get(position);
		// Row 0 stands for going up, so its parent folder is used; when the path has no parent,
		// the tap does nothing.
		File file = position == 0 ? new File(path).getParentFile() : new File(path);
		if (file == null) {
			return;
		}
		if (file.isFile()) {
			adapter.activity.setResult(Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
			adapter.activity.finish();
		} else {
			// Anything that is not a regular file, including a path that no longer exists, goes to
			// showFolder, which shows a toast if the path cannot be listed.
			FileListView.showFolder(adapter.activity, file);
		}
	}
}
