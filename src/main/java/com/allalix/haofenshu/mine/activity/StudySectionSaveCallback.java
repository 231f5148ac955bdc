/*
 * Finishes the study section save on the UI thread: it ends the loading dialog, and only a reply
 * with code 0 writes the section and exam year to preferences and closes the screen, while a null
 * or non-zero reply only shows a toast.
 */
package com.allalix.haofenshu.mine.activity;

import android.widget.Toast;

import com.allalix.haofenshu.R;
import com.allalix.haofenshu.common.HttpResult;
import com.allalix.haofenshu.util.UserPreferences;

import bolts.Continuation;
import bolts.Task;

/**
 * Completes the study section save; only code 0 stores section and exam year and closes the screen.
 */
class StudySectionSaveCallback implements Continuation<HttpResult, Object> {
    final StudySectionActivity activity;
    /**
     * Year chosen by StudySectionItemClickListener: for positions 1 and 3 the coming exam year,
     * otherwise the one already stored.
     */
    final String gaokaoTime;
    final String studySection;

    StudySectionSaveCallback(StudySectionActivity activity, String gaokaoTime, String studySection) {
        this.activity = activity;
        this.gaokaoTime = gaokaoTime;
        this.studySection = studySection;
    }

    @Override
    public Object then(Task<HttpResult> task) {
        // Dismissed first, so the dialog closes in all three branches.
        activity.dismissLoadingDialog();
        HttpResult result = task.getResult();
        if (result == null) {
            // A null result is shown as a network error; the screen stays open so the user can
            // pick again.
            Toast.makeText(activity, R.string.error_msg_network, Toast.LENGTH_SHORT).show();
        } else if (result.code == 0) {
            UserPreferences.saveUserString("studysection", studySection);
            // Saved under "examyear", the key the exam year screen uses, so both screens agree on
            // the year.
            UserPreferences.saveUserString("examyear", gaokaoTime);
            activity.finish();
        } else {
            // Any code other than 0 shows the server's own message and stores nothing.
            Toast.makeText(activity, result.msg, Toast.LENGTH_SHORT).show();
        }
        return null;
    }
}
