/*
 * Click handler for the login screen's environment button. It flips
 * HttpClientHelper.reloginInProgress, changes the button label to name the environment now in use,
 * and writes ImManager.serverUrl into the IM SDK's name service address.
 */
package com.allalix.haofenshu.start.activity;

import android.view.View;
import android.widget.Button;

import com.zalnenia.android.IMsdk.service.NameService;
import com.allalix.haofenshu.common.HttpClientHelper;
import com.allalix.haofenshu.service.ImManager;

class EnvToggleListener implements View.OnClickListener {

    final LoginActivity activity;
    final Button toggleButton;

    EnvToggleListener(LoginActivity activity, Button toggleButton) {
        this.activity = activity;
        this.toggleButton = toggleButton;
    }

    @Override
    public void onClick(View v) {
        // True means the test environment is active, matching the labels initTestButton sets; each
        // click switches to the other one.
        if (HttpClientHelper.reloginInProgress) {
            // 切换到正式
            toggleButton.setText("当前为正式环境");
            HttpClientHelper.reloginInProgress = false;
            NameService.NameServiceAddr = ImManager.serverUrl;
        } else {
            // 切换到测试环境
            toggleButton.setText("当前为测试环境");
            HttpClientHelper.reloginInProgress = true;
            NameService.NameServiceAddr = ImManager.serverUrl;
        }
    }
}
