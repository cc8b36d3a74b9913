/*
 * Loads the first page of list data for an action in the background and then presents it. The
 * constructor shows a progress dialog at once, and doInBackground fetches the list. onPostExecute
 * then either launches BaseActivity with the data as intent extras or, for a negative mode, builds
 * a view chosen by the action's view type and adds it to the given container. A failed status, or
 * a result with no banner or category items, shows the status message as an error instead.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.widget.RelativeLayout;

import cn.ralrotra.client2481274.BaseActivity;
import cn.ralrotra.client2481274.R;
import cn.ralrotra.client2481274.component.LayoutRelative;
import cn.ralrotra.client2481274.view.CListFullView;
import cn.ralrotra.client2481274.view.CListGalleryView;
import cn.ralrotra.client2481274.view.CListGridImgTxtView;
import cn.ralrotra.client2481274.view.CListGridView;
import cn.ralrotra.client2481274.view.CListMapView;
import cn.ralrotra.client2481274.view.CListView;
import cn.ralrotra.client2481274.view.CShakeView;

public final class ListLaunchTask extends AsyncTask
{
	private Context context;
	/**
	 * Written by loadData during the background step and read by onPostExecute, which ignores its
	 * own parameter and uses this field.
	 */
	private ListInfo result;
	private Intent intent;
	private ActionItem action;
	/**
	 * Mode 0 starts the activity and mode 1 starts it for a result. A negative mode embeds a view
	 * in the container, and values above 1 build the intent but launch nothing.
	 */
	private int mode;
	private InnerItem innerItem;
	/**
	 * container and params are used only when mode is negative.
	 */
	private LayoutRelative container;
	private RelativeLayout.LayoutParams params;
	private ContextHelper dialog;
	private String url;
	
	@Override
	protected final Object doInBackground(Object[] params)
	{
		return loadData();
	}
	
	@Override
	protected final void onPostExecute(Object result)
	{
		// A null result means loadData caught an exception and already reported it, so only the
		// progress dialog is dismissed.
		if (this.result != null)
		{
			// Success alone is not enough: a successful result with 0 banner items and 0 category
			// items still ends in the error branch.
			if (this.result.status.success && (this.result.bannerItems.size() > 0 || this.result.categoryItems.size() > 0))
			{
				if (mode >= 0)
				{
					intent = new Intent(context, BaseActivity.class);
					intent.putExtra("ListInfo", this.result);
					intent.putExtra("ActionItem", action);
					intent.putExtra("ZID", action.zid);
					intent.putExtra("ActionID", action.actionId);
					intent.putExtra("SourceID", action.sourceId);
					intent.putExtra("ActionParam", action.actionParam);
					intent.putExtra("InnerItem", innerItem);
					// Without keepHistory the launched activity is flagged to stay out of the back
					// stack.
					if (!action.keepHistory)
					{
						intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
					}
					if (mode == 0)
					{
						context.startActivity(intent);
					}
					else if (mode == 1)
					{
						((Activity)context).startActivityForResult(intent, 60234);
					}
				}
				else
				{
					// Each case creates its view, applies the shared layout params, initialises it
					// and adds it to the container. The casts mean that context must be a
					// BaseActivity here.
					switch (action.viewType)
					{
						case 1:
							CListGridView gridView = new CListGridView(context);
							gridView.setLayoutParams(params);
							gridView.init((BaseActivity)context, action, this.result);
							container.addView(gridView);
							break;
						case 2:
							CListGalleryView galleryView = new CListGalleryView(context);
							galleryView.setLayoutParams(params);
							galleryView.init((BaseActivity)context, action, this.result);
							container.addView(galleryView);
							break;
						case 3:
							CListGridImgTxtView gridImgTxtView = new CListGridImgTxtView(context);
							gridImgTxtView.setLayoutParams(params);
							gridImgTxtView.init((BaseActivity)context, action, this.result);
							container.addView(gridImgTxtView);
							break;
						case 4:
							CListFullView fullView = new CListFullView(context);
							fullView.setLayoutParams(params);
							fullView.init((BaseActivity)context, action, this.result);
							container.addView(fullView);
							break;
						// View types 5 and 6 and the default case all end up with a plain
						// CListView.
						case 5:
							CListView listView = new CListView(context);
							listView.setLayoutParams(params);
							listView.init((BaseActivity)context, action, this.result);
							container.addView(listView);
							break;
						case 6:
							CListView actionView = new CListView(context);
							actionView.setLayoutParams(params);
							actionView.init((BaseActivity)context, action, this.result);
							container.addView(actionView);
							break;
						case 10:
							// Type 10 uses the map view only when the enable_mapbar string
							// resource equals 1, and otherwise falls back to CListView. The map
							// view's init takes no action item.
							if (context.getString(R.string.enable_mapbar).equals("1"))
							{
								CListMapView mapView = new CListMapView(context);
								mapView.setLayoutParams(params);
								mapView.init((BaseActivity)context, this.result);
								container.addView(mapView);
							}
							else
							{
								CListView hotelView = new CListView(context);
								hotelView.setLayoutParams(params);
								hotelView.init((BaseActivity)context, action, this.result);
								container.addView(hotelView);
							}
							break;
						// Shake types 11, 12, 18 and 19 share CShakeView, which is initialised
						// without the loaded result.
						case 11:
						case 12:
						case 18:
						case 19:
							CShakeView shakeView = new CShakeView(context);
							shakeView.setLayoutParams(params);
							shakeView.init((BaseActivity)context, action);
							container.addView(shakeView);
							break;
						default:
							CListView defaultView = new CListView(context);
							defaultView.setLayoutParams(params);
							defaultView.init((BaseActivity)context, action, this.result);
							container.addView(defaultView);
					}
				}
			}
			else
				ActionHelper.showError((Activity)context, this.result.status.message, this.result.status);
		}
		// Dismissed on every path, including the null-result path where loadData has already
		// dismissed it once.
		dialog.dismiss();
		super.onPostExecute(result);
	}
	
	/**
	 * The progress dialog appears as soon as the task is constructed, before execute is called.
	 */
	public ListLaunchTask(Context context, ActionItem action, String url, int mode, InnerItem innerItem, LayoutRelative container, RelativeLayout.LayoutParams params)
	{
		this.context = context;
		this.action = action;
		this.mode = mode;
		this.innerItem = innerItem;
		this.container = container;
		this.params = params;
		this.url = url;
		dialog = ContextHelper.create(context);
		dialog.show();
	}
	
	/**
	 * Requests page 1 for the stored url with refresh mode off. On an exception the error is
	 * printed, the dialog is dismissed and the message is reported, and result stays null, which
	 * onPostExecute treats as nothing to show.
	 */
	private ListInfo loadData()
	{
		try
		{
			result = AppUtils.loadListInfo(context, action, url, 1, 0, false);
		}
		catch (Exception e)
		{
			e.printStackTrace();
			dialog.dismiss();
			ActionHelper.showError((Activity)context, e.getMessage(), null);
		}
		return result;
	}
}
