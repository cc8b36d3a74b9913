/*
 * Shared base for adapters over one ArrayList. Count and items come from the list, the id is the
 * position, and the final getView delegates to the subclass's getItemView. Subclasses fill rows
 * with bindRow and attach clicks with openOnClick.
 */
package unnamed;

import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.ralrotra.client2481274.BaseActivity;
import cn.ralrotra.client2481274.R;

import java.util.ArrayList;

/**
 * 列表项适配器的基类：行视图由子类的getItemView生成
 */
public abstract class ItemAdapter extends BaseAdapter {
	final BaseActivity context;
	final AdapterOptions options;
	ArrayList items;

	ItemAdapter(BaseActivity context, AdapterOptions options, ArrayList items) {
		this.context = context;
		this.options = options;
		this.items = items;
	}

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
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		return getItemView(position, convertView, parent);
	}

	public abstract View getItemView(int position, View convertView, ViewGroup parent);

	/**
	 * 列表行：图标、标题和副标题，为空的隐藏；动作按钮先隐藏
	 */
	final View bindRow(View row, ViewGroup parent, String imageUrl, String title, String subtitle) {
		if (row == null) {
			// A recycled row is reused. Only a null row is inflated, and it is not attached to the
			// parent.
			row = LayoutInflater.from(context).inflate(R.layout.homepage_list_item, parent, false);
		}
		ImageView icon = (ImageView) row.findViewById(R.id.ListIconImageView);
		// imageUrl and both texts must not be null. An empty imageUrl hides the icon and skips
		// loading.
		icon.setVisibility(imageUrl.equals("") ? View.GONE : View.VISIBLE);
		if (!imageUrl.equals("")) {
			// The URL is sized with options.imageSize for both width and height. The activity's
			// default image shows until the download arrives.
			context.imageLoader.loadImage(context, AppUtils.buildImageUrl(context, imageUrl, options.imageSize, options.imageSize),
					icon, context.defaultImage, 0, 0, null, 0);
		}
		showText((TextView) row.findViewById(R.id.ArticleTitleTextView), title);
		showText((TextView) row.findViewById(R.id.ArticleTimeTextView), subtitle);
		row.findViewById(R.id.ArticleSourceTextView).setVisibility(View.GONE);
		// The source line and action button are always hidden here. A subclass that uses them must
		// make them visible again after this call.
		row.findViewById(R.id.ListActionButton).setVisibility(View.GONE);
		return row;
	}

	/**
	 * 点击行时执行项的第一个动作
	 */
	final void openOnClick(View row, final ArrayList<ActionItem> actions) {
		// An empty action list sets a null listener, which clears any listener left on a recycled
		// row.
		row.setOnClickListener(actions.isEmpty() ? null : new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ActionHelper.runAction(context, actions.get(0), null);
			}
		});
	}

	private static void showText(TextView view, String text) {
		view.setVisibility(text.equals("") ? View.GONE : View.VISIBLE);
		// The text is parsed as HTML, so markup in titles and subtitles is rendered.
		view.setText(Html.fromHtml(text));
	}
}
