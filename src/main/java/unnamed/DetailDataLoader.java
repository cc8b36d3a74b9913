/*
 * Refreshes login and user data in the background when the detail page resumes. If the app-wide
 * login flag is off, it starts a LoginCheckTask, which handles autoLoad itself. If the user is
 * already logged in and autoLoad is set, it starts a UserDetailLoadTask directly. In both cases
 * the task is stored on the page before it is run.
 */
package unnamed;

import android.os.AsyncTask;
import android.os.Build;

import cn.ralrotra.client2481274.MyApplication;
import cn.ralrotra.client2481274.view.WeShopDetailPageView;

public final class DetailDataLoader implements ActionCallback {
    private WeShopDetailPageView view;
    private LoadParams detail;

    public DetailDataLoader(WeShopDetailPageView view, LoadParams params) {
        this.view = view;
        this.detail = params;
    }

    @Override
    public final void onResume() {
        if (!MyApplication.loggedIn) {
            // The stored task is read back through the getter and run, so the page holds a
            // reference to the task that is actually running.
            WeShopDetailPageView.setLoginTask(view, new LoginCheckTask(WeShopDetailPageView.getActivity(view),
                    WeShopDetailPageView.getCartBadge(view), detail.data.autoLoad, null));
            // executeOnExecutor exists only from API 11. Each run uses AsyncTask's shared pool.
            if (Build.VERSION.SDK_INT >= 11) {
                WeShopDetailPageView.getLoginTask(view).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            } else {
                WeShopDetailPageView.getLoginTask(view).execute();
            }
        } else {
            // When the user is logged in and autoLoad is off, no task is started at all.
            if (detail.data.autoLoad) {
                // A null listener is passed, so only the cart badge text view receives the loaded
                // data.
                WeShopDetailPageView.setDetailLoadTask(view, new UserDetailLoadTask(WeShopDetailPageView.getActivity(view),
                        WeShopDetailPageView.getCartBadge(view), null));
                if (Build.VERSION.SDK_INT >= 11) {
                    WeShopDetailPageView.getDetailLoadTask(view).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                } else {
                    WeShopDetailPageView.getDetailLoadTask(view).execute();
                }
            }
        }
    }
}
