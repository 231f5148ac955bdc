package com.allalix.haofenshu.mine.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.allalix.haofenshu.R;
import com.allalix.haofenshu.base.BaseActivity;
import com.allalix.haofenshu.common.HttpResult;
import com.allalix.haofenshu.mine.api.MineApi;
import com.allalix.haofenshu.util.UserPreferences;
import com.allalix.haofenshu.view.TitleView;

import java.util.HashMap;
import java.util.Map;

import bolts.Continuation;
import bolts.Task;

/**
 * Chooses the gender, stored as "1" (男) or "2" (女) like PersonalInfoActivity reads it.
 */
public class ChangeGenderActivity extends BaseActivity implements View.OnClickListener,
        TitleView.OnLeftClickListener, Continuation<HttpResult, Object> {
    private String gender;

    @Override
    public void onClick(View v) {
        gender = v.getId() == R.id.tv_male ? "1" : "2";
        Map<String, String> params = new HashMap<String, String>();
        params.put("gender", gender);
        showLoadingDialog(getString(R.string.progressloading));
        new MineApi().postRequest(params).continueWith(this, Task.UI_THREAD_EXECUTOR);
    }

    @Override
    public Object then(Task<HttpResult> task) {
        return saved(this, task, "gender", gender);
    }

    /** After a save (also the exam year's): on code 0 the value is kept under the key and the screen closes. */
    static Object saved(BaseActivity activity, Task<HttpResult> task, String key, String value) {
        activity.dismissLoadingDialog();
        HttpResult result = task.getResult();
        if (result == null) {
            Toast.makeText(activity, R.string.error_msg_network, Toast.LENGTH_SHORT).show();
        } else if (result.code == 0) {
            UserPreferences.saveUserString(key, value);
            activity.finish();
        } else {
            Toast.makeText(activity, result.msg, Toast.LENGTH_SHORT).show();
        }
        return null;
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
