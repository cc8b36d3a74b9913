/*
 * Fills the main screen from main's settings. With no HTML and no module page, it shows the menu
 * as an icon grid or a small-row list. Otherwise it loads the HTML into the web view or builds the
 * module page. It then sizes and wires the bottom menu grid, and creates its adapter and a
 * LoginCheckTask only on the first run. Finally it marks content as loaded and clears main's
 * loading state. Because it changes views, it has to run on the UI thread.
 */
package unnamed;

import android.os.AsyncTask;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.TextView;

import cn.ralrotra.client2481274.MyApplication;
import cn.ralrotra.client2481274.R;
import cn.ralrotra.client2481274.main;


public final class LoadContentRunnable implements Runnable {
	public LoadContentRunnable(final main mInstance) {
		this.mInstance = mInstance;
	}

	public final void run() {
		Boolean isShowBanner = false;
		// Native list mode applies only when the HTML string is empty and no module page is set.
		// html must not be null, since equals is called on it.
		if ((main.getSettings(this.mInstance).html.equals(""))
				&& (main.getSettings(this.mInstance).modulePage == null)) {
			// listStyle 0 uses the icon grid with image and text. Any other value uses the list
			// panel, which also fills a comment line.
			if (main.getSettings(this.mInstance).listStyle == 0) {
				final SimpleListAdapter mMainListAdapter = new SimpleListAdapter(
						this.mInstance, main.getListData(this.mInstance),
						R.layout.panellist, new String[] { "ItemImage",
								"ItemText" }, new int[] { R.id.panel_icon,
								R.id.panel_text });
				main.getListPanel(this.mInstance).setVisibility(View.GONE);
				main.getIconPanel(this.mInstance).setVisibility(View.VISIBLE);
				main.getIconPanel(this.mInstance).setAdapter(mMainListAdapter);
				main.getIconPanel(this.mInstance).setOnItemClickListener(
						new MainItemClickListener(this.mInstance));
			} else {
				final SimpleListAdapter mMainListAdapter2 = new SimpleListAdapter(
						this.mInstance, main.getListData(this.mInstance),
						R.layout.panellistsmall, new String[] { "ItemImage",
								"ItemText", "ItemComment" }, new int[] {
								R.id.panel_small_icon, R.id.item_title, R.id.ItemComment });
				main.getIconPanel(this.mInstance).setVisibility(View.GONE);
				main.getListPanel(this.mInstance).setVisibility(View.VISIBLE);
				main.getListPanel(this.mInstance).setAdapter(mMainListAdapter2);
				main.getListPanel(this.mInstance).setOnItemClickListener(
						new MainItemClickListener(this.mInstance));
			}
		} else {
			((TextView) this.mInstance.findViewById(R.id.loadingText))
					.setText(R.string.isLoadingWebPage);
			// HTML takes precedence when both HTML and a module page are set. The app base URL is
			// passed so that relative links in the HTML resolve against it.
			if (!main.getSettings(this.mInstance).html.equals("")) {
				main.getWebView(this.mInstance).loadDataWithBaseURL(
						AppConfig.getBaseUrl(this.mInstance, ""),
						main.getSettings(this.mInstance).html, "text/html", "utf-8", "");
			} else {
				// A background colour of 0 counts as unset and leaves the layout's colour
				// unchanged.
				if (main.getSettings(this.mInstance).modulePage.backgroundColor != 0) {
					main.getModuleLayout(this.mInstance).setBackgroundColor(
							main.getSettings(this.mInstance).modulePage.backgroundColor);
				}
				// The background image is loaded by a separate task, so it can appear after the
				// page itself.
				if (main.getSettings(this.mInstance).modulePage.backgroundImage != null
						&& !main.getSettings(this.mInstance).modulePage.backgroundImage.equals("")) {
					new BackgroundImageTask(this.mInstance, main.getModuleLayout(this.mInstance),
							main.getSettings(this.mInstance).modulePage.backgroundImage)
							.start(new Object[0]);
				}
				AppUtils.log("addModulePage           2");
				// The page is revealed, and the loading panel hidden, only when addModulePage
				// reports success. On failure those views keep their current state.
				if (main.getModuleBuilder(this.mInstance).addModulePage(
						main.getSettings(this.mInstance).modulePage, null)) {
					main.getModuleLayout(this.mInstance).setVisibility(
							View.VISIBLE);
					this.mInstance.findViewById(R.id.MainPanelBanner)
							.setVisibility(View.GONE);
					this.mInstance.findViewById(R.id.main_loading_panel).setVisibility(
							View.GONE);
					this.mInstance.findViewById(R.id.mainbtn1).setVisibility(
							View.VISIBLE);
					this.mInstance.findViewById(R.id.mainbtn2)
							.setVisibility(View.VISIBLE);

					main.setContentLoaded(true);
					main.setLoading(this.mInstance, false);
				}
			}
			// This is set for both web and module content, so the title-bar reset near the end is
			// skipped in both cases.
			isShowBanner = true;
		}
		// The grid gets one column per bottom item. When there are none, the grid is hidden
		// instead.
		if (main.getBottomItems(this.mInstance).size() > 0) {
			main.getBottomGrid(this.mInstance).setNumColumns(
					main.getBottomItems(this.mInstance).size());
			this.mInstance.getWindowManager().getDefaultDisplay().getWidth();
			main.getBottomItems(this.mInstance).size();
			final DisplayMetrics metrics = new DisplayMetrics();
			this.mInstance.getWindowManager().getDefaultDisplay().getMetrics(metrics);
			// column width depends on the screen width
			final int n = metrics.widthPixels;
			int columnWidth;
			// For example, a 480-pixel-wide screen gives (480 - 40) / 4 = 110. A width of 320 or
			// less gives 60, and anything above 480 gives 120.
			if (n <= 320) {
				columnWidth = 60;
			} else if (n <= 480) {
				columnWidth = (n - 40) / 4;
			} else {
				columnWidth = 60 * 2;
			}
			main.getBottomGrid(this.mInstance).setColumnWidth(columnWidth);
			// The adapter, click listener and login check task are created only while no bottom
			// adapter exists. Later runs reuse them and only reset the column count and width.
			if (main.getBottomAdapter(this.mInstance) == null) {
				main.setBottomAdapter(
						this.mInstance,
						new BottomMenuAdapter(this.mInstance,
								this.mInstance, main.getBottomItems(this.mInstance)));
				main.getBottomGrid(this.mInstance).setAdapter(
						main.getBottomAdapter(this.mInstance));
				main.getBottomGrid(this.mInstance).setOnItemClickListener(
						new MainItemClickListener(this.mInstance));
				main.setLoginCheckTask(
						this.mInstance,
						new LoginCheckTask(this.mInstance, null,
								MyApplication.autoLoadDetail, main.getBottomAdapter(this.mInstance)));
				// From SDK 11 on, the task runs on AsyncTask's shared pool.
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
					main.getLoginCheckTask(this.mInstance).executeOnExecutor(
							AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
				} else {
					main.getLoginCheckTask(this.mInstance).execute(new Void[0]);
				}
			}
		} else {
			main.getBottomGrid(this.mInstance).setVisibility(View.GONE);
		}
		// In native list mode the title bar gets its plain background, the banner is hidden and
		// both main buttons are shown.
		if (!isShowBanner) {
			this.mInstance.findViewById(R.id.PanelListTitleBar)
					.setBackgroundResource(R.drawable.titlebg);
			this.mInstance.findViewById(R.id.MainPanelBanner)
					.setVisibility(View.GONE);
			this.mInstance.findViewById(R.id.mainbtn1).setVisibility(
					View.VISIBLE);
			this.mInstance.findViewById(R.id.mainbtn2)
					.setVisibility(View.VISIBLE);
		}
		// These two calls run even when addModulePage failed, so loading always ends here.
		main.setContentLoaded(true);
		main.setLoading(this.mInstance, false);
	}

	private main mInstance;
}
