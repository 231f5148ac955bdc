/*
 * Answers a click by showing a short toast that tells the user to bind an email on the website
 * instead, without changing any state.
 */
package com.allalix.haofenshu.mine.usercenter;

import android.view.View;
import android.widget.Toast;

class BindAccountHintListener implements View.OnClickListener {

    final BindAccountActivity activity;

    BindAccountHintListener(BindAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Toast.makeText(activity, "请到示例学堂官网hub.example绑定邮箱", Toast.LENGTH_SHORT).show();
    }
}
