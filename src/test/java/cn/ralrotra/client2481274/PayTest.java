package cn.ralrotra.client2481274;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import billing.BillingService;
import server.StandInServer;
import unnamed.ActionHelper;
import unnamed.ActionItem;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Paying: the shop's pay page (opened with the extras CartSubmitTask puts; CartSubmitTask itself waits for [cart]),
 * the pay list page (opened by an unpaid order's action) and the result page, against the stand-in server and the billing stand-in.
 */
public class PayTest extends AppTest {
	/** The pay page as CartSubmitTask opens it, once it shows its order. */
	private static WeShopPayActivity openShopPay(String orderIds) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), WeShopPayActivity.class).putExtra("TIDs", orderIds);
		WeShopPayActivity activity = Robolectric.buildActivity(WeShopPayActivity.class, intent).setup().get();
		waitFor(() -> ((TextView) activity.findViewById(R.id.payOrderInfo)).length() > 0);
		return activity;
	}

	/** Taps the pay type's row. */
	private static void choose(Activity activity, String label) {
		ListView list = (ListView) activity.findViewById(R.id.payTypeList);
		waitFor(() -> list.getChildCount() > 0);
		for (int i = 0; i < list.getChildCount(); i++) {
			if (((TextView) list.getChildAt(i).findViewById(R.id.labelTextView)).getText().toString().equals(label)) {
				list.getChildAt(i).performClick();
				return;
			}
		}
		throw new AssertionError("no pay type " + label);
	}

	/** Waits for the dialog with this message (not the progress dialogs). */
	private static AlertDialog dialog(String message) {
		waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing()
				&& message.equals(String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage())));
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	/** Waits for the dialog with this message and taps its button. */
	private static void answer(String message, int button) {
		dialog(message).getButton(button).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	@SuppressWarnings("unchecked")
	private static boolean paid(String orderId) {
		for (Map<String, Object> o : StandInServer.list("orders")) {
			if (String.valueOf(o.get("id")).equals(orderId)) {
				return Boolean.TRUE.equals(o.get("paid"));
			}
		}
		throw new AssertionError(orderId);
	}

	/** The page that the activity started, built from its intent. */
	private static BaseActivity next(Activity activity) {
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(BaseActivity.class.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(BaseActivity.class, intent).setup().get();
	}

	@Test
	public void shopPayAnswersUnpaidThenPaidWhenTheBillingServiceIsPaid() throws Exception {
		storeLogin("demo", "demo123");
		WeShopPayActivity pay = openShopPay("101,102");
		assertTrue(screen(pay), screen(pay).contains("订单号：2024050101,2024050102\n应付金额：¥79.50"));
		assertTrue(screen(pay).contains("钱包付款") && screen(pay).contains("银行卡付款"));

		choose(pay, "钱包付款");
		dialog("您已取消支付");
		String tradeNo = WeShopPayActivity.getPayResponse(pay).tradeNo;
		assertFalse(pay.isFinishing());
		assertFalse(paid("101"));

		BillingService.setPaid(tradeNo);
		choose(pay, "钱包付款");
		waitFor(pay::isFinishing);
		assertEquals(tradeNo, WeShopPayActivity.getPayResponse(pay).tradeNo);
		assertEquals(1, shadowOf(pay).getResultCode());
		BaseActivity finish = next(pay);
		assertTrue(screen(finish), screen(finish).contains("购买成功\n您的订单已提交成功"));

		// the server learns the payment from the provider: the orders are paid now
		assertTrue(screen(openShopPay("102")).contains("订单2024050102已付款"));
		assertTrue(paid("101") && paid("102"));
	}

	@Test
	public void payListPaysByTheBankPluginAndShowsItsResultDialog() throws Exception {
		storeLogin("demo", "demo123");
		// the unpaid order's detail offers its pay list (action 233, the order as PayGet's source)
		ActionItem order = new ActionItem();
		order.actionType = ActionHelper.ORDER_DETAIL;
		order.url = "OID=102";
		BaseActivity detail = Robolectric.buildActivity(BaseActivity.class, new Intent(RuntimeEnvironment.getApplication(), BaseActivity.class)
				.putExtra("ActionItem", order)).setup().get();
		AfterSaleTest.click(detail, "付款");
		Intent intent = shadowOf(detail).getNextStartedActivityForResult().intent;
		PaylistActivity pay = Robolectric.buildActivity(PaylistActivity.class, intent).setup().get();
		waitFor(() -> screen(pay).contains("应付金额：¥20.50"));

		// no plugin yet: it offers to install it; cancel leaves, install installs
		choose(pay, "银行卡付款");
		answer("完成支付需要安装银联支付控件，是否安装？", DialogInterface.BUTTON_NEGATIVE);
		assertNull(shadowOf(pay).getNextStartedActivityForResult());
		choose(pay, "银行卡付款");
		answer("完成支付需要安装银联支付控件，是否安装？", DialogInterface.BUTTON_POSITIVE);

		choose(pay, "银行卡付款");
		waitFor(() -> shadowOf(pay).peekNextStartedActivityForResult() != null);
		ShadowActivity.IntentForResult plugin = shadowOf(pay).getNextStartedActivityForResult();
		assertEquals(PaylistActivity.getPayResponse(pay).tradeNo, plugin.intent.getStringExtra("tn"));
		BillingService.setPaid(plugin.intent.getStringExtra("tn"));
		shadowOf(pay).receiveResult(plugin.intent, Activity.RESULT_OK, BillingService.pluginResult(plugin.intent));
		answer("付款成功", DialogInterface.BUTTON_POSITIVE);
		assertTrue(pay.isFinishing());
		// the detail reloads: paid, the order is shipped as the data says
		shadowOf(detail).receiveResult(intent, shadowOf(pay).getResultCode(), null);
		waitFor(() -> screen(detail).contains("订单号：102（已发货）"));
	}

	@Test
	public void aPayRequestWithoutNetworkClosesTheLoadingAndSaysSo() throws Exception {
		storeLogin("demo", "demo123");
		ActionItem order = new ActionItem();
		order.sourceId = "102";
		PaylistActivity pay = Robolectric.buildActivity(PaylistActivity.class, new Intent(RuntimeEnvironment.getApplication(), PaylistActivity.class)
				.putExtra("ActionItem", order)).setup().get();
		waitFor(() -> screen(pay).contains("应付金额：¥20.50"));
		StandInServer.stop();
		choose(pay, "银行卡付款");
		waitFor(() -> "无法启动支付，请稍后再试".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
	}

	@Test
	public void resultPageOfPayLaterGoesHomeAndOpensOrdersAndSeller() throws Exception {
		storeLogin("demo", "demo123");
		WeShopPayActivity pay = openShopPay("101");
		pay.findViewById(R.id.payLater).performClick();
		answer("确定以后再支付这个订单吗？", DialogInterface.BUTTON_POSITIVE);
		assertTrue(pay.isFinishing());
		assertEquals(1, shadowOf(pay).getResultCode());
		BaseActivity finish = next(pay);
		assertTrue(screen(finish), screen(finish).contains("订单已提交\n订单尚未付款，您可以在我的订单中继续付款。\n查看我的订单\n联系卖家\n返回首页"));
		assertEquals(1, shadowOf(finish).getResultCode());

		finish.findViewById(R.id.finishGoHome).performClick();
		Intent home = shadowOf(finish).getNextStartedActivity();
		assertEquals(main.class.getName(), home.getComponent().getClassName());
		assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP, home.getFlags());

		// my orders (action 232, FilterType=0) and the seller (action 240, &toUID=2) go to ActionHelper.runAction
		assertOpens(finish, R.id.finishOrders, 232, "FilterType=0");
		assertOpens(finish, R.id.finishSeller, 240, "&toUID=2");
	}

	/** The click hands the action to runAction: the page it opens, or runAction's note while no view has that kind. */
	private static void assertOpens(Activity activity, int button, int type, String param) {
		ShadowLog.clear();
		activity.findViewById(button).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		Intent intent = shadowOf(activity).getNextStartedActivity();
		if (intent == null) {
			assertTrue(ShadowLog.getLogsForTag("ActionHelper").get(0).msg.endsWith("action type " + type));
		} else {
			ActionItem item = (ActionItem) intent.getSerializableExtra("ActionItem");
			assertEquals(type + param, item.actionType + item.actionParam);
		}
	}

	@Test
	public void payPageRefusesOthersAndPaidOrdersAndNeedsALogin() throws Exception {
		assertTrue(screen(openShopPay("101")).contains("请先登录"));
		storeLogin("demo", "demo123");
		assertTrue(screen(openShopPay("104")).contains("订单不存在"));
		WeShopPayActivity paidOrder = openShopPay("101,103");
		assertTrue(screen(paidOrder).contains("订单2024050103已付款"));
		assertEquals(0, ((ListView) paidOrder.findViewById(R.id.payTypeList)).getCount());
	}

	@Test
	public void walletResultsThatDoNotMatchTheTradeAreNotTaken() throws Exception {
		storeLogin("demo", "demo123");
		WeShopPayActivity pay = openShopPay("101");
		choose(pay, "钱包付款");
		dialog("您已取消支付");
		String tradeNo = WeShopPayActivity.getPayResponse(pay).tradeNo;
		// a success for another trade fails the signature check
		pay.payHandler.obtainMessage(1, "resultStatus={9000};memo={};result={out_trade_no=\"2024050101\"&trade_no=\"T0\"}").sendToTarget();
		dialog("支付结果校验失败，请联系商家");
		// a result without its closing brace is shown as it came
		pay.payHandler.obtainMessage(1, "resultStatus={9000").sendToTarget();
		dialog("resultStatus={9000");
		assertFalse(pay.isFinishing());
		assertNull(shadowOf(pay).getNextStartedActivity());
		assertFalse(paid("101") || BillingService.isPaid(tradeNo));
	}
}
