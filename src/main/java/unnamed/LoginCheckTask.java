/*
 * Runs one login check off the main thread and applies the result on the main thread.
 * doInBackground calls checkLogin, which builds the check URL, fetches it through HttpHelper and
 * parses a LoginResult into the loginResult field. onPostExecute reads that field, copies it into
 * the MyApplication statics and may start a UserDetailLoadTask. Cancelling this task also cancels
 * that detail task if it exists.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Build;
import android.widget.TextView;

import cn.ralrotra.client2481274.MyApplication;

/**
 * Checks the login state in the background. On success, stores the result in MyApplication and,
 * with autoLoad, starts a UserDetailLoadTask.
 */
public final class LoginCheckTask extends AsyncTask {
    private Context context;
    private TextView textView;
    private UserDetailLoadTask detailTask;
    private boolean autoLoad;
    /**
     * Set by checkLogin on the worker thread and read in onPostExecute. It is the same object that
     * doInBackground returns.
     */
    private LoginResult loginResult;
    private LoadListener listener;

    public LoginCheckTask(Context context, TextView textView, boolean autoLoad,
                          LoadListener listener) {
        this.listener = listener;
        this.context = context;
        this.textView = textView;
        this.autoLoad = autoLoad;
    }

    @Override
    protected final Object doInBackground(Object[] p) {
        LoginResult result = checkLogin();
        return result;
    }

    @Override
    protected final void onPostExecute(Object result) {
        LoginResult r = (LoginResult) result;

        // If an exception was thrown, r is null, so nothing is written and no detail task starts.
        // A parsed reply whose status is not success is skipped the same way.
        if (r != null && r.status.success) {
            MyApplication.loggedIn = loginResult.loggedIn;
            MyApplication.userId = loginResult.userId;
            MyApplication.token = loginResult.token;

            // Needs autoLoad and a text view or a listener; one task updates both.
            if (autoLoad && (textView != null || listener != null)) {
                detailTask = new UserDetailLoadTask(context, textView, listener);
                // executeOnExecutor exists only from API 11. Each run uses AsyncTask's shared pool.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                    detailTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                } else {
                    detailTask.execute();
                }
            }
        }

        super.onPostExecute(result);
    }

    private LoginResult checkLogin() {
        try {
            Context activity = context;
            String url = AppConfig.getBaseUrl(activity, "") + "/weshop/login/WsUserLoginCheck." + AppConfig.pageExtension
                    + "?" + AppConfig.getCommonParams(activity);
            String json = HttpHelper.request(activity, url, 0, true, false);
            loginResult = new LoginResult(json);
        } catch (Exception e) {
            e.printStackTrace();
            // Errors are logged and reported through ActionHelper.showError with the context cast
            // to Activity, so the context passed in must be an Activity.
            ActionHelper.showError((Activity) context, e.getMessage(), null);
        }
        return loginResult;
    }

    @Override
    protected final void onCancelled() {
        if (detailTask != null) {
            detailTask.cancel(true);
        }
        super.onCancelled();
    }
}
