/*
 * Handles the refreshed login info after a student is bound. On success it stores the login data,
 * then routes on the activity's fromUserCenter value: to the student-info screen, to the main
 * screen, or back to the caller with RESULT_OK.
 */
package com.allalix.haofenshu.mine.register;

import android.app.Activity;
import android.content.Intent;

import com.allalix.haofenshu.event.ScoreRefreshEvent;
import com.allalix.haofenshu.homepage.MainActivity;
import com.allalix.haofenshu.mine.usercenter.StudentInfoActivity;
import com.allalix.haofenshu.start.entity.LoginInfoHttpRst;
import com.allalix.haofenshu.util.UserPreferences;

import org.greenrobot.eventbus.EventBus;

import bolts.Continuation;
import bolts.Task;

class BindStudentResultContinuation implements Continuation<LoginInfoHttpRst, Object> {

    final RegisterBindStudentActivity activity;

    BindStudentResultContinuation(RegisterBindStudentActivity activity) {
        this.activity = activity;
    }

    @Override
    public Object then(Task<LoginInfoHttpRst> task) throws Exception {
        LoginInfoHttpRst result = task.getResult();

        // A null result or a non-zero code does nothing, and the screen stays as it is.
        if (result != null && result.code == 0) {
            UserPreferences.saveLoginInfo(result.getData());
            Intent intent;
            // A value outside 0 to 3 matches no case, so the login data is saved but no navigation
            // happens.
            switch (activity.fromUserCenter) {
                // Posts a ScoreRefreshEvent with true before opening StudentInfoActivity and
                // closing this screen.
                case 1:
                    intent = new Intent(activity, StudentInfoActivity.class);
                    EventBus.getDefault().post(new ScoreRefreshEvent(true));
                    activity.startActivity(intent);
                    activity.finish();
                    break;
                // Starts MainActivity in a cleared new task; unlike the other cases, finish is not
                // called here.
                case 0:
                    intent = new Intent(activity, MainActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    activity.startActivity(intent);
                    break;
                // Cases 2 and 3 differ only in that case 3 also posts a ScoreRefreshEvent before
                // returning RESULT_OK.
                case 2:
                    activity.setResult(Activity.RESULT_OK);
                    activity.finish();
                    break;
                case 3:
                    EventBus.getDefault().post(new ScoreRefreshEvent(true));
                    activity.setResult(Activity.RESULT_OK);
                    activity.finish();
                    break;
            }

        }
        return null;
    }
}
