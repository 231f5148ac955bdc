/*
 * Dialog button listener that passes the position captured at construction to the activity's
 * clearCache, whichever button was pressed.
 */
package com.allalix.haofenshu.mine.activity;

import android.content.DialogInterface;

class ClearCacheDialogClickListener implements DialogInterface.OnClickListener {
    final ClearCacheActivity activity;
    final int position;

    ClearCacheDialogClickListener(ClearCacheActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.clearCache(position);
    }
}
