/*
 * Score-screen helpers. One maps numeric exam type codes to Chinese display names. The other
 * handles server results that require a binding: it toasts the server message and opens the
 * bind-phone or bind-student screen. The SOURCE_ values tell the opened screen where the user came
 * from, and the REQUEST_ codes let the caller tell the two flows apart in onActivityResult.
 */
package com.allalix.haofenshu.score.util;

import android.app.Activity;
import android.content.Intent;
import android.widget.Toast;

import com.allalix.haofenshu.common.HttpResult;
import com.allalix.haofenshu.mine.register.RegisterBindStudentActivity;
import com.allalix.haofenshu.mine.usercenter.ScoreBindPhoneActivity;
import com.allalix.haofenshu.score.activity.ScoreListActivity;

public class ScoreUtils {
    /**
     * Intent extra key; showBindRequiredAndNavigate stores one of the SOURCE_ values under it.
     */
    public static final String EXTRA_IN_USER_CENTER = "is_in_user_center";

    public static final int SOURCE_NONE = 0;
    public static final int SOURCE_UNKNOWN = 1;
    public static final int SOURCE_SCORE_LIST = 2;
    public static final int SOURCE_OTHER = 3;

    public static final int REQUEST_BIND_PHONE = 110;
    public static final int REQUEST_BIND_STUDENT = 111;

    /**
     * Only codes 1 to 6 have specific names; any other code, including 0 and negatives, falls to
     * the default, e.g. 3 gives 月考 and 7 gives 其它.
     */
    public static String examTypeName(int type){
        String name;
        switch (type){
            case 1:
                name = "期中考试";
                break;
            case 2:
                name = "期末考试";
                break;
            case 3:
                name = "月考";
                break;
            case 4:
                name = "竞赛";
                break;
            case 5:
                name = "普通考试";
                break;
            case 6:
                name = "联考";
                break;
            default:
                name = "其它";
                break;
        }
        return name;
    }

    /**
     * httpResult must be non-null. Code 10 leads to phone binding, and every other code is treated
     * as an unbound student.
     */
    public static void showBindRequiredAndNavigate(Activity activity, HttpResult httpResult){
        Toast.makeText(activity, httpResult.msg, Toast.LENGTH_SHORT).show();
        int where;
        // Only ScoreListActivity and its subclasses are tagged SOURCE_SCORE_LIST; every other
        // activity gets SOURCE_OTHER, so SOURCE_NONE and SOURCE_UNKNOWN are never sent from here.
        if(activity instanceof ScoreListActivity){
            where = SOURCE_SCORE_LIST;
        }else{
            where = SOURCE_OTHER;
        }
        if (httpResult.code == 10) {
            //未绑定手机
            Intent intent = new Intent(activity, ScoreBindPhoneActivity.class);
            intent.putExtra(EXTRA_IN_USER_CENTER, where);
            // Started for result, so the calling activity receives REQUEST_BIND_PHONE in
            // onActivityResult, or REQUEST_BIND_STUDENT in the other branch.
            activity.startActivityForResult(intent, REQUEST_BIND_PHONE);
        } else {
            //未绑定学生
            Intent intent = new Intent(activity, RegisterBindStudentActivity.class);
            intent.putExtra(EXTRA_IN_USER_CENTER, where);
            activity.startActivityForResult(intent, REQUEST_BIND_STUDENT);
        }
    }
}
