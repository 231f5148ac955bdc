/*
 * Continuation that writes the region name from the previous task into the activity's exam region
 * text view.
 */
package com.allalix.haofenshu.mine.activity;

import bolts.Continuation;
import bolts.Task;

/**
 * Shows the looked-up exam region name.
 */
class StudySettingTextCallback implements Continuation<String, Object> {
    final StudySettingActivity activity;

    StudySettingTextCallback(StudySettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public Object then(Task<String> task) {
        // The view is written directly, so this continuation has to run on the UI thread; an empty
        // result clears the text.
        activity.canjiaGaokaoText.setText(task.getResult());
        return null;
    }
}
