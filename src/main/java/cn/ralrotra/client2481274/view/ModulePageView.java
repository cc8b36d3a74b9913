/*
 * Shows one page as a vertical scrolling list of modules. The constructor puts a single full-width
 * vertical LinearLayout inside the scroll view. showPage sets the page's background colour and
 * image, then hands that container to ModulePageLayout to fill with the page's modules.
 */
package cn.ralrotra.client2481274.view;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import cn.ralrotra.client2481274.BaseActivity;
import cn.ralrotra.client2481274.component.ModulePageLayout;
import cn.ralrotra.client2481274.component.MyScrollViewTo;
import unnamed.ActionItem;
import unnamed.BackgroundImageTask;
import unnamed.ModulePage;

/**
 * 模块页面视图：可滚动，自上而下显示页面的模块
 */
public class ModulePageView extends MyScrollViewTo {
	private final LinearLayout container;

	public ModulePageView(Context context) {
		super(context);
		container = new LinearLayout(context);
		container.setOrientation(LinearLayout.VERTICAL);
		addView(container, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
	}

	/**
	 * 显示页面
	 * @param action
	 * 打开页面的动作
	 */
	public void showPage(BaseActivity activity, ActionItem action, ModulePage page) {
		// A colour of 0 counts as unset, so the view keeps its current background.
		if (page.backgroundColor != 0) {
			setBackgroundColor(page.backgroundColor);
		}
		// A null or empty image name skips the background image task.
		if (page.backgroundImage != null && !page.backgroundImage.equals("")) {
			new BackgroundImageTask(activity, this, page.backgroundImage).start(new Object[0]);
		}
		new ModulePageLayout(activity, container).addModulePage(page, action);
	}
}
