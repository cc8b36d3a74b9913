/*
 * Scrollable form for one server action. init either shows a given page at once or shows a loading
 * dialog and loads it with LoadCatalogRunnable on a new thread. showContent then posts
 * BuildContentRunnable, which relies on addCell, onCellsAdded and buildPage to create the
 * controls. Each control is recorded in fieldBindings, checked tags go into checkedEntries, and
 * the photo and file choices are kept as URIs. performAction posts these as a form body on a
 * worker thread and reports the reply on the UI thread. The activity's result, save-state and
 * resume callbacks are pointed at this view, so camera and file results come back through
 * onActivityResult.
 */
package cn.ralrotra.client2481274.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.text.InputType;
import android.util.Base64;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.net.URLEncoder;
import java.util.ArrayList;

import cn.ralrotra.client2481274.BaseActivity;
import cn.ralrotra.client2481274.R;
import unnamed.ActionTitleCallback;
import unnamed.ActionCell;
import unnamed.ActionEntry;
import unnamed.CheckedTagEntry;
import unnamed.ActionInfo;
import unnamed.ActionItem;
import unnamed.ActionRowView;
import unnamed.ActivityResultForwarder;
import unnamed.AddActionClickListener;
import unnamed.AppConfig;
import unnamed.AppUtils;
import unnamed.BuildContentRunnable;
import unnamed.CameraCaptureListener;
import unnamed.CatalogItemClickListener;
import unnamed.CatalogOption;
import unnamed.CatalogSpinnerListener;
import unnamed.CharCountWatcher;
import unnamed.CheckableItemView;
import unnamed.ClearPhotoListener;
import unnamed.ComposeBarView;
import unnamed.ContextHelper;
import unnamed.EditorActionListener;
import unnamed.FieldBinding;
import unnamed.HttpHelper;
import unnamed.HttpResult;
import unnamed.ImageViewOpenListener;
import unnamed.ImeEditorActionListener;
import unnamed.LoadCatalogRunnable;
import unnamed.OpenImageClickListener;
import unnamed.PickFileListener;
import unnamed.ResetAttachListener;
import unnamed.SaveFieldsCallback;
import unnamed.SearchEditorActionListener;
import unnamed.TagCheckedListener;

/**
 * 动作表单：从服务器加载动作的表单（或用给定的表单），显示各项，提交后显示服务器的回答
 */
public class ActionView extends ScrollView {
	/**
	 * 表单项的种类
	 */
	public static final int CELL_TEXT = 1, CELL_MULTILINE = 2, CELL_SEARCH = 3, CELL_CATALOG = 4, CELL_CHECK = 5, CELL_TAGS = 6,
			CELL_IMAGE = 7, CELL_PHOTO = 8, CELL_FILE = 9;

	/**
	 * 拍照和选择文件的请求码（CameraCaptureListener、PickFileListener）
	 */
	public static final int REQUEST_CAMERA = 1, REQUEST_FILE = 3;

	/**
	 * Bound to the main looper, so runnables posted from worker threads touch views on the UI
	 * thread.
	 */
	public Handler handler = new Handler(Looper.getMainLooper());

	private BaseActivity activity;
	private ActionItem action;
	private ActionEntry pageData;
	private Bundle savedState;
	private LinearLayout container;
	private ContextHelper loadingDialog;
	private LoadCatalogRunnable loadRunnable = new LoadCatalogRunnable(this);
	private boolean loaded, pendingResult;
	private int pendingRequestCode, pendingResultCode;
	private Intent pendingData;
	/**
	 * Holds one FieldBinding per control that has a value to read. formBody looks them up by their
	 * cell.
	 */
	private ArrayList fieldBindings = new ArrayList();
	/**
	 * Holds CheckedTagEntry items. formBody matches them to a cell by label and cell name.
	 */
	private ArrayList checkedEntries = new ArrayList();
	private Uri photoUri, fileUri;
	private ActionRowView photoRow;
	private View filePickLayout, fileInfoLayout;
	private TextView fileNameView;

	public ActionView(Context context) {
		super(context);
		container = new LinearLayout(context);
		container.setOrientation(LinearLayout.VERTICAL);
		container.setPadding(16, 16, 16, 16);
		addView(container, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
	}

	/**
	 * 显示动作的表单
	 * @param page
	 * 已有的表单（如分享的返回），为空时从服务器加载
	 * @param savedState
	 * 活动重建时保存的各项的值，可为空
	 */
	public void init(BaseActivity activity, ActionItem action, ActionEntry page, Bundle savedState) {
		this.activity = activity;
		this.action = action;
		this.savedState = savedState;
		loadingDialog = ContextHelper.create(activity);
		// Installed before any loading starts, so activity results and state saving reach this
		// view from the first moment on.
		activity.resultCallback = new ActivityResultForwarder(this);
		activity.saveStateCallback = new SaveFieldsCallback(this);
		// A given page skips both the loading dialog and the network thread.
		if (page != null) {
			pageData = page;
			showContent(this);
		} else {
			loadingDialog.show();
			new Thread(loadRunnable).start();
		}
	}

	/**
	 * 加载失败的状态：状态的动作、重试（noRetry时没有）和关闭
	 */
	public void showStatus(ActionInfo status) {
		// With 2 status actions and retry allowed, the items are action 0, action 1, retry, close
		// (4 in total). With noRetry, they are action 0, action 1, close (3 in total).
		CharSequence[] items = new CharSequence[status.actions.size() + (status.noRetry ? 1 : 2)];
		for (int i = 0; i < status.actions.size(); i++) {
			items[i] = status.actions.get(i).title;
		}
		if (!status.noRetry) {
			items[status.actions.size()] = activity.getString(R.string.dialog_retry);
		}
		// Close always takes the last slot, whether or not a retry entry is present.
		items[items.length - 1] = activity.getString(R.string.dialog_close);
		new AlertDialog.Builder(activity).setTitle(status.message).setCancelable(false)
				.setItems(items, new CatalogItemClickListener(this, status, items)).show();
	}

	/**
	 * 拍照或选择文件的结果（ActivityResultForwarder只转来成功的结果）
	 */
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A camera result is used only if the form has a photo row. A file result needs a URI in
		// the intent and a file row.
		if (requestCode == REQUEST_CAMERA && photoRow != null) {
			// CameraCaptureListener让相机写入的同一个文件
			File file = new File(Environment.getExternalStorageDirectory(), "Android/data/" + activity.getPackageName() + "/files/camera.jpg");
			BitmapFactory.Options options = new BitmapFactory.Options();
			// inSampleSize 4 decodes at a quarter of each side, so a 4000×3000 photo is shown as
			// 1000×750.
			options.inSampleSize = 4;
			photoUri = Uri.fromFile(file);
			// 标记换掉，还在加载的已存图片不再覆盖拍的照片
			photoRow.thumbView.setTag(photoUri);
			photoRow.thumbView.setImageBitmap(BitmapFactory.decodeFile(file.getPath(), options));
			// The clear button appears only once a photo exists.
			photoRow.actionButton.setVisibility(View.VISIBLE);
		} else if (requestCode == REQUEST_FILE && data != null && data.getData() != null && fileInfoLayout != null) {
			fileUri = data.getData();
			fileNameView.setText(fileUri.getLastPathSegment());
			filePickLayout.setVisibility(View.GONE);
			fileInfoLayout.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * 提交表单：各项的值、选中的标签和附件，交给按钮的动作；服务器的回答成功时提示，失败时显示可重试的对话框
	 */
	public static void performAction(final ActionView view, final Context context, final ActionItem item, final ArrayList cells) {
		view.loadingDialog.show();
		new Thread(new Runnable() {
			@Override
			public void run() {
				ActionInfo status = null;
				String error = null;
				try {
					// The action id, ZID and SourceID identify the submission, and the common
					// parameters are appended last.
					String url = AppConfig.getBaseUrl(context, item.hostType) + "/action/ActionSubmit." + AppConfig.pageExtension + "?ActionID="
							+ item.actionId + "&ZID=" + URLEncoder.encode(view.action.zid) + "&SourceID=" + URLEncoder.encode(view.action.sourceId)
							+ AppConfig.getCommonParams(context);
					// The form body is built on this worker thread, which includes reading any
					// attachment into memory.
					status = new ActionInfo(new HttpResult(HttpHelper.post(context, url, formBody(view, cells))).getField("StatusInfo"));
				} catch (Exception e) {
					AppUtils.logError("ActionView", "submit", e);
					error = e.getMessage();
				}
				// With no status (an exception), the failure path shows the exception's message,
				// which may be null.
				final boolean success = status != null && status.success;
				final String message = status != null ? status.message : error;
				view.loadingDialog.dismiss();
				view.handler.post(new Runnable() {
					@Override
					public void run() {
						if (success) {
							Toast.makeText(view.activity, message, Toast.LENGTH_LONG).show();
						} else {
							new AlertDialog.Builder(view.activity).setMessage(message)
									.setPositiveButton(R.string.dialog_retry, new DialogInterface.OnClickListener() {
										@Override
										public void onClick(DialogInterface dialog, int which) {
											// Retry resubmits with the same cells. The values are
											// read again from the controls at that moment.
											performAction(view, context, item, cells);
										}
									}).setNegativeButton(R.string.dialog_close, null).show();
						}
					}
				});
			}
		}).start();
	}

	/**
	 * 表单编码的各项的值：文本、分类的选项值、勾选（1或0）、标签（逗号分隔）、照片和文件（Base64，文件另有其名）
	 */
	private static String formBody(ActionView view, ArrayList cells) throws Exception {
		StringBuilder sb = new StringBuilder();
		for (Object o : cells) {
			ActionCell cell = (ActionCell) o;
			String value = null;
			// If several bindings share a cell, the last matching one wins. Controls other than
			// EditText, Spinner and CheckBox give no value.
			for (Object b : view.fieldBindings) {
				FieldBinding binding = (FieldBinding) b;
				if (binding.cell != cell) {
					continue;
				}
				if (binding.view instanceof EditText) {
					value = ((EditText) binding.view).getText().toString();
				} else if (binding.view instanceof Spinner) {
					int position = ((Spinner) binding.view).getSelectedItemPosition();
					// A position outside the option list, such as -1 when nothing is selected, is
					// sent as an empty value.
					value = position >= 0 && position < binding.options.size() ? ((CatalogOption) binding.options.get(position)).value : "";
				} else if (binding.view instanceof CheckBox) {
					value = ((CheckBox) binding.view).isChecked() ? "1" : "0";
				}
			}
			// A checked tag whose label equals the cell name overrides any value from the
			// bindings.
			for (Object e : view.checkedEntries) {
				if (((CheckedTagEntry) e).label.equals(cell.name)) {
					value = ((CheckedTagEntry) e).value;
				}
			}
			// Only photo and file cells take an attachment. When one is set, its Base64 content
			// replaces any earlier value.
			Uri attachment = cell.type == CELL_PHOTO ? view.photoUri : cell.type == CELL_FILE ? view.fileUri : null;
			if (attachment != null) {
				value = Base64.encodeToString(readAll(view.activity, attachment), Base64.NO_WRAP);
				if (cell.type == CELL_FILE) {
					// A file cell also sends its file name under the cell's name with "Name"
					// appended, placed before the content field.
					sb.append('&').append(URLEncoder.encode(cell.name + "Name", "UTF-8")).append('=').append(URLEncoder.encode(attachment.getLastPathSegment(), "UTF-8"));
				}
			}
			// Cells with no value are left out entirely. For example, a text cell "a" holding "x
			// y" and a checked cell "b" give "a=x+y&b=1".
			if (value != null) {
				sb.append('&').append(URLEncoder.encode(cell.name, "UTF-8")).append('=').append(URLEncoder.encode(value, "UTF-8"));
			}
		}
		// Strips the leading '&'. A form with no values posts an empty body.
		return sb.length() > 0 ? sb.substring(1) : "";
	}

	private static byte[] readAll(Context context, Uri uri) throws Exception {
		try (InputStream in = context.getContentResolver().openInputStream(uri)) {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[8192];
			// Reads in 8 KB chunks until read returns -1. The stream is closed by
			// try-with-resources even if reading throws.
			for (int n; (n = in.read(buffer)) > 0;) {
				out.write(buffer, 0, n);
			}
			return out.toByteArray();
		}
	}

	/**
	 * 加一项：标题和输入它的视图
	 */
	public static void addCell(ActionView view, LinearLayout container, ActionCell cell, int index) {
		Context context = view.activity;
		// Check, photo and file cells show their title inside their own control, so no separate
		// title row is added for them.
		if (cell.title.length() > 0 && cell.type != CELL_CHECK && cell.type != CELL_PHOTO && cell.type != CELL_FILE) {
			TextView title = new TextView(context);
			title.setText(cell.title);
			container.addView(title);
		}
		// Text cells restore a saved string under the cell name and fall back to the cell's own
		// value.
		String saved = view.savedState == null ? null : view.savedState.getString(cell.name);
		View input = null;
		ArrayList options = null;
		switch (cell.type) {
			case CELL_TEXT:
			case CELL_MULTILINE:
			case CELL_SEARCH:
				EditText edit = new EditText(context);
				if (cell.type == CELL_TEXT) {
					edit.setSingleLine(true);
					edit.setOnEditorActionListener(new EditorActionListener(view));
				} else if (cell.type == CELL_MULTILINE) {
					edit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
					edit.setMinLines(3);
					edit.setOnEditorActionListener(new ImeEditorActionListener(view));
				} else {
					edit.setSingleLine(true);
					edit.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
					edit.setOnEditorActionListener(new SearchEditorActionListener(view));
				}
				edit.setText(saved != null ? saved : cell.value);
				input = edit;
				break;
			case CELL_CATALOG:
				// 第一级的选项随表单而来，下一级的在上一级选定后从服务器加载（onCellsAdded）
				Spinner spinner = new Spinner(context, Spinner.MODE_DROPDOWN);
				// The options are copied into a new list, so changes to the binding's options do
				// not alter cell.options.
				options = new ArrayList(cell.options);
				setOptions(context, spinner, options);
				// Bundle.getInt gives 0 when nothing was saved. The size check keeps a saved index
				// from pointing past the options.
				if (view.savedState != null && view.savedState.getInt(cell.name) < options.size()) {
					spinner.setSelection(view.savedState.getInt(cell.name));
				}
				input = spinner;
				break;
			case CELL_CHECK:
				CheckableItemView check = new CheckableItemView(view, context);
				check.checkBox.setText(cell.title);
				check.checkBox.setChecked("1".equals(cell.value));
				container.addView(check);
				view.fieldBindings.add(new FieldBinding(cell, check.checkBox, null));
				// Returns early because the check box is already added and bound here. It does not
				// restore saved state.
				return;
			case CELL_TAGS:
				for (CatalogOption option : cell.options) {
					CheckableItemView tag = new CheckableItemView(view, context);
					tag.checkBox.setText(option.label);
					tag.checkBox.setTag(option);
					tag.checkBox.setOnCheckedChangeListener(new TagCheckedListener(view, cell));
					container.addView(tag);
				}
				// Tags add no binding. formBody takes their values only from checkedEntries.
				return;
			case CELL_IMAGE:
				ImageView image = new ImageView(context);
				image.setAdjustViewBounds(true);
				// Image cells are bound as an ImageView, which formBody's type checks skip, so no
				// value is sent for them.
				view.activity.imageLoader.loadImage(context, AppUtils.buildImageUrl(context, cell.sourceId, 0, 0), image, null, 0, 0, null, 0);
				image.setOnClickListener(new OpenImageClickListener(view, cell));
				input = image;
				break;
			case CELL_PHOTO:
				// 左边拍照，缩略图为拍的照片（或已存的图片，点按放大），按钮清除
				ActionRowView row = new ActionRowView(view, context);
				TextView capture = new TextView(context);
				capture.setText(cell.title);
				row.leftRow.addView(capture);
				row.leftRow.setOnClickListener(new CameraCaptureListener(view));
				row.actionButton.setVisibility(View.GONE);
				row.actionButton.setOnClickListener(new ClearPhotoListener(view));
				// A stored image is loaded at 96×96 and made tappable only when the cell has a
				// source id.
				if (cell.sourceId.length() > 0) {
					view.activity.imageLoader.loadImage(context, AppUtils.buildImageUrl(context, cell.sourceId, 96, 96), row.thumbView, null, 96, 96, null, 0);
					row.thumbView.setOnClickListener(new ImageViewOpenListener(view, cell));
				}
				// The view keeps a single photo row, so a later photo cell replaces this
				// reference.
				view.photoRow = row;
				input = row;
				break;
			case CELL_FILE:
				// 选择文件；选定后显示文件名和删除按钮
				Button pick = new Button(context);
				pick.setText(cell.title);
				pick.setOnClickListener(new PickFileListener(view));
				LinearLayout info = new LinearLayout(context);
				view.fileNameView = new TextView(context);
				info.addView(view.fileNameView, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
				Button reset = new Button(context);
				reset.setText(R.string.delete);
				reset.setOnClickListener(new ResetAttachListener(view));
				info.addView(reset);
				info.setVisibility(View.GONE);
				// The pick button is added directly, while the info row, which starts hidden, is
				// added as the bound input. onActivityResult swaps their visibility.
				container.addView(pick);
				view.filePickLayout = pick;
				view.fileInfoLayout = info;
				input = info;
				break;
			// Unknown types show the value as read-only text. A TextView is not read by formBody.
			default:
				TextView text = new TextView(context);
				text.setText(cell.value);
				input = text;
		}
		container.addView(input);
		view.fieldBindings.add(new FieldBinding(cell, input, options));
	}

	private static void setOptions(Context context, Spinner spinner, ArrayList options) {
		String[] labels = new String[options.size()];
		for (int i = 0; i < labels.length; i++) {
			labels[i] = ((CatalogOption) options.get(i)).label;
		}
		ArrayAdapter adapter = new ArrayAdapter(context, R.layout.spinner_item, labels);
		adapter.setDropDownViewResource(R.layout.spinner_item);
		spinner.setAdapter(adapter);
	}

	/**
	 * 各项都加好后：相邻的分类下拉框成为上下级，上一级选定时加载下一级的选项
	 */
	public static void onCellsAdded(ActionView view) {
		FieldBinding previous = null;
		for (Object o : view.fieldBindings) {
			FieldBinding binding = (FieldBinding) o;
			// Only spinners that sit next to each other in binding order are chained. [A, B, C]
			// makes A drive B and B drive C, while [A, text, B] links nothing.
			if (binding.view instanceof Spinner && previous != null && previous.view instanceof Spinner) {
				((Spinner) previous.view).setOnItemSelectedListener(new CatalogSpinnerListener(view, binding, previous));
			}
			previous = binding;
		}
	}

	/**
	 * 其他布局：发表栏，第一项为其文本（最多140字），按钮执行表单的第一个动作
	 */
	public static void buildPage(ActionView view, LinearLayout container, ActionEntry page) {
		ComposeBarView bar = new ComposeBarView(view, view.activity);
		bar.iconView.setImageResource(R.drawable.icon);
		bar.actionText.addTextChangedListener(new CharCountWatcher(view, bar));
		// Only the first cell is used, with saved text taking priority over the cell value.
		if (page.cells.size() > 0) {
			ActionCell cell = (ActionCell) page.cells.get(0);
			String saved = view.savedState == null ? null : view.savedState.getString(cell.name);
			bar.actionText.setText(saved != null ? saved : cell.value);
			view.fieldBindings.add(new FieldBinding(cell, bar.actionText, null));
		}
		// Only the first action is wired to the button. A page with no actions leaves the button
		// without a handler.
		if (page.actions.size() > 0) {
			bar.actionButton.setText(((ActionItem) page.actions.get(0)).title);
			bar.actionButton.setOnClickListener(new AddActionClickListener(view, page));
		}
		container.addView(bar);
	}

	/**
	 * 表单已加载：在界面线程上建立内容，活动恢复时重新显示表单的标题
	 */
	public static void showContent(ActionView view) {
		// The resume callback is set before the build is posted, so the title is shown again on
		// resume even while building is pending.
		view.activity.resumeCallback = new ActionTitleCallback(view, view.pageData);
		view.handler.post(new BuildContentRunnable(view));
	}

	public static BaseActivity getActivity(ActionView view) {
		return view.activity;
	}

	public static ActionItem getAction(ActionView view) {
		return view.action;
	}

	public static ActionEntry getPageData(ActionView view) {
		return view.pageData;
	}

	public static void setPageData(ActionView view, ActionEntry pageData) {
		view.pageData = pageData;
	}

	public static LinearLayout getContainer(ActionView view) {
		return view.container;
	}

	public static ContextHelper getLoadingDialog(ActionView view) {
		return view.loadingDialog;
	}

	public static Runnable getLoadRunnable(ActionView view) {
		return view.loadRunnable;
	}

	public static boolean isLoaded(ActionView view) {
		return view.loaded;
	}

	/**
	 * A null argument throws NullPointerException when it is unboxed into the boolean field.
	 */
	public static void setLoaded(ActionView view, Boolean loaded) {
		view.loaded = loaded;
	}

	public static boolean hasPendingResult(ActionView view) {
		return view.pendingResult;
	}

	/**
	 * A null argument throws NullPointerException when it is unboxed into the boolean field.
	 */
	public static void setPendingResult(ActionView view, Boolean pending) {
		view.pendingResult = pending;
	}

	public static int getPendingRequestCode(ActionView view) {
		return view.pendingRequestCode;
	}

	public static void setPendingRequestCode(ActionView view, int requestCode) {
		view.pendingRequestCode = requestCode;
	}

	public static int getPendingResultCode(ActionView view) {
		return view.pendingResultCode;
	}

	public static void setPendingResultCode(ActionView view, int resultCode) {
		view.pendingResultCode = resultCode;
	}

	public static Intent getPendingData(ActionView view) {
		return view.pendingData;
	}

	public static void setPendingData(ActionView view, Intent data) {
		view.pendingData = data;
	}

	public static ArrayList getFieldBindings(ActionView view) {
		return view.fieldBindings;
	}

	public static ArrayList getCheckedEntries(ActionView view) {
		return view.checkedEntries;
	}

	public static ActionRowView getPhotoRow(ActionView view) {
		return view.photoRow;
	}

	public static void setPhotoUri(ActionView view, Uri uri) {
		view.photoUri = uri;
	}

	public static void setFileUri(ActionView view, Uri uri) {
		view.fileUri = uri;
	}

	public static View getFilePickLayout(ActionView view) {
		return view.filePickLayout;
	}

	public static View getFileInfoLayout(ActionView view) {
		return view.fileInfoLayout;
	}
}
