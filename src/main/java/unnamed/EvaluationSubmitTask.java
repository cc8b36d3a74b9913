/*
 * Runs on a plain thread to send the evaluation. It builds the order-finish URL from the input
 * text, the view's order query and the photo ids, requests it through HttpHelper and reads
 * StatusInfo from the reply. Each outcome returns to the UI through the view's handler: a
 * non-success status posts its message, a success posts EvaluationFinishRunnable, and any
 * exception posts EvaluationSubmitErrorRunnable.
 */
package unnamed;

import cn.ralrotra.client2481274.BaseActivity;
import cn.ralrotra.client2481274.R;
import cn.ralrotra.client2481274.view.WeShopEvaluationView;

import java.net.URLEncoder;

final class EvaluationSubmitTask implements Runnable {

	final EvaluationSubmitClickListener listener;
	private String photoIds;
	
	EvaluationSubmitTask(EvaluationSubmitClickListener submitListener, String ids) {
		this.photoIds = ids;
		this.listener = submitListener;
	}

	@Override
	public final void run() {
		try {
			String msg = WeShopEvaluationView.getInputView(listener.evaluationView).getText().toString();
			// An empty text is replaced by the default evaluation string only when photos are
			// attached; with neither, msg is sent empty.
			if (msg.equals("") && !this.photoIds.equals("")) { // if no message but with photos
				msg = WeShopEvaluationView.getActivity(listener.evaluationView).getString(R.string.evaluation_default_text);
			}
			BaseActivity activity = WeShopEvaluationView.getActivity(listener.evaluationView);
			String orderArg = WeShopEvaluationView.getOrderQuery(listener.evaluationView);
			// Both msg and the id list are URL-encoded, so "11,12," is sent as 11%2C12%2C.
			String url = AppConfig.getBaseUrl(activity, "") + "/weshop/order/WsOrderFinish." + AppConfig.pageExtension + "?" + orderArg + "&msg="
					+ URLEncoder.encode(msg) + "&PicIds=" + URLEncoder.encode(photoIds) + AppConfig.getCommonParams(activity);
			final ActionInfo info = new ActionInfo(new HttpResult(HttpHelper.request(activity, url, 0, true, false)).getField("StatusInfo"));
			if (!info.success) {
				WeShopEvaluationView.getHandler(listener.evaluationView).post(new EvaluationSubmitSuccessRunnable(this, info));
		    } else {
		    	WeShopEvaluationView.getHandler(listener.evaluationView).post(new EvaluationFinishRunnable(this));
		    }
		} catch (final Exception e) {
			WeShopEvaluationView.getHandler(listener.evaluationView).post(new EvaluationSubmitErrorRunnable(this, e));
		}
	}
}
