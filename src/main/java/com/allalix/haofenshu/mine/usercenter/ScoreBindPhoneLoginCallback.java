/*
 * Ends the phone-binding flow after a follow-up login request. It saves fresh login info when that
 * request succeeded. Then, in every case, it stores the phone number, sets RESULT_OK and closes
 * ScoreBindPhoneActivity.
 */
package com.allalix.haofenshu.mine.usercenter;

import android.app.Activity;

import bolts.Continuation;
import bolts.Task;

import com.allalix.haofenshu.event.ScoreRefreshEvent;
import com.allalix.haofenshu.start.entity.LoginInfoHttpRst;
import com.allalix.haofenshu.util.UserPreferences;

import org.greenrobot.eventbus.EventBus;

class ScoreBindPhoneLoginCallback implements Continuation<LoginInfoHttpRst, Object> {

    final ScoreBindPhoneActivity activity;
    final String phoneNumber;

    ScoreBindPhoneLoginCallback(ScoreBindPhoneActivity activity, String phoneNumber) {
        this.activity = activity;
        this.phoneNumber = phoneNumber;
    }

    @Override
    public Object then(Task<LoginInfoHttpRst> task) throws Exception {
        LoginInfoHttpRst rst = task.getResult();
        // A null or failed login does not stop the flow; only the login-info save is skipped.
        if (rst != null && rst.code == 0) {
            UserPreferences.saveLoginInfo(rst.getData());
        }
        // A score refresh event is posted unless the activity was opened with fromUserCenter equal
        // to 2.
        if (activity.fromUserCenter != 2) {
            EventBus.getDefault().post(new ScoreRefreshEvent(true));
        }
        UserPreferences.saveUserString("phonenum",phoneNumber);
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
        return null;
    }

}
