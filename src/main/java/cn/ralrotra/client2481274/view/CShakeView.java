/*
 * A shake screen: each shake fetches one result from the server in the background and shows it in
 * the panel for the action's viewType. init inflates the layout, caches its child views and shows
 * only the matching panel. It then creates the shake detector and registers the resume and destroy
 * callbacks. onShake starts a ShakeLoadTask thread unless a load is already running, and the
 * loading flag guards this. onLoadFailed clears the flag and posts an error dialog. The load and
 * update classes reach the result, the list info and every cached view through the static
 * accessors.
 */
package cn.ralrotra.client2481274.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.ralrotra.client2481274.BaseActivity;
import cn.ralrotra.client2481274.R;
import unnamed.ActionItem;
import unnamed.BannerItem;
import unnamed.ListInfo;
import unnamed.ShakeDetector;
import unnamed.ShakeErrorDialog;
import unnamed.ShakeLoadTask;
import unnamed.ShakeStartCallback;
import unnamed.ShakeStopCallback;
import unnamed.ShakeUpdateTask;

/**
 * 摇一摇：摇动手机时从服务器取一个结果显示出来（按动作的viewType：11商家，12帖子，18照片，19图片），
 * 点击结果打开它的第一个动作
 */
public final class CShakeView extends LinearLayout {
	private final Handler uiHandler = new Handler(Looper.getMainLooper());
	/**
	 * Built once with the view, so the same update task object is reused for every result.
	 */
	private final ShakeUpdateTask updateTask = new ShakeUpdateTask(this);
	private BaseActivity activity;
	private ActionItem actionItem;
	private ListInfo listInfo;
	private BannerItem item;
	private ShakeDetector shakeDetector;
	/**
	 * Set by onShake and cleared by onLoadFailed or setLoading, so at most one load runs per flag
	 * cycle.
	 */
	private boolean loading;
	/**
	 * Copied from the action once; values other than 11, 12, 18 and 19 leave all four result
	 * panels hidden.
	 */
	private int viewType;
	/**
	 * One third of the screen width, for example 360 for a 1080-pixel screen.
	 */
	private int imageSize;
	private View resultPanel, shopPanel, postPanel, photoPanel, imageOnlyPanel;
	private ImageView shopImage, avatarImage, pictureImage, photoImage, checkIcon, imageOnlyView;
	private TextView shopName, shopDetail, authorText, contentText, photoTitle, photoDescription, photoExtra;

	public CShakeView(Context context) {
		super(context);
		setOrientation(VERTICAL);
	}

	public void init(BaseActivity activity, ActionItem action) {
		this.activity = activity;
		actionItem = action;
		viewType = action.viewType;
		imageSize = activity.screenWidth / 3;
		// No button on the right of the title bar.
		activity.createBaseLayout(action.title, null);
		// Inflates shake_view into this layout, which the findViewById calls below depend on.
		inflate(activity, R.layout.shake_view, this);
		resultPanel = findViewById(R.id.shake_result);
		shopPanel = findViewById(R.id.shake_shop);
		shopImage = (ImageView) findViewById(R.id.shake_shop_image);
		shopName = (TextView) findViewById(R.id.shake_shop_name);
		shopDetail = (TextView) findViewById(R.id.shake_shop_detail);
		postPanel = findViewById(R.id.shake_post);
		avatarImage = (ImageView) findViewById(R.id.shake_avatar);
		authorText = (TextView) findViewById(R.id.shake_author);
		contentText = (TextView) findViewById(R.id.shake_content);
		pictureImage = (ImageView) findViewById(R.id.shake_picture);
		photoPanel = findViewById(R.id.shake_photo);
		photoImage = (ImageView) findViewById(R.id.shake_photo_image);
		photoTitle = (TextView) findViewById(R.id.shake_photo_title);
		checkIcon = (ImageView) findViewById(R.id.shake_check);
		photoDescription = (TextView) findViewById(R.id.shake_photo_description);
		photoExtra = (TextView) findViewById(R.id.shake_photo_extra);
		imageOnlyPanel = findViewById(R.id.shake_image_panel);
		imageOnlyView = (ImageView) findViewById(R.id.shake_image);
		// 只显示这一类结果的部分
		shopPanel.setVisibility(viewType == 11 ? VISIBLE : GONE);
		postPanel.setVisibility(viewType == 12 ? VISIBLE : GONE);
		photoPanel.setVisibility(viewType == 18 ? VISIBLE : GONE);
		imageOnlyPanel.setVisibility(viewType == 19 ? VISIBLE : GONE);
		// The detector is created here but not started; it is given this view.
		shakeDetector = new ShakeDetector(activity, this);
		// These replace any resume and destroy callbacks the activity held before.
		activity.resumeCallback = new ShakeStartCallback(this);
		activity.destroyCallback = new ShakeStopCallback(this);
	}

	/**
	 * 摇了一次：没在加载时后台取一个结果
	 */
	public void onShake() {
		// The check and set are not synchronized; calls made from one thread keep at most one load
		// running.
		if (!loading) {
			loading = true;
			new Thread(new ShakeLoadTask(this)).start();
		}
	}

	/**
	 * 加载失败：结束加载，显示出错对话框
	 */
	public void onLoadFailed() {
		// Cleared before posting the dialog, so the next shake can retry even while the dialog is
		// open.
		loading = false;
		// Posted so the dialog is shown on the main thread when failure is reported from the
		// loading thread.
		uiHandler.post(new ShakeErrorDialog(this));
	}

	public static BaseActivity getActivity(CShakeView v) { return v.activity; }
	public static ActionItem getActionItem(CShakeView v) { return v.actionItem; }
	public static ListInfo getListInfo(CShakeView v) { return v.listInfo; }
	public static void setListInfo(CShakeView v, ListInfo info) { v.listInfo = info; }
	public static BannerItem getItem(CShakeView v) { return v.item; }
	public static void setItem(CShakeView v, BannerItem item) { v.item = item; }
	/**
	 * The way the success path ends a load, since onShake only ever sets the flag.
	 */
	public static void setLoading(CShakeView v, boolean loading) { v.loading = loading; }
	public static ShakeDetector getShakeDetector(CShakeView v) { return v.shakeDetector; }
	public static Handler getUiHandler(CShakeView v) { return v.uiHandler; }
	public static ShakeUpdateTask getUpdateTask(CShakeView v) { return v.updateTask; }
	public static int getViewType(CShakeView v) { return v.viewType; }
	public static int getImageSize(CShakeView v) { return v.imageSize; }
	public static View getResultPanel(CShakeView v) { return v.resultPanel; }
	public static View getShopPanel(CShakeView v) { return v.shopPanel; }
	public static ImageView getShopImage(CShakeView v) { return v.shopImage; }
	public static TextView getShopName(CShakeView v) { return v.shopName; }
	public static TextView getShopDetail(CShakeView v) { return v.shopDetail; }
	public static View getPostPanel(CShakeView v) { return v.postPanel; }
	public static ImageView getAvatarImage(CShakeView v) { return v.avatarImage; }
	public static TextView getAuthorText(CShakeView v) { return v.authorText; }
	public static TextView getContentText(CShakeView v) { return v.contentText; }
	public static ImageView getPictureImage(CShakeView v) { return v.pictureImage; }
	public static View getPhotoPanel(CShakeView v) { return v.photoPanel; }
	public static ImageView getPhotoImage(CShakeView v) { return v.photoImage; }
	public static TextView getPhotoTitle(CShakeView v) { return v.photoTitle; }
	public static ImageView getCheckIcon(CShakeView v) { return v.checkIcon; }
	public static TextView getPhotoDescription(CShakeView v) { return v.photoDescription; }
	public static TextView getPhotoExtra(CShakeView v) { return v.photoExtra; }
	public static View getImageOnlyPanel(CShakeView v) { return v.imageOnlyPanel; }
	public static ImageView getImageOnlyView(CShakeView v) { return v.imageOnlyView; }
}
