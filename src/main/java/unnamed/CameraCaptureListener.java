/*
 * Starts the camera on click and asks it to write the picture to a fixed camera.jpg under the
 * app's own folder on external storage. The result comes back to the ActionView's activity with
 * request code ActionView.REQUEST_CAMERA. When external storage is not mounted, a cancelable
 * dialog shows the storage state instead.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.View;

import cn.ralrotra.client2481274.R;
import cn.ralrotra.client2481274.view.ActionView;

import java.io.File;
import java.io.IOException;

public final class CameraCaptureListener implements View.OnClickListener {
    private ActionView actionView;

    public CameraCaptureListener(ActionView actionView) {
        this.actionView = actionView;
    }

    public final void onClick(View view) {
        String externalStorageState = Environment.getExternalStorageState();
        // "mounted" is the value of Environment.MEDIA_MOUNTED; any other state, such as
        // "mounted_ro", leads to the dialog.
        if (externalStorageState.equals("mounted")) {
            String path = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separatorChar + "Android/data/" + ActionView.getActivity(this.actionView).getPackageName() + "/files/camera.jpg";
            File file = new File(path);
            try {
                // The file and its folders are created before the camera is asked for. If creation
                // throws, the error is only logged, and the intent is still sent with the same
                // Uri.
                if (!file.exists()) {
                    file.getParentFile().mkdirs();
                    file.createNewFile();
                }
            } catch (IOException e) {
                AppUtils.logError("ZhuiDebug", "Could not create file.", e);
            }
            AppUtils.logDebug("ZhuiDebug", path);
            Uri fromFile = Uri.fromFile(file);
            Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
            intent.putExtra("output", fromFile);
            ActionView.getActivity(this.actionView).startActivityForResult(intent, ActionView.REQUEST_CAMERA);
            return;
        }
        new AlertDialog.Builder(ActionView.getActivity(this.actionView)).setMessage(ActionView.getActivity(this.actionView).getString(R.string.storage_unavailable) + externalStorageState).setCancelable(true).create().show();
    }
}
