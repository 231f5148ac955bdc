/*
 * Writes a finished task's cache size text into the clear-cache screen's size label.
 */
package com.allalix.haofenshu.mine.activity;

import android.text.TextUtils;

class CacheSizeDisplayCallback implements bolts.Continuation<String, Object> {
    final ClearCacheActivity activity;


    CacheSizeDisplayCallback(ClearCacheActivity activity) {
        this.activity = activity;
    }

    @Override
    public Object then(bolts.Task<String> task) throws Exception {
        String cacheSize = task.getResult();
        // A null or empty result becomes blank text.
        activity.questionCacheSize.setText(TextUtils.isEmpty(cacheSize) ? ""
                : cacheSize);
        return null;
    }
}
