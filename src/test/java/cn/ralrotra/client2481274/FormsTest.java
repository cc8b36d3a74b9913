/*
 * Robolectric tests for the action form screen, the file picker it opens and the album gallery,
 * run against the server that StandInServer starts and stops. Form tests go through open and form:
 * these start the form the way the app does, then wait until the ActionView reports loaded and
 * holds cell views. Helpers then find a cell by its binding name, read spinner options and click
 * visible views by their text. A submission's answer is read from the latest toast or from an
 * alert dialog. Each test that stops the server starts it again before it ends.
 */
package cn.ralrotra.client2481274;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import javax.imageio.ImageIO;

import cn.ralrotra.client2481274.view.ActionView;
import server.StandInServer;
import unnamed.ActionHelper;
import unnamed.ActionItem;
import unnamed.FieldBinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class FormsTest extends AppTest {
	/**
	 * Prefix of image URLs; the album test appends source ids such as 701-1 to it.
	 */
	private static final String PICS = "/media/Image.aspx?SourceID=";

	/** Opens the form of the action the way the app does (ActionHelper.runAction), and waits for its cells. */
	private static ActivityController<BaseActivity> open(int actionId) {
		// A fully set-up home activity gives runAction a live activity to start from; the form is
		// not launched from it directly.
		BaseActivity home = Robolectric.buildActivity(BaseActivity.class).setup().get();
		ActionItem item = new ActionItem();
		item.actionType = ActionHelper.ACTION_FORM;
		item.actionId = actionId;
		ActionHelper.runAction(home, item, null);
		// The intent runAction started is only recorded by the shadow, so it is taken here and
		// used to build the real form activity.
		Intent intent = shadowOf(home).getNextStartedActivity();
		shadowOf(home).clearNextStartedActivities();
		// Returns the controller rather than the activity so that a test can recreate the
		// activity.
		return Robolectric.buildActivity(BaseActivity.class, intent).setup();
	}

	private static BaseActivity form(int actionId) {
		BaseActivity activity = open(actionId).get();
		// Waits for both the loaded flag and at least one child in the container; waitFor comes
		// from AppTest.
		waitFor(() -> ActionView.isLoaded(view(activity)) && ActionView.getContainer(view(activity)).getChildCount() > 0);
		return activity;
	}

	private static ActionView view(BaseActivity activity) {
		// Expects the ActionView to be the first child of contentLayout; anything else fails the
		// cast.
		return (ActionView) activity.contentLayout.getChildAt(0);
	}

	private static View field(BaseActivity activity, String name) {
		// Matches on the cell's name (such as Title or Province), not on its shown label, and
		// returns the input view of the first binding with that name; an unknown name throws an
		// AssertionError that names the field.
		for (Object o : ActionView.getFieldBindings(view(activity))) {
			if (((FieldBinding) o).cell.name.equals(name)) {
				return ((FieldBinding) o).view;
			}
		}
		throw new AssertionError("no field " + name);
	}

	private static String options(BaseActivity activity, String name) {
		Spinner spinner = (Spinner) field(activity, name);
		StringBuilder sb = new StringBuilder();
		// Joins each adapter item's text with single spaces and trims the last one, so a two-item
		// city spinner gives "广州 深圳".
		for (int i = 0; i < spinner.getCount(); i++) {
			sb.append(spinner.getAdapter().getItem(i)).append(' ');
		}
		return sb.toString().trim();
	}

	/** The clickable view (button or check box) that shows the text. */
	private static View withText(View view, String text) {
		// A view that is not VISIBLE, together with everything under it, is skipped, so hidden
		// views with the same text never match.
		if (view.getVisibility() != View.VISIBLE) {
			return null;
		}
		if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) {
			return view;
		}
		// Depth-first in child order; the instanceof test in the loop condition makes a plain view
		// skip the loop and return null.
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			View found = withText(((ViewGroup) view).getChildAt(i), text);
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	private static void click(Activity activity, String text) {
		// Throws a NullPointerException when no visible view shows the text.
		withText(activity.getWindow().getDecorView(), text).performClick();
	}

	private static String submit(BaseActivity activity, String button) {
		// Resetting first stops an earlier toast from ending the wait; the method returns null
		// when the wait ended on a dialog instead of a toast.
		ShadowToast.reset();
		click(activity, button);
		waitFor(() -> ShadowToast.getTextOfLatestToast() != null || dialogShowing());
		return ShadowToast.getTextOfLatestToast();
	}

	private static boolean dialogShowing() {
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// ProgressDialog is an AlertDialog subclass, so without this check a progress dialog would
		// count as the answer.
		return dialog != null && dialog.isShowing() && !(dialog instanceof android.app.ProgressDialog);
	}

	private static void png(File file, int width, int height) throws Exception {
		// Writes a black PNG of the given size, creating its folders first.
		file.getParentFile().mkdirs();
		ImageIO.write(new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB), "png", file);
	}

	// ---- the form ----

	@Test
	public void formBuildsItsCellsAndTheCatalogLoadsTheNextLevel() {
		BaseActivity activity = form(301);
		String screen = screen(activity);
		// Each text must appear followed by a newline, meaning it is a whole line in the screen
		// dump.
		for (String text : new String[] {"意见反馈", "标题", "内容", "请在这里填写", "关键词", "省份", "广东", "城市", "需要回复", "类别", "建议", "投诉",
				"表扬", "示例", "拍照", "选择文件", "提交"}) {
			assertTrue(text + " in " + screen, screen.contains(text + "\n"));
		}
		assertTrue(((CheckBox) field(activity, "Reply")).isChecked());
		// the first level comes with the form, the second from /action/Catalog for the first's choice
		assertEquals("广东 浙江 海外", options(activity, "Province"));
		// The city spinner fills only after a Catalog request, so it is waited for; choosing index
		// 1 then reloads it for the second province.
		waitFor(() -> options(activity, "City").equals("广州 深圳"));
		((Spinner) field(activity, "Province")).setSelection(1);
		waitFor(() -> options(activity, "City").equals("杭州 宁波"));

		// a choice with no next level leaves the city as it was and says so
		((Spinner) field(activity, "Province")).setSelection(2);
		// Index 2 has no next level: the test waits for the toast, then checks that the cities did
		// not change.
		waitFor(() -> "没有下一级的选项".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("杭州 宁波", options(activity, "City"));
	}

	@Test
	public void submitSendsTheFieldsAndShowsTheAnswerOrARetryDialog() {
		BaseActivity activity = form(301);
		// the title is required: the server's refusal shows with a retry
		assertNull(submit(activity, "提交"));
		AlertDialog refusal = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("请填写标题", shadowOf(refusal).getMessage().toString());

		((EditText) field(activity, "Title")).setText("网速慢");
		waitFor(() -> options(activity, "City").equals("广州 深圳"));
		((Spinner) field(activity, "City")).setSelection(1);
		// Category choices toggle: complaint on, praise on, complaint off, which leaves only
		// praise and gives "类别：praise"; the reply box starts checked, so one click gives "需要回复：0".
		click(activity, "投诉");
		click(activity, "表扬");
		click(activity, "投诉");
		click(activity, "需要回复");
		ShadowToast.reset();
		// The refusal dialog's positive button sends the form again with the fields as they are
		// now.
		refusal.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
		assertEquals("提交成功。标题：网速慢，内容：请在这里填写，省份：gd，城市：sz，需要回复：0，类别：praise", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void eachTagCellKeepsItsOwnCheckedValues() {
		BaseActivity activity = form(304);
		// Values keep the order they were checked, giving "12,1"; unchecking 1 leaves "12", and
		// the other tag cell's parking stays as it was.
		click(activity, "第12场");
		click(activity, "第1场");
		click(activity, "停车");
		assertEquals("提交成功。场次：12,1，附加：parking", submit(activity, "报名"));
		click(activity, "第1场");
		assertEquals("提交成功。场次：12，附加：parking", submit(activity, "报名"));
	}

	@Test
	public void fieldsAreSavedWhenTheActivityIsRecreated() {
		ActivityController<BaseActivity> controller = open(301);
		waitFor(() -> ActionView.isLoaded(view(controller.get())) && ActionView.getContainer(view(controller.get())).getChildCount() > 0);
		((EditText) field(controller.get(), "Title")).setText("保存的标题");
		((Spinner) field(controller.get(), "Province")).setSelection(1);
		// recreate destroys and rebuilds the activity; the title text and the province index come
		// back, and the cities are loaded again for index 1.
		controller.recreate();
		BaseActivity activity = controller.get();
		waitFor(() -> ActionView.isLoaded(view(activity)) && ActionView.getContainer(view(activity)).getChildCount() > 0);
		assertEquals("保存的标题", ((EditText) field(activity, "Title")).getText().toString());
		waitFor(() -> options(activity, "City").equals("杭州 宁波"));
		assertEquals(1, ((Spinner) field(activity, "Province")).getSelectedItemPosition());
	}

	@Test
	public void composeBarCountsToAHundredAndFortyAndSends() {
		BaseActivity activity = form(302);
		// The counter starts at 6/140 for the six characters of the default text.
		assertEquals("发表心情\n今天天气不错\n发表\n6/140\n", screen(activity));
		EditText text = (EditText) field(activity, "Text");
		TextView count = activity.findViewById(R.id.compose_count);
		// 150 characters are set, but the field keeps 140; at the limit the counter turns red
		// (0xffff0000), and one character brings back the char_count_text colour.
		char[] long_ = new char[150];
		Arrays.fill(long_, '好');
		text.setText(new String(long_));
		assertEquals(140, text.getText().length());
		assertEquals("140/140", count.getText().toString());
		assertEquals(0xffff0000, count.getCurrentTextColor());
		text.setText("短");
		assertEquals("1/140", count.getText().toString());
		assertEquals(activity.getResources().getColor(R.color.char_count_text), count.getCurrentTextColor());

		assertEquals("提交成功。心情：短", submit(activity, "发表"));
		text.setText("");
		// Empty text is refused by the server with a dialog rather than a toast.
		assertNull(submit(activity, "发表"));
		assertEquals("请填写心情", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
	}

	@Test
	public void failedStatusOffersRetryAndClose() throws Exception {
		// the member form needs a login: the status dialog retries once logged in
		BaseActivity activity = open(303).get();
		// Form 303 needs a login, so loading ends in a status dialog whose items are retry and
		// close; storeLogin, from AppTest, is done before item 0 retries.
		waitFor(FormsTest::dialogShowing);
		AlertDialog status = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("请先登录", shadowOf(status).getTitle().toString());
		assertEquals("[重试, 关闭]", Arrays.toString(shadowOf(status).getItems()));
		storeLogin("demo", "demo123");
		shadowOf(status).clickOnItem(0);
		waitFor(() -> screen(activity).contains("留言内容\n"));
		((EditText) field(activity, "Message")).setText("你好");
		assertEquals("提交成功。留言内容：你好", submit(activity, "留言"));

		// an unknown form: close leaves the page
		BaseActivity missing = open(399).get();
		waitFor(FormsTest::dialogShowing);
		assertEquals("没有这个表单", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
		// Item 1 (close) finishes the activity.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
		assertTrue(missing.isFinishing());
	}

	@Test
	public void networkErrorShowsADialogWhoseRetryLoadsAgain() {
		// With the server down the first load fails; the positive button retries once it is up
		// again, and the negative button finishes the activity.
		StandInServer.stop();
		BaseActivity activity = open(301).get();
		waitFor(FormsTest::dialogShowing);
		AlertDialog error = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("提示", shadowOf(error).getTitle().toString());
		StandInServer.start();
		error.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		waitFor(() -> screen(activity).contains("标题\n"));

		// and close on the same dialog leaves the page
		StandInServer.stop();
		BaseActivity closed = open(301).get();
		waitFor(FormsTest::dialogShowing);
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		waitFor(closed::isFinishing);
		StandInServer.start();
	}

	// ---- attachments ----

	@Test
	public void cameraPhotoFillsTheAttachmentAndCanBeCleared() throws Exception {
		// Storage is set to mounted so that the camera row may start a capture.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		BaseActivity activity = form(301);
		((EditText) field(activity, "Title")).setText("有图");
		// The photo row starts IMAGE_CAPTURE for a result with an "output" Uri; the test writes a
		// 64 by 48 PNG to that path before sending a result back.
		ActionView.getPhotoRow(view(activity)).leftRow.performClick();
		ShadowActivity.IntentForResult capture = shadowOf(activity).getNextStartedActivityForResult();
		assertEquals("android.media.action.IMAGE_CAPTURE", capture.intent.getAction());
		File photo = new File(((Uri) capture.intent.getParcelableExtra("output")).getPath());
		png(photo, 64, 48);

		// a cancelled capture changes nothing
		shadowOf(activity).receiveResult(capture.intent, Activity.RESULT_CANCELED, null);
		ImageView thumb = ActionView.getPhotoRow(view(activity)).thumbView;
		Button clear = ActionView.getPhotoRow(view(activity)).actionButton;
		assertEquals(View.GONE, clear.getVisibility());

		shadowOf(activity).receiveResult(capture.intent, Activity.RESULT_OK, null);
		// The thumbnail bitmap is 16 pixels wide for the 64-pixel photo, and the server reports
		// the photo file's byte count.
		assertEquals(16, ((BitmapDrawable) thumb.getDrawable()).getBitmap().getWidth());
		assertEquals(View.VISIBLE, clear.getVisibility());
		String sent = submit(activity, "提交");
		assertTrue(sent, sent.endsWith("拍照：" + photo.length() + "字节"));

		// Clearing drops the bitmap, hides the button and removes the photo from the next
		// submission.
		clear.performClick();
		assertNull(((BitmapDrawable) thumb.getDrawable()).getBitmap());
		assertEquals(View.GONE, clear.getVisibility());
		assertFalse(submit(activity, "提交").contains("拍照"));
	}

	@Test
	public void cameraWithoutStorageShowsTheState() {
		// With storage shared, no capture is started and a dialog shows the storage state.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_SHARED);
		BaseActivity activity = form(301);
		ActionView.getPhotoRow(view(activity)).leftRow.performClick();
		assertNull(shadowOf(activity).getNextStartedActivityForResult());
		assertEquals("存储卡不可用，当前状态：shared", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
	}

	@Test
	public void pickedFileFillsTheAttachmentAndCanBeReset() throws Exception {
		// The file is placed in the external storage root, which is where the picker starts.
		File file = new File(Environment.getExternalStorageDirectory(), "report.txt");
		Files.write(file.toPath(), "第一季度".getBytes("UTF-8"));
		BaseActivity activity = form(301);
		((EditText) field(activity, "Title")).setText("有附件");
		click(activity, "选择文件");
		ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
		// The file pick is started with request code 3; the picker is built from the same intent,
		// finishes once a row is clicked, and its result is passed back to the form.
		assertEquals(3, pick.requestCode);
		FileListActivity files = Robolectric.buildActivity(FileListActivity.class, pick.intent).setup().get();
		row(files, "report.txt").performClick();
		assertTrue(files.isFinishing());
		shadowOf(activity).receiveResult(pick.intent, shadowOf(files).getResultCode(), shadowOf(files).getResultIntent());

		View picker = ActionView.getFilePickLayout(view(activity));
		// The pick layout stays hidden while a file is attached, and delete shows it again.
		assertEquals(View.GONE, picker.getVisibility());
		assertTrue(screen(activity).contains("report.txt\n删除\n"));
		String sent = submit(activity, "提交");
		assertTrue(sent, sent.endsWith("选择文件：report.txt " + file.length() + "字节"));

		click(activity, "删除");
		assertEquals(View.VISIBLE, picker.getVisibility());
		assertFalse(screen(activity).contains("report.txt"));
		assertFalse(submit(activity, "提交").contains("选择文件"));
	}

	@Test
	public void imagesOpenInTheImageDialog() {
		BaseActivity activity = form(301);
		// With no photo taken, the thumbnail opens ImageViewDialogActivity with SourceID 701-2,
		// and the Sample cell opens 701-1.
		ActionView.getPhotoRow(view(activity)).thumbView.performClick();
		Intent stored = shadowOf(activity).getNextStartedActivity();
		assertEquals(ImageViewDialogActivity.class.getName(), stored.getComponent().getClassName());
		assertEquals("701-2", stored.getStringExtra("SourceID"));
		field(activity, "Sample").performClick();
		assertEquals("701-1", shadowOf(activity).getNextStartedActivity().getStringExtra("SourceID"));
	}

	// ---- file picker ----

	private static View row(FileListActivity activity, String name) {
		// Each row view is built afresh through getView with no view to reuse, so rows that are
		// off screen are found too.
		ListView list = activity.listView;
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			View row = list.getAdapter().getView(i, null, list);
			if (((TextView) row.findViewById(R.id.lv_file_item_name)).getText().toString().equals(name)) {
				return row;
			}
		}
		throw new AssertionError("no row " + name);
	}

	private static String rows(FileListActivity activity) {
		// Gives the subtitle, a colon, then each row's name after a space, for example the root
		// path followed by ": 返回上一级 b.txt docs".
		StringBuilder sb = new StringBuilder(activity.subtitleView.getText()).append(':');
		for (int i = 0; i < activity.listView.getAdapter().getCount(); i++) {
			View row = activity.listView.getAdapter().getView(i, null, activity.listView);
			sb.append(' ').append(((TextView) row.findViewById(R.id.lv_file_item_name)).getText());
		}
		return sb.toString();
	}

	@Test
	public void filePickerOpensFoldersGoesUpAndReturnsAFile() throws Exception {
		File root = Environment.getExternalStorageDirectory();
		File docs = new File(root, "docs");
		new File(docs, "old").mkdirs();
		Files.write(new File(docs, "a.txt").toPath(), new byte[2048]);
		Files.write(new File(root, "b.txt").toPath(), new byte[10]);
		FileListActivity activity = Robolectric.buildActivity(FileListActivity.class).setup().get();
		// The go-up row is listed even at the root; folder rows hide their detail, and file
		// details end in the size: 10 bytes show as "10字节", 2048 as "2KB".
		assertEquals(root.getPath() + ": 返回上一级 b.txt docs", rows(activity));
		assertEquals(View.GONE, row(activity, "docs").findViewById(R.id.lv_file_item_detail).getVisibility());
		assertTrue(((TextView) row(activity, "b.txt").findViewById(R.id.lv_file_item_detail)).getText().toString().endsWith("    10字节"));

		row(activity, "docs").performClick();
		assertEquals(docs.getPath() + ": 返回上一级 a.txt old", rows(activity));
		assertTrue(((TextView) row(activity, "a.txt").findViewById(R.id.lv_file_item_detail)).getText().toString().endsWith("    2KB"));
		row(activity, "返回上一级").performClick();
		assertEquals(root.getPath() + ": 返回上一级 b.txt docs", rows(activity));

		row(activity, "docs").performClick();
		// Clicking a file sets RESULT_OK with the file's Uri as data and finishes the picker.
		row(activity, "a.txt").performClick();
		assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
		assertEquals(Uri.fromFile(new File(docs, "a.txt")), shadowOf(activity).getResultIntent().getData());
		assertTrue(activity.isFinishing());
	}

	@Test
	public void folderThatCannotBeReadSaysSoAndStays() throws Exception {
		File root = Environment.getExternalStorageDirectory();
		File gone = new File(root, "gone");
		gone.mkdirs();
		FileListActivity activity = Robolectric.buildActivity(FileListActivity.class).setup().get();
		View row = row(activity, "gone");
		// The folder is deleted after its row was built, so opening it fails: a toast names it,
		// the list stays as it was and the picker stays open.
		gone.delete();
		row.performClick();
		assertEquals("无法读取文件夹：" + gone.getPath(), ShadowToast.getTextOfLatestToast());
		assertEquals(root.getPath() + ": 返回上一级 gone", rows(activity));
		assertFalse(activity.isFinishing());
	}

	// ---- album ----

	/** A slow finger (the gallery does not fling on its own) from x to x, y 100 to y. */
	private static void swipe(View view, float fromX, float toX, float toY) {
		// Three events over five seconds, with the move at the midpoint; every swipe starts at y
		// 100.
		long now = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, fromX, 100, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(now, now + 2500, MotionEvent.ACTION_MOVE, (fromX + toX) / 2, (100 + toY) / 2, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(now, now + 5000, MotionEvent.ACTION_UP, toX, toY, 0));
	}

	@Test
	public void albumShowsTheImagesAndASwipeMovesBetweenThem() {
		// the intent AlbumItemClickListener sends
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), AlbumActivity.class).putExtra("isExtends", true)
				.putExtra("piclist", new String[] {PICS + "701-1", PICS + "701-2", PICS + "701-3"});
		AlbumActivity activity = Robolectric.buildActivity(AlbumActivity.class, intent).setup().get();
		TextView title = AlbumActivity.getTitleView(activity);
		waitFor(() -> "1/3".equals(title.getText().toString()));
		ImageView first = (ImageView) AlbumActivity.getGallery(activity).getSelectedView();
		waitFor(() -> first.getDrawable() instanceof BitmapDrawable && ((BitmapDrawable) first.getDrawable()).getBitmap() != null);
		assertEquals(320, ((BitmapDrawable) first.getDrawable()).getBitmap().getWidth());

		View content = activity.contentLayout;
		// A 200-pixel right-to-left swipe moves to the next image; at the last one, a further
		// swipe, a 20-pixel move and a mostly upright move (60 across, 100 down) all leave the
		// title at 3/3.
		swipe(content, 300, 100, 110);
		waitFor(() -> "2/3".equals(title.getText().toString()));
		swipe(content, 300, 100, 100);
		waitFor(() -> "3/3".equals(title.getText().toString()));
		// past the last, a short move and a mostly upright one stay
		swipe(content, 300, 100, 100);
		swipe(content, 100, 120, 100);
		swipe(content, 100, 160, 200);
		waitFor(() -> true);
		assertEquals("3/3", title.getText().toString());
		// A left-to-right swipe goes back one image.
		swipe(content, 100, 300, 100);
		waitFor(() -> "2/3".equals(title.getText().toString()));
	}
}
