/*
 * Edits the nickname: onCreate fills the text field from the stored "nickname" preference and
 * gives the confirm button a ChangeNameClickListener, while saveNickname posts a new name through
 * MineApi and lets NameUpdateCallback handle the reply on the UI thread.
 */
package com.allalix.haofenshu.mine.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.allalix.haofenshu.R;
import com.allalix.haofenshu.base.BaseActivity;
import com.allalix.haofenshu.mine.api.MineApi;
import com.allalix.haofenshu.util.UserPreferences;
import com.allalix.haofenshu.view.TitleView;

import java.util.HashMap;
import java.util.Map;

import bolts.Task;

/**
 * Edits the nickname, starting from the stored one.
 */
public class ChangeNameActivity extends BaseActivity implements TitleView.OnLeftClickListener {
    EditText nameEdit;
    /**
     * Nickname read from preferences at creation; it is not updated when a new name is sent.
     */
    String nickname;

    /**
     * Shows the loading dialog and then starts the request, so the reply callback, not this
     * method, is what ends the loading state.
     */
    void saveNickname(String nicknameNew) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("nickname", nicknameNew);
        showLoadingDialog(getString(R.string.progressloading));
        new MineApi().postRequest(params).continueWith(new NameUpdateCallback(this, "nickname", nicknameNew),
                Task.UI_THREAD_EXECUTOR);
    }

    @Override
    public void onLeftClick(View v) {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_name);
        TitleView titleView = (TitleView) findViewById(R.id.title);
        titleView.setLeftIcon(R.drawable.nav_button_back1_bg, this);
        titleView.setTitle("修改昵称");
        // A missing preference leaves whatever getUserString returns in the field, so the field
        // starts from the stored value even when it is blank.
        nickname = UserPreferences.getUserString("nickname");
        nameEdit = (EditText) findViewById(R.id.et_name);
        nameEdit.setText(nickname);
        // The confirm button's listener gets this activity, which is how it reaches the edit text
        // and saveNickname.
        findViewById(R.id.btn_confirm).setOnClickListener(new ChangeNameClickListener(this));
    }
}
