/*
 * Handles taps on the recharge button of the class rank screen. Without a bound student, or when
 * charging is disabled for the school, it shows an error dialog through the fragment; otherwise it
 * logs an analytics event and opens RechargeActivity.
 */
package com.allalix.haofenshu.score.classrank;

import android.content.Intent;
import android.view.View;

import com.umeng.analytics.MobclickAgent;
import com.allalix.haofenshu.App;
import com.allalix.haofenshu.membercenter.activity.RechargeActivity;
import com.allalix.haofenshu.util.UserPreferences;

/**
 * 班级穿越排名界面 "充值" 按钮的点击事件处理
 */
class ClassRankPayClickListener implements View.OnClickListener {
    final ClassRankFragment fragment;

    ClassRankPayClickListener(ClassRankFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // The bound-student check runs first, so its message wins even when charging is also
        // disabled.
        if (!App.isBindStudent()) {
            fragment.showErrorDialog("需要先绑定学生才能使用会员功能");
        } else if (UserPreferences.isShowCharge()) {
            MobclickAgent.onEvent(fragment.getActivity(), "click_classcross_rank_pay");
            Intent intent = new Intent(fragment.getActivity(), RechargeActivity.class);
            intent.putExtra("extra_page", 0);
            fragment.startActivity(intent);
        } else {
            fragment.showErrorDialog("应校方要求，不对本学校开放任何增值服务");
        }
    }
}
