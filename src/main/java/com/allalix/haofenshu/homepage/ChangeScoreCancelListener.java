/*
 * When the custom score dialog in UniversityFragment is cancelled, logs an analytics event tagged
 * as a dialog close, using the fragment's captured activity; it only reports and changes no state.
 */
package com.allalix.haofenshu.homepage;

import android.content.DialogInterface;

import java.util.HashMap;
import java.util.Map;

/**
 * 改变分数对话框的取消监听
 */
class ChangeScoreCancelListener implements DialogInterface.OnCancelListener {
    final UniversityFragment fragment;

    ChangeScoreCancelListener(UniversityFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("type", "click_university_changescore_dialog_close");
        com.umeng.analytics.MobclickAgent.onEvent(fragment.activity, "click_university_changescore", params);
    }
}
