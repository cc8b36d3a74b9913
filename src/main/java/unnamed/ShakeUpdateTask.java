/*
 * Fills the shake result panel from the view's current item, then reveals it and clears the
 * loading flag. The view type picks one layout: 11 shop, 12 post, 18 photo, or 19 image only. Each
 * case loads its images through the activity's image loader, sets its texts and attaches a click
 * listener that runs the item's first action. With no current item nothing changes and the loading
 * flag stays set.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client2481274.R;
import cn.ralrotra.client2481274.view.CShakeView;

public final class ShakeUpdateTask implements Runnable
{
	final CShakeView view;
	
	public ShakeUpdateTask(CShakeView view)
	{
		this.view = view;
	}
	
	@Override
	public final void run()
	{
		if (CShakeView.getItem(view) != null)
		{
			switch (CShakeView.getViewType(view))
			{
				case 11:
					// The shop image is requested as a square at the view's image size, with the
					// activity's default image shown until it loads.
					CShakeView.getActivity(view).imageLoader.loadImage(CShakeView.getActivity(view), AppUtils.buildImageUrl(CShakeView.getActivity(view), CShakeView.getItem(view).content.shop.imageUrl, CShakeView.getImageSize(view), CShakeView.getImageSize(view)), CShakeView.getShopImage(view), CShakeView.getActivity(view).defaultImage, 0, 0, null, 0);
					CShakeView.getShopName(view).setText(CShakeView.getItem(view).content.shop.name);
					// The detail line is the label_shake_shops string followed directly by the
					// shop's detail text, with no separator added.
					CShakeView.getShopDetail(view).setText(CShakeView.getActivity(view).getString(R.string.label_shake_shops) + CShakeView.getItem(view).content.shop.detail);
					// A new listener is attached on each update, and it reads the view's item when
					// tapped rather than when attached.
					CShakeView.getShopPanel(view).setOnClickListener(new ShakeShopClickListener(this));
				    break;
				case 12:
					// The avatar uses one side length, 32 dp converted to pixels by BitmapUtil,
					// for both width and height, and falls back to the activity's default icon
					// rather than the default image.
					int thumbSize = BitmapUtil.dipToPx(CShakeView.getActivity(view), 32f);
					CShakeView.getActivity(view).imageLoader.loadImage(CShakeView.getActivity(view), AppUtils.buildImageUrl(CShakeView.getActivity(view), CShakeView.getItem(view).content.post.avatarUrl, thumbSize, thumbSize), CShakeView.getAvatarImage(view), CShakeView.getActivity(view).defaultIcon, 0, 0, null, 0);
					// The author is shown with a trailing colon; for example, author "guest"
					// appears as "guest:".
					CShakeView.getAuthorText(view).setText(CShakeView.getItem(view).content.post.author + ":");
					CShakeView.getContentText(view).setText(CShakeView.getItem(view).content.post.text);
					// An empty picture URL hides the picture with GONE so it takes no space;
					// otherwise the picture is made visible and loaded at the view's image size.
					if (!CShakeView.getItem(view).content.post.pictureUrl.equals(""))
					{
						CShakeView.getPictureImage(view).setVisibility(View.VISIBLE);
						CShakeView.getActivity(view).imageLoader.loadImage(CShakeView.getActivity(view), AppUtils.buildImageUrl(CShakeView.getActivity(view), CShakeView.getItem(view).content.post.pictureUrl, CShakeView.getImageSize(view), CShakeView.getImageSize(view)), CShakeView.getPictureImage(view), CShakeView.getActivity(view).defaultImage, 0, 0, null, 0);
					}
					else
					{
						CShakeView.getPictureImage(view).setVisibility(View.GONE);
					}
					CShakeView.getPostPanel(view).setOnClickListener(new ShakePostClickListener(this));
					break;
				case 18:
					CShakeView.getActivity(view).imageLoader.loadImage(CShakeView.getActivity(view), AppUtils.buildImageUrl(CShakeView.getActivity(view), CShakeView.getItem(view).content.photo.imageUrl, CShakeView.getImageSize(view), CShakeView.getImageSize(view)), CShakeView.getPhotoImage(view), CShakeView.getActivity(view).defaultImage, 0, 0, null, 0);
					CShakeView.getPhotoTitle(view).setText(CShakeView.getItem(view).content.photo.title);
					// A checked photo gets the highlighted tick icon and an unchecked one the
					// normal icon, so a reused view never keeps the previous item's state.
					if (CShakeView.getItem(view).content.photo.checked)
						CShakeView.getCheckIcon(view).setImageResource(R.drawable.icon_ok_highlight);
					else
						CShakeView.getCheckIcon(view).setImageResource(R.drawable.icon_ok_normal);
					CShakeView.getPhotoDescription(view).setText(CShakeView.getItem(view).content.photo.description);
					CShakeView.getPhotoExtra(view).setText(CShakeView.getItem(view).content.photo.extra);
					CShakeView.getPhotoPanel(view).setOnClickListener(new ShakePhotoClickListener(this));
					break;
				case 19:
					// The image-only layout reads its picture from the post content's picture URL.
					CShakeView.getActivity(view).imageLoader.loadImage(CShakeView.getActivity(view), AppUtils.buildImageUrl(CShakeView.getActivity(view), CShakeView.getItem(view).content.post.pictureUrl, CShakeView.getImageSize(view), CShakeView.getImageSize(view)), CShakeView.getImageOnlyView(view), CShakeView.getActivity(view).defaultImage, 0, 0, null, 0);
					CShakeView.getImageOnlyPanel(view).setOnClickListener(new ShakeImageClickListener(this));
					break;
			}
			
			// Runs after every case, including a view type no case matches, which reveals the
			// panel with its contents unchanged.
			CShakeView.getResultPanel(view).setVisibility(View.VISIBLE);
			CShakeView.setLoading(view, false);
		}
	}
}
