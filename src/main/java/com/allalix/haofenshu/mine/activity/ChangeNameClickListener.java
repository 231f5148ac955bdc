/*
 * Handles the confirm click on the nickname screen. An empty name gets a toast and nothing else.
 * Otherwise an analytics event is logged with type nickname_unchange_confirm or nickname_confirm,
 * and the code either closes the screen or asks the activity to save the new name.
 */
package com.allalix.haofenshu.mine.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;
import com.allalix.haofenshu.R;

import java.util.HashMap;
import java.util.Map;

class ChangeNameClickListener implements View.OnClickListener {
    final ChangeNameActivity activity;

    ChangeNameClickListener(ChangeNameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String nicknameNew = activity.nameEdit.getText().toString();
        if (TextUtils.isEmpty(nicknameNew)) {
            Toast.makeText(activity, R.string.username_is_empty, Toast.LENGTH_SHORT).show();
        } else {
            // An unchanged name skips the save request and just closes the screen; the event type
            // tells the two cases apart.
            if (TextUtils.equals(nicknameNew, activity.nickname)) {
                Map<String, String> map = new HashMap<String, String>();
                map.put("type", "nickname_unchange_confirm");
                MobclickAgent.onEvent(activity, "click_mine_change_nickname",map);
                activity.finish();
            } else {
                Map<String, String> map = new HashMap<String, String>();
                map.put("type", "nickname_confirm");
                MobclickAgent.onEvent(activity, "click_mine_change_nickname",map);
                activity.saveNickname(nicknameNew);
            }
        }
    }
}
