/*
 * Negative-button handler for the update dialog: when getIsForceUpgrade() is 1 it ends the process
 * with System.exit(0), and otherwise the click does nothing here.
 */
package com.allalix.haofenshu.util;

import android.content.DialogInterface;

import com.allalix.haofenshu.mine.entity.VersionInfo;

final class ExitClickListener implements DialogInterface.OnClickListener {
    final VersionInfo info;

    ExitClickListener(VersionInfo info) {
        this.info = info;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (info.getIsForceUpgrade() == 1) {
            System.exit(0);
        }
    }

}
