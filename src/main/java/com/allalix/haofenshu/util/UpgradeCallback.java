/*
 * Receives onCancel from the UpdateApkTask that UpgradeClickListener starts. For a forced upgrade
 * (flag 1) it reopens the update dialog with the listener's context and info, so the dialog comes
 * back.
 */
package com.allalix.haofenshu.util;

import com.allalix.haofenshu.UpdateApkTask;

class UpgradeCallback implements UpdateApkTask.DismissCallback {
    final UpgradeClickListener listener;

    UpgradeCallback(UpgradeClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onCancel() {
        if (listener.info.getIsForceUpgrade() == 1) {
            CommonUtils.showUpdateDialog(listener.context, listener.info);
        }
    }
}
