/*
 * Handles the server reply to a registration request, run as a Bolts continuation after the
 * loading dialog is closed. On success it stores the new account and login data, broadcasts the
 * login and moves on to binding a student. Failures get a dialog for codes 9907, 9908 and 9910, a
 * toast of the server message, or a network error toast when there is no result.
 */
package com.allalix.haofenshu.mine.register;

import android.content.Intent;
import android.widget.Toast;

import com.allalix.haofenshu.App;
import com.allalix.haofenshu.R;
import com.allalix.haofenshu.account.greendao.Account;
import com.allalix.haofenshu.cache.AccountCache;
import com.allalix.haofenshu.mine.util.ExamUtils;
import com.allalix.haofenshu.start.entity.LoginInfo;
import com.allalix.haofenshu.start.entity.LoginInfoHttpRst;
import com.allalix.haofenshu.util.NotificationHelper;
import com.allalix.haofenshu.util.UserPreferences;

import bolts.Continuation;
import bolts.Task;

class UserRegisterContinuation implements Continuation {

    final UserRegisterActivity activity;
    final String phoneNumber;

    UserRegisterContinuation(UserRegisterActivity activity, String phoneNumber) {
        this.activity = activity;
        this.phoneNumber = phoneNumber;
    }


    @Override
    public Object then(Task task) throws Exception {
        return handleRegisterResult(task);
    }

    public Task<LoginInfoHttpRst> handleRegisterResult(Task<LoginInfoHttpRst> task) throws Exception {
        activity.dismissLoadingDialog();
        LoginInfoHttpRst loginInfoRst = task.getResult();
        if (loginInfoRst == null) {
            Toast.makeText(activity, R.string.error_msg_network,
                    Toast.LENGTH_SHORT).show();
        } else if (loginInfoRst.code == 0) {
            LoginInfo loginInfo = loginInfoRst.getData();
            // The password is read from the input field when the reply arrives, so it is whatever
            // the field holds at that moment, not necessarily what was sent.
            Account account = new Account(loginInfo.getUserId(), phoneNumber, activity.pwdEdit.getText().toString(), System.currentTimeMillis());
            AccountCache.getInstance().saveAccount(account);
            ExamUtils.reset();
            App.releaseDaoSession();
            UserPreferences.saveLoginInfo(loginInfo);
            UserPreferences.saveUserString("phonenum", phoneNumber);
            // Announces the login to broadcast receivers listening for this action.
            App.getInstance().sendBroadcast(new Intent("com.allalix.haofenshu.login"));
            NotificationHelper.cancelAll2();
            Intent intent = new Intent(activity, RegisterBindStudentActivity.class);
            intent.putExtra("is_in_user_center", 0);
            activity.startActivity(intent);
            // Finishing removes the registration screen, so going back from the next screen does
            // not return to it.
            activity.finish();
        } else if (loginInfoRst.code == 9907) {
            activity.showAlertDialog("该手机为家长预留手机，仅能用于家长注册，家长手机端应用将在之后推出。" +
                    "现在请到易成绩网站www.easyscore.example进行注册");
        } else if (loginInfoRst.code == 9910 || loginInfoRst.code == 9908) {
            activity.showChangeNumberDialog("手机号已被注册");
        } else {
            Toast.makeText(activity, loginInfoRst.msg,
                    Toast.LENGTH_SHORT).show();
        }
        return null;
    }

}
