/*
 * Builds the confirm-receipt review form: a text box with a remaining-character counter, a "choose
 * image" prompt with a photo grid in the same slot, and a submit bar. The constructor chains these
 * in a RelativeLayout, takes over the activity's result callback and scans the device's image
 * albums into coverInfos. Picking, uploading and submitting are handled by the listener classes,
 * which reach the private views and the selected and uploaded photo lists through the static
 * accessors. isReadyToSubmit decides whether enough has been entered.
 */
package cn.ralrotra.client2481274.view;

import android.app.AlertDialog;
import android.content.Context;
import android.database.Cursor;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashSet;

import cn.ralrotra.client2481274.BaseActivity;
import cn.ralrotra.client2481274.R;
import unnamed.ActionItem;
import unnamed.AppUtils;
import unnamed.CharCounterWatcher;
import unnamed.DismissDialogClickListener;
import unnamed.EvaluationActivityResultListener;
import unnamed.EvaluationSubmitClickListener;
import unnamed.PhotoGridAdapter;
import unnamed.PhotoItem;
import unnamed.WeShopEvaluationPhotoClickListener;

/**
 * 确认收货并评价：评价的文字（最多140字，显示还可输入的字数）和晒的照片（从本机相册选，选后上传，显示进度），
 * 提交到WsOrderFinish（订单参数在动作的url中），成功后结果为60235并关闭
 */
public final class WeShopEvaluationView extends RelativeLayout {
	private final Handler handler = new Handler(Looper.getMainLooper());
	private final BaseActivity activity;
	private final ActionItem action;
	private final EditText inputView;
	private final TextView counterView;
	private final TextView emptyView;
	private final GridView gridView;
	private final LinearLayout bottomBar;
	/**
	 * 本机的相册，每个一张封面（PhotoItem.COVER）
	 */
	private final ArrayList<PhotoItem> coverInfos = new ArrayList<PhotoItem>();
	@SuppressWarnings("rawtypes")
	private ArrayList selectedPics = new ArrayList();
	@SuppressWarnings("rawtypes")
	private final ArrayList uploadedPhotos = new ArrayList();
	private PhotoGridAdapter photoAdapter;

	public WeShopEvaluationView(BaseActivity activity, ActionItem action) {
		super(activity);
		setPadding(16, 16, 16, 16);
		this.activity = activity;
		this.action = action;
		activity.createBaseLayout(action.title, null);
		inputView = new EditText(activity);
		// RelativeLayout BELOW rules need an id on the anchor view, so every view used as an
		// anchor gets a generated id.
		inputView.setId(generateViewId());
		inputView.setHint(R.string.evaluation_hint);
		inputView.setMinLines(4);
		inputView.setGravity(Gravity.TOP);
		inputView.addTextChangedListener(new CharCounterWatcher(this));
		addView(inputView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		counterView = new TextView(activity);
		counterView.setId(generateViewId());
		// The counter starts at the full 140 by replacing the # placeholder in the string
		// resource.
		counterView.setText(activity.getString(R.string.evaluation_char_counter).replace("#", "140"));
		addView(counterView, below(inputView.getId()));
		emptyView = new TextView(activity);
		emptyView.setId(generateViewId());
		emptyView.setPadding(0, 24, 0, 24);
		emptyView.setText(R.string.choose_image);
		emptyView.setOnClickListener(new WeShopEvaluationPhotoClickListener(this));
		addView(emptyView, below(counterView.getId()));
		gridView = new GridView(activity);
		// The grid uses a fixed resource id instead of a generated one.
		gridView.setId(R.id.photo_gridview);
		gridView.setNumColumns(4);
		gridView.setVisibility(GONE);
		// The grid takes the same slot as the prompt, below the counter. It starts GONE, so only
		// the prompt shows at first.
		addView(gridView, below(counterView.getId()));
		bottomBar = new LinearLayout(activity);
		Button submit = new Button(activity);
		submit.setText(R.string.submit);
		submit.setOnClickListener(new EvaluationSubmitClickListener(this));
		bottomBar.addView(submit);
		// The bottom bar is anchored below the prompt, not below the grid.
		addView(bottomBar, below(emptyView.getId()));
		// Results of activities started from this page are delivered to this listener.
		activity.resultCallback = new EvaluationActivityResultListener(this);
		// The media query runs on the calling thread during construction.
		loadCovers();
	}

	private LayoutParams below(int id) {
		LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		params.addRule(BELOW, id);
		return params;
	}

	/**
	 * 本机相册：按时间从新到旧，每个相册的第一张图片为封面
	 */
	private void loadCovers() {
		// Rows come newest first, so the first row seen for each bucket is that album's most
		// recently changed image.
		Cursor cursor = activity.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[] { MediaStore.Images.Media._ID,
				MediaStore.Images.Media.BUCKET_ID, MediaStore.Images.Media.BUCKET_DISPLAY_NAME }, null, null, MediaStore.Images.Media.DATE_MODIFIED + " DESC");
		HashSet<String> albums = new HashSet<String>();
		// A null cursor gives no covers and is not closed.
		while (cursor != null && cursor.moveToNext()) {
			// HashSet.add returns false for a bucket already seen, so each album gets exactly one
			// cover; buckets A, B, A, C give covers for A, B and C.
			if (albums.add(cursor.getString(1))) {
				PhotoItem cover = new PhotoItem(cursor.getLong(0), PhotoItem.COVER);
				cover.album = cursor.getString(1);
				cover.name = cursor.getString(2);
				coverInfos.add(cover);
			}
		}
		if (cursor != null) {
			cursor.close();
		}
	}

	/**
	 * 有文字或有已上传的照片时才能提交
	 */
	public static boolean isReadyToSubmit(WeShopEvaluationView view) {
		// Photos count only once uploaded; photos that are only selected do not.
		return view.inputView.length() > 0 || !view.uploadedPhotos.isEmpty();
	}

	/**
	 * 对话框显示消息
	 */
	public static void showMessage(WeShopEvaluationView view, Context context, String message) {
		new AlertDialog.Builder(context).setMessage(message).setPositiveButton(R.string.ok, new DismissDialogClickListener(view)).show();
	}

	/**
	 * 订单的参数（如OID=1001&itemid=5）
	 */
	public static String getOrderQuery(WeShopEvaluationView view) {
		// Returns the action's url unchanged, with no encoding or check.
		return view.action.url;
	}

	/**
	 * 图库中图片的文件路径
	 */
	public static String resolvePicPath(WeShopEvaluationView view, long id) {
		return AppUtils.mediaPath(view.activity, id);
	}

	public static BaseActivity getActivity(WeShopEvaluationView view) {
		return view.activity;
	}

	public static Context getContext(WeShopEvaluationView view) {
		return view.activity;
	}

	public static Handler getHandler(WeShopEvaluationView view) {
		return view.handler;
	}

	public static InputMethodManager getInputMethodManager(WeShopEvaluationView view) {
		// Looked up from the activity's system services on each call.
		return (InputMethodManager) view.activity.getSystemService(Context.INPUT_METHOD_SERVICE);
	}

	public static EditText getInputView(WeShopEvaluationView view) {
		return view.inputView;
	}

	public static TextView getCounterView(WeShopEvaluationView view) {
		return view.counterView;
	}

	public static View getEmptyView(WeShopEvaluationView view) {
		return view.emptyView;
	}

	public static GridView getGridView(WeShopEvaluationView view) {
		return view.gridView;
	}

	public static View getBottomBar(WeShopEvaluationView view) {
		return view.bottomBar;
	}

	@SuppressWarnings("rawtypes")
	public static ArrayList getCoverInfos(WeShopEvaluationView view) {
		return view.coverInfos;
	}

	@SuppressWarnings("rawtypes")
	public static ArrayList getSelectedPics(WeShopEvaluationView view) {
		return view.selectedPics;
	}

	@SuppressWarnings("rawtypes")
	public static void setSelectedPics(WeShopEvaluationView view, ArrayList pics) {
		view.selectedPics = pics;
	}

	@SuppressWarnings("rawtypes")
	public static ArrayList getUploadedPhotos(WeShopEvaluationView view) {
		return view.uploadedPhotos;
	}

	public static PhotoGridAdapter getPhotoAdapter(WeShopEvaluationView view) {
		return view.photoAdapter;
	}

	public static void setPhotoAdapter(WeShopEvaluationView view, PhotoGridAdapter adapter) {
		view.photoAdapter = adapter;
	}
}
