/*
 * First step of password recovery. It checks a phone number, asks the server to send a code to it,
 * and then asks the server to verify the code the user types. Both requests go through a MineApi
 * instance and finish on the UI thread in SendCodeCallback and ValidateCodeCallback. Those
 * callbacks reach back into getCodeButton, countDownTimer and showAlertDialog, so these members
 * are package-private. A loading dialog opens before each request and the callback dismisses it. A
 * successful check hands the phone token to ResetPwdActivity.
 */
package com.allalix.haofenshu.mine.register;

import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.allalix.haofenshu.R;
import com.allalix.haofenshu.base.BaseActivity;
import com.allalix.haofenshu.mine.api.MineApi;
import com.allalix.haofenshu.mine.util.CodeCountDownTimer;
import com.allalix.haofenshu.util.CommonUtils;
import com.allalix.haofenshu.view.CustomDialog;
import com.allalix.haofenshu.view.TitleView;

import bolts.Task;

/**
 * 忘记密码流程第一个页面，输入手机号发送验证码
 */
public class ForgetPwdActivity extends BaseActivity implements View.OnClickListener {

    private TitleView titleView;
    private EditText phoneNumberEdit;
    private EditText verifyCodeEdit;
    /**
     * Package-private so SendCodeCallback can pass it to the countdown timer it builds.
     */
    Button getCodeButton;
    /**
     * SendCodeCallback creates this on the first successful send and reuses it after that;
     * onDestroy cancels it.
     */
    CodeCountDownTimer countDownTimer;
    private MineApi accountApi = new MineApi();

    /**
     * Shows help text from two string resources. The message view is left-aligned and scrolls when
     * the text is long, and the single button only closes the dialog.
     */
    private void showMessageDialog(int titleId, int messageId) {
        CustomDialog.AlertDialogBuilder builder = new CustomDialog.AlertDialogBuilder(this);
        LayoutInflater inflater = LayoutInflater.from(this);
        View view = inflater.inflate(R.layout.alert_dialog_text, null);
        builder.setTitle(titleId).setCustomView(view).setPositiveButton(R.string.i_know, null);
        TextView tvMessage = (TextView) view.findViewById(R.id.message);
        tvMessage.setText(messageId);
        tvMessage.setGravity(Gravity.LEFT);
        tvMessage.setMovementMethod(ScrollingMovementMethod.getInstance());
        builder.create().show();
    }

    /**
     * Package-private because ValidateCodeCallback reports an empty token through it.
     */
    void showAlertDialog(String message) {
        CustomDialog.AlertDialogBuilder builder = new CustomDialog.AlertDialogBuilder(this);
        builder.setMessage(message);
        builder.setPositiveButton(android.R.string.ok, null);
        builder.create().show();
    }

    /**
     * Must run after setContentView in onCreate, or every lookup returns null. The code button,
     * the next button and both help links all send their clicks to onClick.
     */
    private void initViews() {
        phoneNumberEdit = (EditText) findViewById(R.id.et_phone_number);
        verifyCodeEdit = (EditText) findViewById(R.id.et_verifucode);
        getCodeButton = (Button) findViewById(R.id.btn_get_verifycode);
        getCodeButton.setOnClickListener(this);
        findViewById(R.id.btn_next).setOnClickListener(this);
        findViewById(R.id.tv_not_receive_verifycode).setOnClickListener(this);
        findViewById(R.id.tv_find_pwd_question).setOnClickListener(this);
    }

    private void initTitleBar() {
        titleView = (TitleView) findViewById(R.id.title);
        titleView.setTitle(R.string.forget_pwd);
        titleView.setLeftIcon(R.drawable.nav_button_back1_bg, new NavBackListener(this));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_get_verifycode:
                String phoneNumber = phoneNumberEdit.getText().toString();
                // Empty input and a badly formed number get separate messages. Either one returns
                // before any loading dialog is shown, so there is nothing to dismiss.
                if (TextUtils.isEmpty(phoneNumber)) {
                    showAlertDialog("请输入11位手机号");
                    return;
                }
                if (!CommonUtils.matchesPattern(phoneNumber)) {
                    showAlertDialog("输入手机格式有误");
                    return;
                }
                // The dialog stays up until SendCodeCallback dismisses it on the UI thread,
                // whatever the result.
                showLoadingDialog(getString(R.string.progressloading));
                accountApi.requestPhoneNumber(phoneNumberEdit.getText().toString())
                        .continueWith(new SendCodeCallback(this), Task.UI_THREAD_EXECUTOR);
                break;
            // The phone checks run again here because the number may have been edited after the
            // code was sent. This branch also requires a non-empty code.
            case R.id.btn_next:
                String phoneNumber1 = phoneNumberEdit.getText().toString();
                if (TextUtils.isEmpty(phoneNumber1)) {
                    showAlertDialog("请输入11位手机号");
                    return;
                }
                if (!CommonUtils.matchesPattern(phoneNumber1)) {
                    showAlertDialog("输入手机格式有误");
                    return;
                }
                if (TextUtils.isEmpty(verifyCodeEdit.getText().toString())) {
                    showAlertDialog("请输入验证码");
                    return;
                }
                showLoadingDialog(getString(R.string.progressloading));
                // The checked number travels with the callback so it can be forwarded to
                // ResetPwdActivity together with the token.
                accountApi.validatePhoneCode(phoneNumberEdit.getText().toString(), verifyCodeEdit.getText().toString())
                        .continueWithTask(new ValidateCodeCallback(this, phoneNumber1), Task.UI_THREAD_EXECUTOR);
                break;
            // Both help links only open static text dialogs and send no request.
            case R.id.tv_not_receive_verifycode:
                showMessageDialog(R.string.no_receive_verifycode_question_title, R.string.no_receive_verifycode_cause);
                break;
            case R.id.tv_find_pwd_question:
                showMessageDialog(R.string.forgot_pwd_question_title, R.string.forgot_pwd_question_cause);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forgetpwd);
        initTitleBar();
        initViews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels any running countdown and drops the reference when the screen is destroyed.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }
}
