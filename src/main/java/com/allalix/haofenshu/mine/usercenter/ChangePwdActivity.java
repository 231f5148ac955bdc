/*
 * Changes the account password. The typed old password is compared with the password cached for
 * the latest account in AccountCache. The new password must be at least 6 characters and match the
 * confirmation. If both checks pass, MineApi.changePassword is called with the cached old password
 * and the new one, and ChangePwdCallback receives the result and the new password on the UI
 * thread.
 */
package com.allalix.haofenshu.mine.usercenter;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.allalix.haofenshu.R;
import com.allalix.haofenshu.base.BaseActivity;
import com.allalix.haofenshu.cache.AccountCache;
import com.allalix.haofenshu.mine.api.MineApi;
import com.allalix.haofenshu.view.CustomDialog;
import com.allalix.haofenshu.view.TitleView;

public class ChangePwdActivity extends BaseActivity implements View.OnClickListener{

    private EditText oldPwdEditText,newPwdEditText,confirmPwdEditText;

    private TitleView titleView;

    private MineApi userRepository = new MineApi();

    private void showMessageDialog(String msg) {
        CustomDialog.AlertDialogBuilder builder = new CustomDialog.AlertDialogBuilder(this);
        builder.setMessage(msg);
        builder.setPositiveButton(android.R.string.ok, null);
        builder.create().show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_pwd);
        initTitle();
        initViews();
    }

    private void initViews() {
        oldPwdEditText = (EditText) findViewById(R.id.et_old_pwd);
        newPwdEditText = (EditText) findViewById(R.id.et_new_pwd);
        confirmPwdEditText = (EditText) findViewById(R.id.et_new_pwd_again);
        findViewById(R.id.btn_confirm).setOnClickListener(this);
    }

    private void initTitle() {
        titleView = (TitleView) findViewById(R.id.title);
        titleView.setTitle(R.string.reset_pwd);
        titleView.setLeftIcon(R.drawable.nav_button_back1_bg, new ChangePwdBackListener(this));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_confirm:
                // The old password sent to the server comes from AccountCache; the typed field is
                // used only for the comparison below.
                String oldPassword = AccountCache.getInstance().getLatestAccount().getPassword();
                String newPassword = newPwdEditText.getText().toString();
                String confirmPassword = confirmPwdEditText.getText().toString();
                // TextUtils.equals compares CharSequence contents, so the String and the field's
                // Editable compare by text.
                if(!TextUtils.equals(oldPassword, oldPwdEditText.getText())) {
                    showMessageDialog("原密码输入错误");
                    return ;
                }
                // Example: "abc12" fails because its length is 5. "abcdef" with confirmation
                // "abcdeg" fails because they differ. "abcdef" twice passes.
                if(TextUtils.isEmpty(newPassword) || newPassword.length() < 6 || !TextUtils.equals(newPassword, confirmPassword)) {
                    showMessageDialog("新密码与确认密码需要一致，且长度不能小于6位");
                    return ;
                }
                showLoadingDialog(getString(R.string.progressloading));
                // newPassword is passed to ChangePwdCallback along with the task result.
                userRepository.changePassword(oldPassword,newPassword).continueWith(new ChangePwdCallback(this,newPassword),bolts.Task.UI_THREAD_EXECUTOR);
                break;
        }
    }
}
