/*
 * Handles the confirm button of UniversityFragment's custom score dialog. It reads the typed score
 * and checks that it is in range; a good score is logged and opens the forecast page for that
 * score and the user's school region, and a bad one shows a toast and leaves the dialog open.
 */
package com.allalix.haofenshu.homepage;

import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.Toast;

import com.allalix.haofenshu.mine.util.ExamUtils;
import com.allalix.haofenshu.university.activity.UniversityForecastActivity;
import com.allalix.haofenshu.util.UserPreferences;

import java.util.HashMap;
import java.util.Map;

/**
 * 对话输入成绩后点击预测的监听
 */
class ForecastInputListener implements DialogInterface.OnClickListener {
    final UniversityFragment fragment;
    final EditText input;

    ForecastInputListener(UniversityFragment fragment, EditText input) {
        this.fragment = fragment;
        this.input = input;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        String score = input.getText().toString().trim();
        // The fallback given is 0, and the range check below rejects 0.
        int scoreInt = ExamUtils.parseIntOrDefault(score, 0);
        // Only 1 to 749 pass; for example, 750, 0 or a negative number shows the toast instead.
        if (!(scoreInt >= 750 || scoreInt <= 0)) {
            Map<String, String> params = new HashMap<String, String>();
            params.put("type", "click_university_changescore_dialog_confirm");
            com.umeng.analytics.MobclickAgent.onEvent(fragment.activity, "click_university_changescore", params);
            Intent intent = new Intent(fragment.activity, UniversityForecastActivity.class);
            String regionId = UserPreferences.getUserString("schoolregioncode");
            //区域代码为空时使用默认值
            regionId = TextUtils.isEmpty(regionId) ? "001011" : regionId;
            // The trimmed text, not scoreInt, goes into the path, followed by the fixed segments 1
            // and 0 and then the region; the arrow-driven forecast in UniversityFragment uses 2
            // and the grade rank there.
            intent.putExtra("url", "http://m.scores.example/#/university/forecast/" + score + "/1/0/" +
                    regionId);
            fragment.startActivity(intent);
            // The dialog is built with auto-dismiss off, so it closes here only after a valid
            // score.
            dialog.dismiss();
        } else {
            Toast.makeText(fragment.activity, "请输入0-750中间的整数", Toast.LENGTH_SHORT).show();
        }
    }
}
