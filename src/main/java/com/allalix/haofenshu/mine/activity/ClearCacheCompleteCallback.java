/*
 * Runs after the cache-clearing task finishes: it hides the loading dialog, shows a completion
 * toast, then asks the activity to recompute the displayed cache size.
 */
package com.allalix.haofenshu.mine.activity;

import android.widget.Toast;

class ClearCacheCompleteCallback implements bolts.Continuation<Object, Object> {
    final ClearCacheActivity activity;

    ClearCacheCompleteCallback(ClearCacheActivity activity) {
        this.activity = activity;
    }

    @Override
    public Object then(bolts.Task<Object> task) throws Exception {
        activity.dismissLoadingDialog();
        Toast.makeText(activity, "清除完成", Toast.LENGTH_SHORT).show();
        activity.refreshCacheSize();
        return null;
    }
}
