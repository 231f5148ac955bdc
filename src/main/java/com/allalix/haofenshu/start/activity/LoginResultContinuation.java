/*
 * Handles a finished login on the UI thread. It dismisses the loading dialog, opens MainActivity
 * for result codes 0, 10 or 11 and otherwise shows an error toast, then sends the elapsed time and
 * outcome to analytics.
 */
package com.allalix.haofenshu.start.activity;

import android.content.Intent;
import android.widget.Toast;

import bolts.Continuation;
import bolts.Task;

import com.allalix.haofenshu.App;
import com.allalix.haofenshu.R;
import com.allalix.haofenshu.homepage.MainActivity;
import com.allalix.haofenshu.start.entity.LoginInfoHttpRst;
import com.allalix.haofenshu.util.Logger;

import java.util.HashMap;
import java.util.Map;

class LoginResultContinuation implements Continuation<LoginInfoHttpRst, Object> {

    final long t1;
    final LoginActivity activity;

    LoginResultContinuation(LoginActivity activity, long t1) {
        this.activity = activity;
        this.t1 = t1;
    }

    @Override
    public Object then(Task<LoginInfoHttpRst> task) {
        activity.dismissLoadingDialog();
        LoginInfoHttpRst result = task.getResult();
        Map<String, String> params = new HashMap<String, String>();
        // A null result counts as a network failure; a non-null code other than 0, 10 and 11 is a
        // failure shown with the server's message.
        if (null != result && (result.code == 0 || result.code == 10 || result.code == 11)) {
            // 登陆成功
            params.put("type", "login_success");
            Intent intent = new Intent(activity, MainActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            activity.startActivity(intent);
            // 使用完毕，释放Dao层
            App.releaseAccountDaoSession();
            activity.finish();
        } else {
            String info = (null == result) ? activity.getString(R.string.error_msg_network) :result.msg;
            Toast.makeText(activity, info, Toast.LENGTH_SHORT)
                    .show();
            params.put("type", "login_fail");
            params.put("cause", info);
        }
        long t2 = System.currentTimeMillis();
        Logger.debug("time=" + (t2 - t1));
        // Example: a login that starts at t1 = 1000 and ends at t2 = 1850 logs time=850 and sends
        // 850 as the event value, with the type and, on failure, the cause.
        com.umeng.analytics.MobclickAgent.onEventValue(activity, "click_loginbutton", params, (int) (t2 - t1));
        return null;
    }
}
