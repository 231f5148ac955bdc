package com.allalix.haofenshu.homepage;

import android.os.Handler;
import android.os.Message;

/**
 * 收到消息 0 时重置退出标记
 */
class MainHandler extends Handler {

    final MainActivity activity;

    MainHandler(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                activity.exitPressed = false;
                break;
        }
    }
}
