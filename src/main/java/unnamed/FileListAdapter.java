/*
 * Adapts a list of file entries for display in the file browser's list view. Each row is striped
 * by position, gets touch and click listeners that carry its position, and shows either a
 * parent-directory entry at position 0, a folder, or a file with its modified time and size. The
 * row content comes from the path strings in FileListActivity.getItems rather than from the
 * adapter's own items, which only decide the count, getItem and whether a row is filled.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.ralrotra.client2481274.FileListActivity;
import cn.ralrotra.client2481274.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

/**
 * 文件列表适配器
 *
 */
public final class FileListAdapter extends BaseAdapter {
	/**
	 * 活动类
	 */
	final FileListActivity activity;

	/**
	 * 文件列表
	 */
	private ArrayList items;

	/**
	 * 布局ID
	 */
	private int layoutId;

	/**
	 * 布局转储器
	 */
	private LayoutInflater inflater;
	
	/**
	 * 构造方法
	 * @param activity
	 * 活动类
	 * @param context
	 * 上下文
	 * @param items
	 * 文件列表
	 */
	public FileListAdapter(FileListActivity activity, Context context, ArrayList items) {
		// The activity is needed later so getView can read the current path list and the click and
		// touch listeners can refer back to it.
		this.activity = activity;
		this.initialize(activity, context, items);
	}
	
	/**
	 * 初始化适配器
	 * @param activity
	 * 活动类
	 * @param context
	 * 上下文
	 * @param items
	 * 文件列表
	 */
	private void initialize(FileListActivity activity, Context context, ArrayList items) {
		this.items = items;
		this.layoutId = R.layout.file_list_item;
		// The inflater is fetched once here so it can be reused for every new row.
		this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE); 
	}

	@Override
	public final int getCount() {
		return this.items.size();
	}

	@Override
	public final Object getItem(int position) {
		return this.items.get(position);
	}
    
    @Override
    public final long getItemId(int position) {
        // The row id is just the position, so an id belongs to a place in the list rather than to
        // a file.
        return position;
    }

	@Override
	@SuppressWarnings("rawtypes")
	public final View getView(int position, View convertView, ViewGroup parent) {
		int layoutId = this.layoutId;
		View view;
		
		// A recycled convertView is reused instead of inflating a new row. The code below then
		// sets background, icon, text and detail visibility on each pass, so leftover values from
		// the row's previous use are replaced; odd positions get item_background and even ones
		// item_background_alt.
		if(convertView == null) {
			// Passing the parent with attachToRoot false applies the parent's layout parameters
			// while leaving ListView to add the row itself.
			view = this.inflater.inflate(layoutId, parent, false);
		} else {
			view = convertView;
        }
		
		//仅当该项存在时显示
		if (this.items.get(position) != null) {

			//偶数或奇数
			if (position % 2 == 1) view.setBackgroundColor(view.getResources().getColor(R.color.item_background));
			else view.setBackgroundColor(view.getResources().getColor(R.color.item_background_alt));

			// A fresh listener is made on each bind, so the position it holds always matches the
			// row being shown.
			view.setOnTouchListener(new FileItemTouchListener(this, position));
			
			//文件名
			TextView nameView = ((TextView) view.findViewById(R.id.lv_file_item_name));
			//显示文件名
			nameView.setVisibility(View.VISIBLE);
			
			// Position 0 is always drawn as the parent-directory entry; every other position is
			// read as a path string.
			if (position > 0) {
				File item = new File((String) FileListActivity.getItems(this.activity).get(position));
				if (item.isDirectory()) {
					//图标
					ImageView imv = (ImageView) view.findViewById(R.id.lv_file_item_image);
					imv.setImageDrawable(view.getResources().getDrawable(R.drawable.file_icon_folder));
					// Folders hide the detail line; without this, a recycled row last used for a
					// file would still show that file's date and size.
					view.findViewById(R.id.lv_file_item_detail).setVisibility(View.GONE);
				} else {
					//图标
					ImageView imv = (ImageView) view.findViewById(R.id.lv_file_item_image);
					imv.setImageDrawable(view.getResources().getDrawable(R.drawable.file_icon_file));
					TextView tv = ((TextView) view.findViewById(R.id.lv_file_item_detail));
					Date lastModified = new Date(item.lastModified());
					Calendar cl = Calendar.getInstance();
					// The Calendar uses the default time zone and locale, so the time shown is
					// local time.
					cl.setTime(lastModified);
					
					// Calendar的月份从0开始
					String detail = String.format("%1$4d-%2$02d-%3$02d %4$02d:%5$02d", cl.get(Calendar.YEAR), cl.get(Calendar.MONTH) + 1, cl.get(Calendar.DAY_OF_MONTH), cl.get(Calendar.HOUR_OF_DAY), cl.get(Calendar.MINUTE));
					long length = item.length();
					String lengthString = "";
					// Sizes are truncated to whole units: 1023 shows in bytes, 1536 shows as 1KB,
					// and 5,242,879 shows as 4MB, since 5,242,879 / 1024 / 1024 is about 4.99.
					if (length < 1024) {
						lengthString = String.format("%d字节", length);
					} else if (length >= 1024 && length < 1024 * 1024) {
						lengthString = String.format("%dKB", length / 1024);
					} else if (length >= 1024 * 1024) {
						lengthString = String.format("%dMB", length / 1024 / 1024);
					}
					// The detail reads as year-month-day hour:minute, then four spaces, then the
					// size.
					detail += "    " + lengthString;
					
					tv.setText(detail);
	
					//显示内容
					tv.setVisibility(View.VISIBLE);
        		}
				
				//赋值
				nameView.setText(item.getName());
			} else {
				//上级目录图标
				ImageView imv = (ImageView) view.findViewById(R.id.lv_file_item_image);
				imv.setImageDrawable(view.getResources().getDrawable(R.drawable.file_icon_parent));
				
				//赋值
				nameView.setText(R.string.file_parent_dir);
				// The parent entry hides the detail line for the same recycling reason as folders.
				view.findViewById(R.id.lv_file_item_detail).setVisibility(View.GONE);
			}
			
			//最少显示2行
			nameView.setMinLines(2);
			
			//隐藏不需要的视图
			view.findViewById(R.id.lv_file_item_map).setVisibility(View.GONE);
			
        	//设置点击事件
			view.setOnClickListener(new FileItemClickListener(this, position));
		}
		return view;
	}
}
