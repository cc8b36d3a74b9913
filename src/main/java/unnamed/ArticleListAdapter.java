/*
 * Builds the rows of a CListView's article list from a list of CategoryItem objects. Each row is
 * inflated from one layout and filled in one of two ways. A LoadMoreItem becomes a plain title
 * that loads the next page. Any other item shows its icon, its title and an action button whose
 * listener depends on how many actions the item has. The listeners it creates read this adapter's
 * listView and activity fields, which is why those fields are package-visible.
 */
package unnamed;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import cn.ralrotra.client2481274.BaseActivity;
import cn.ralrotra.client2481274.R;
import cn.ralrotra.client2481274.view.CListView;

import java.util.ArrayList;

public final class ArticleListAdapter extends ItemAdapter {
	final CListView listView;
	ArticleListAdapter(CListView listView, BaseActivity activity, AdapterOptions options, ArrayList ai) {
		super(activity, options, ai);
		this.listView = listView;
		// items keeps the caller's list reference, so later changes to that list show up in
		// getCount and getItemView.
		this.items = ai;
		this.layoutRes = R.layout.homepage_list_item;
		this.activity = activity;
		inflater = (LayoutInflater) this.activity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	BaseActivity activity;
	ArrayList items = null;
	private int layoutRes;
	private LayoutInflater inflater;

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position serves as the id, so an item's id shifts when an earlier item is removed.
		return position;
	}

	@SuppressWarnings("deprecation")
	@Override
	public View getItemView(int position, View convertView, ViewGroup parent) {
		View rowView;
		int layoutRes = this.layoutRes;
		CategoryItem content;
		rowView = convertView;
		// A recycled row keeps its old listeners and visibility until the branches below overwrite
		// them.
		if (convertView == null) {
			rowView = inflater.inflate(layoutRes, parent, false);
		}
		content = (CategoryItem) items.get(position);
		// A null entry returns the row unchanged, still showing whatever it last displayed.
		if (content == null)
			return rowView;
		
		// New touch and click listeners are attached on every bind, replacing those of the row's
		// previous item.
		rowView.setOnTouchListener(new RowTouchListener(this));
		
		rowView.setBackgroundColor(rowView.getResources().getColor(R.color.cl_10));
		if (content instanceof LoadMoreItem) {
			// While the list is refreshing, the load-more row is returned without being filled in.
			if (CListView.isRefresh(listView)) return rowView;
			TextView titleView = (TextView) rowView.findViewById(R.id.ArticleTitleTextView);
			titleView.setVisibility(View.VISIBLE);
			titleView.setText(Html.fromHtml(content.text));
			titleView.setMinLines(2);
			rowView.findViewById(R.id.ArticleTimeTextView).setVisibility(View.GONE);
			rowView.findViewById(R.id.ArticleSourceTextView).setVisibility(View.GONE);
			rowView.findViewById(R.id.ListIconImageView).setVisibility(View.GONE);
			rowView.findViewById(R.id.ListActionButton).setVisibility(View.GONE);
			rowView.setOnClickListener(new LoadMoreClickListener(this));
		} else {
			rowView.setClickable(true);
			rowView.setOnClickListener(new LoadCategoryListener(this, content));
			ImageView icon = (ImageView) rowView.findViewById(R.id.ListIconImageView);
			// An empty imageUrl hides the icon. Otherwise the URL goes through
			// AppUtils.buildImageUrl with 0, 0, and the result is handed to the activity's image
			// loader along with activity.defaultImage.
			if (!content.imageUrl.equals("")) {
				icon.setVisibility(View.VISIBLE);
				icon.setMinimumWidth(60);
				icon.setMinimumHeight(60);
				activity.imageLoader.loadImage(activity, AppUtils.buildImageUrl(activity, content.imageUrl, 0, 0), 
						icon, activity.defaultImage, 0, 0, null, 0);	
			} else{
				icon.setVisibility(View.GONE);
			}
			
			TextView titleView = (TextView) rowView.findViewById(R.id.ArticleTitleTextView);
			// The title is parsed as HTML, and an empty title hides the view.
			if (!content.text.equals("")) {
				titleView.setVisibility(View.VISIBLE);
				titleView.setText(Html.fromHtml(content.text));
				titleView.setMinLines(2);
			} else {
				titleView.setVisibility(View.GONE);
			}
			rowView.findViewById(R.id.ArticleTimeTextView).setVisibility(View.GONE);
			Button actionButton = (Button) rowView.findViewById(R.id.ListActionButton);
			// With two or more actions the button shows ">>" and opens ActionListListener. With
			// exactly one it shows that action's title and runs it directly. With none the button
			// is hidden.
			if (content.actions.size() > 1) {
				actionButton.setVisibility(View.VISIBLE);
				actionButton.setText(">>");
				actionButton.setOnClickListener(new ActionListListener(this, content));
			} else if (content.actions.size() == 1) {
				actionButton.setVisibility(View.VISIBLE);
				actionButton.setText(content.actions.get(0).title);
				actionButton.setOnClickListener(new ActionButtonListener(this, content));
			} else {
				actionButton.setVisibility(View.GONE);
			}
		}

		return rowView;
	}
}
