/*
 * Lets the user pick a gender by tapping one of two labels, posts the choice to the server through
 * MineApi and hands the reply to NameUpdateCallback on the UI thread; the title bar's back icon
 * closes the screen without saving.
 */
package com.allalix.haofenshu.mine.activity;

import android.os.Bundle;
import android.view.View;

import com.allalix.haofenshu.R;
import com.allalix.haofenshu.base.BaseActivity;
import com.allalix.haofenshu.mine.api.MineApi;
import com.allalix.haofenshu.view.TitleView;

import java.util.HashMap;
import java.util.Map;

import bolts.Task;

/**
 * Chooses the gender, stored as "1" (男) or "2" (女) like PersonalInfoActivity reads it.
 */
public class ChangeGenderActivity extends BaseActivity implements View.OnClickListener,
        TitleView.OnLeftClickListener {
    /**
     * Last value sent, "1" or "2"; it is set before the request starts and does not wait for the
     * reply.
     */
    private String gender;

    @Override
    public void onClick(View v) {
        // Only the male label maps to "1"; any other view routed here, which in this layout is
        // only the female label, gives "2".
        gender = v.getId() == R.id.tv_male ? "1" : "2";
        Map<String, String> params = new HashMap<String, String>();
        params.put("gender", gender);
        showLoadingDialog(getString(R.string.progressloading));
        // The callback is given the key "gender" and the value just sent, and runs on the UI
        // thread so it can touch views and the loading dialog shown above.
        new MineApi().postRequest(params).continueWith(new NameUpdateCallback(this, "gender", gender),
                Task.UI_THREAD_EXECUTOR);
    }

    @Override
    public void onLeftClick(View v) {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_gender);
        TitleView titleView = (TitleView) findViewById(R.id.title);
        titleView.setLeftIcon(R.drawable.nav_button_back1_bg, this);
        titleView.setTitle("性别");
        findViewById(R.id.tv_male).setOnClickListener(this);
        findViewById(R.id.tv_female).setOnClickListener(this);
    }
}
