package com.allalix.haofenshu;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.support.v4.content.FileProvider;
import android.widget.Toast;

import com.allalix.haofenshu.common.HttpClientHelper;
import com.allalix.haofenshu.util.StorageUtil;

import java.io.File;

/**
 * Downloads the new apk from the given address behind a progress dialog, then opens the installer.
 * The callback hears each time the dialog goes away: cancelled, failed or handed to the installer.
 */
public class UpdateApkTask extends AsyncTask<String, Void, File> implements DialogInterface.OnDismissListener {

    public interface DismissCallback {
        void onCancel();
    }

    private final Context context;
    private final DismissCallback callback;
    private ProgressDialog dialog;

    public UpdateApkTask(Context context, DismissCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    @Override
    protected void onPreExecute() {
        // Indeterminate and cancelable: back or an outside touch dismisses the dialog, which
        // reaches onDismiss.
        dialog = ProgressDialog.show(context, null, "正在下载新版本…", true, true);
        dialog.setOnDismissListener(this);
    }

    @Override
    protected File doInBackground(String... urls) {
        File apk = new File(StorageUtil.getAppRootDir(), "update.apk");
        // Only the first address is used. A failed download gives null, which onPostExecute
        // reports as a network error.
        return HttpClientHelper.downloadToFile(urls[0], apk) ? apk : null;
    }

    @Override
    protected void onPostExecute(File apk) {
        // This dismissal also runs onDismiss, so the callback fires on success too. cancel(true)
        // has no effect once the task has finished.
        dialog.dismiss();
        if (apk == null) {
            Toast.makeText(context, R.string.error_msg_network, Toast.LENGTH_SHORT).show();
            return;
        }
        // From Nougat on a file: address may not leave the app, so the installer gets a content one.
        Uri uri = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                ? FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", apk)
                : Uri.fromFile(apk);
        // NEW_TASK is needed because context may not be an Activity. The read grant lets the
        // installer open the content address.
        context.startActivity(new Intent(Intent.ACTION_VIEW)
                .setDataAndType(uri, "application/vnd.android.package-archive")
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION));
    }

    @Override
    public void onDismiss(DialogInterface d) {
        // A dialog cancelled by the user stops the download; after the download this does nothing.
        cancel(true);
        if (callback != null) {
            callback.onCancel();
        }
    }
}
