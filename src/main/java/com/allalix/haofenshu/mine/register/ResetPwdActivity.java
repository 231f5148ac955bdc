/*
 * Second step of password recovery. It takes the phone token and number from the intent extras
 * that ValidateCodeCallback fills in. It then checks that the new password was typed twice the
 * same way and has at least six characters. After that it shows a loading dialog and calls
 * resetPassword with the token, and ResetPwdContinuation handles the reply on the UI thread.
 */
package com.allalix.haofenshu.mine.register;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.allalix.haofenshu.R;
import com.allalix.haofenshu.base.BaseActivity;
import com.allalix.haofenshu.mine.api.MineApi;
import com.allalix.haofenshu.view.CustomDialog;
import com.allalix.haofenshu.view.TitleView;

import bolts.Task;

/**
 * 找回密码流程第二步，输入新密码重置
 */
public class ResetPwdActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Extra keys shared with ValidateCodeCallback, which fills both before starting this screen.
     */
    public static final String EXTRA_PHONE_TOKEN = "phone_token";
    public static final String EXTRA_PHONE_NUMBER = "phone_number";

    private TitleView titleView;
    EditText newPwdEdit;
    private EditText confirmPwdEdit;
    private String phoneToken;
    /**
     * Set from the intent in onCreate. It is package-private so other classes in this package can
     * read it.
     */
    String phoneNumber;
    private MineApi accountApi = new MineApi();

    private void showAlertDialog(String message) {
        CustomDialog.AlertDialogBuilder builder = new CustomDialog.AlertDialogBuilder(this);
        builder.setMessage(message);
        builder.setPositiveButton(android.R.string.ok, null);
        builder.create().show();
    }

    private void initViews() {
        newPwdEdit = (EditText) findViewById(R.id.et_pwd);
        confirmPwdEdit = (EditText) findViewById(R.id.et_pwd_again);
        findViewById(R.id.btn_confirm).setOnClickListener(this);
    }

    private void initTitleBar() {
        titleView = (TitleView) findViewById(R.id.title);
        titleView.setTitle(R.string.reset_pwd);
        titleView.setLeftIcon(R.drawable.nav_button_back1_bg, new ResetPwdBackClickListener(this));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_confirm:
                String newPwd = newPwdEdit.getText().toString();
                String confirmPwd = confirmPwdEdit.getText().toString();
                // The mismatch test runs before the length test, and an empty field counts as a
                // mismatch. Example: "abc12" in both fields passes the first test, then fails the
                // length test because 5 < 6.
                if (TextUtils.isEmpty(newPwd) || TextUtils.isEmpty(confirmPwd)
                        || !TextUtils.equals(newPwd, confirmPwd)) {
                    showAlertDialog("两次输入密码不一致");
                } else if (newPwd.length() < 6) {
                    showAlertDialog("请输入6位以上密码");
                } else {
                    showLoadingDialog(getString(R.string.progressloading));
                    accountApi.resetPassword(phoneToken, newPwd)
                            .continueWith(new ResetPwdContinuation(this), Task.UI_THREAD_EXECUTOR);
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reset_pwd);
        // If the extra is missing the token is null, and it is passed to resetPassword as is.
        phoneToken = getIntent().getStringExtra(EXTRA_PHONE_TOKEN);
        phoneNumber = getIntent().getStringExtra(EXTRA_PHONE_NUMBER);
        initTitleBar();
        initViews();
    }
}
