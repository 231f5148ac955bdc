/*
 * Writes a size computed elsewhere into the settings screen's cache size label, showing an empty
 * label when the result is null or empty.
 */
package com.allalix.haofenshu.mine.activity;

import android.text.TextUtils;

import bolts.Continuation;
import bolts.Task;

class SettingTextCallback implements Continuation<String, Object> {
    final SettingActivity activity;

    SettingTextCallback(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public Object then(Task<String> task) {
        String cacheSize = task.getResult();
        // TextUtils.isEmpty is true for both null and "", so a task with no result leaves the
        // label blank.
        activity.cacheSizeText.setText(TextUtils.isEmpty(cacheSize) ? "" : cacheSize);
        return null;
    }
}
