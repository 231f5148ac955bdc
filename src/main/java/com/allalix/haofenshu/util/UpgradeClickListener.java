/*
 * Download-button handler for the update dialog: it starts an UpdateApkTask on the download URL
 * from VersionInfo. It passes an UpgradeCallback that reads this listener's context and info
 * fields, so both must stay set for the callback to reopen the dialog.
 */
package com.allalix.haofenshu.util;

import android.content.Context;
import android.content.DialogInterface;

import com.allalix.haofenshu.UpdateApkTask;
import com.allalix.haofenshu.mine.entity.VersionInfo;

final class UpgradeClickListener implements DialogInterface.OnClickListener {
    final Context context;
    final VersionInfo info;

    UpgradeClickListener(Context context, VersionInfo info) {
        this.context = context;
        this.info = info;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        new UpdateApkTask(context, new UpgradeCallback(this)).execute(info.getDownLoadURL());
    }


}
