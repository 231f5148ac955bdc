/*
 * Finishes the screenshot share on the UI thread. It takes the bytes decoded in the background,
 * hides the loading dialog, and shares the image with a caption built from a format pattern, the
 * date and the forecast score.
 */
package com.allalix.haofenshu.university.activity;

import com.allalix.haofenshu.R;

import bolts.Continuation;
import bolts.Task;

class ScreenShotSaveContinuation implements Continuation<byte[], Object> {

    final UniversityForecastActivity.NewWebviewOpenJsInterface jsInterface;
    final String script;
    final String date;

    ScreenShotSaveContinuation(UniversityForecastActivity.NewWebviewOpenJsInterface jsInterface, String script,
                               String date) {
        this.jsInterface = jsInterface;
        this.script = script;
        this.date = date;
    }

    @Override
    public Object then(Task<byte[]> task) {
        // This is null when the decode task failed. The dialog is still dismissed in that case,
        // but nothing is shared.
        byte[] datas = task.getResult();
        jsInterface.activity.dismissLoadingDialog();
        if (datas != null && datas.length > 0) {
            jsInterface.activity.shareHelper.shareImageBytes(
                    String.format(script, date,
                            jsInterface.activity.shareForecastScore),
                    jsInterface.activity.getString(R.string.university_forecast), datas
            );
        }
        return null;
    }
}
