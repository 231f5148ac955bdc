/*
 * Lets the user choose a login name. The entered name must be non-empty and must pass
 * CommonUtils.matchesRegex. A confirmation dialog then warns that the name cannot be changed
 * later. Only the OK button, through BindUserNameConfirmListener holding the name, goes on to bind
 * it; cancelling does nothing.
 */
package com.allalix.haofenshu.mine.usercenter;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.allalix.haofenshu.R;
import com.allalix.haofenshu.base.BaseActivity;
import com.allalix.haofenshu.mine.api.MineApi;
import com.allalix.haofenshu.util.CommonUtils;
import com.allalix.haofenshu.view.CustomDialog;
import com.allalix.haofenshu.view.TitleView;

/**
 * 设置用户名
 */
public class BindUserNameActivity extends BaseActivity implements View.OnClickListener{

    MineApi userRepository = new MineApi();

    private TitleView titleView;

    private EditText usernameEditText;


    /**
     * The chosen name is captured in the listener, so later edits to the field do not affect what
     * is submitted. Cancel has no listener attached.
     */
    private void showConfirmDialog(String loginName) {
        CustomDialog.AlertDialogBuilder builder = new CustomDialog.AlertDialogBuilder(this);
        builder.setMessage("用户名设置后不可修改");
        builder.setPositiveButton(android.R.string.ok, new BindUserNameConfirmListener(this,loginName));
        builder.setNegativeButton(android.R.string.cancel, null);
        builder.create().show();
    }

    private void showMessageDialog(String msg) {
        CustomDialog.AlertDialogBuilder builder = new CustomDialog.AlertDialogBuilder(this);
        builder.setMessage(msg);
        builder.setPositiveButton(android.R.string.ok, null);
        builder.create().show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_username);
        initTitle();
        initViews();
    }

    private void initViews() {
        usernameEditText = (EditText) findViewById(R.id.et_username);
        findViewById(R.id.btn_bind).setOnClickListener(this);
    }

    private void initTitle() {
        titleView = (TitleView) findViewById(R.id.title);
        titleView.setTitle(R.string.set_username);
        titleView.setLeftIcon(R.drawable.nav_button_back1_bg, new BindUserNameBackListener(this));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_bind:
                String loginName = usernameEditText.getText().toString();
                // Emptiness is checked before the regex, so an empty field gets its own message
                // rather than the invalid-name one.
                if(TextUtils.isEmpty(loginName)) {
                    showMessageDialog("用户名不能为空");
                    return ;
                }
                if(!CommonUtils.matchesRegex(loginName)) {
                    showMessageDialog("用户名不合法");
                    return ;
                }
                // No request is sent at this point; binding happens only if the user confirms.
                showConfirmDialog(loginName);
                break;
        }
    }
}
