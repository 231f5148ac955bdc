/*
 * Binds a phone number in two steps: first request a verification code for the entered number,
 * then submit the number with that code. Both steps check that the number is non-empty and then
 * that it passes CommonUtils.matchesPattern before showing a loading dialog. Each step calls
 * MineApi (verifyPhone, then verifyPhoneCode) and chains the returned Bolts task to a callback
 * class on the UI thread. A help dialog explains why a code may not arrive. Any countdown timer
 * held in countDownTimer is cancelled in onDestroy.
 */
package com.allalix.haofenshu.mine.usercenter;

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

public class BindPhoneActivity extends BaseActivity implements View.OnClickListener{

    private EditText phoneEditText,verifyCodeEditText;

    /**
     * Package-visible, and registered with this activity as its click listener in initViews.
     */
    Button getCodeButton;

    /**
     * Package-visible. It is cancelled and cleared in onDestroy when it is non-null.
     */
    CodeCountDownTimer countDownTimer;

    private TitleView titleView;

    private MineApi userRepository = new MineApi();

    /**
     * Simple message dialog used for validation errors, with no action attached to its OK button.
     */
    void showMessageDialog(String msg) {
        CustomDialog.AlertDialogBuilder builder = new CustomDialog.AlertDialogBuilder(this);
        builder.setMessage(msg);
        builder.setPositiveButton(android.R.string.ok, null);
        builder.create().show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_phone_verifycode);
        initTitle();
        initViews();
    }

    private void initViews() {
        phoneEditText = (EditText) findViewById(R.id.et_phone_number);
        // The view id et_verifucode is spelled as it stands in the layout.
        verifyCodeEditText = (EditText) findViewById(R.id.et_verifucode);
        getCodeButton = (Button) findViewById(R.id.btn_get_verifycode);
        getCodeButton.setOnClickListener(this);
        findViewById(R.id.btn_next).setOnClickListener(this);
        ((Button) findViewById(R.id.btn_next)).setText(R.string.bind);
        findViewById(R.id.tv_not_receive_verifycode).setOnClickListener(this);
    }

    private void initTitle() {
        titleView = (TitleView) findViewById(R.id.title);
        titleView.setTitle(R.string.bind_phone);
        titleView.setLeftIcon(R.drawable.nav_button_back1_bg, new BindPhoneBackListener(this));
    }

    private void showNoVerifyCodeDialog() {
        CustomDialog.AlertDialogBuilder builder = new CustomDialog.AlertDialogBuilder(this);
        // Inflated with no parent because the dialog hosts the view through setCustomView.
        View view = LayoutInflater.from(this).inflate(R.layout.alert_dialog_text, null);
        builder.setTitle(R.string.no_receive_verifycode_question_title)
                .setCustomView(view)
                .setPositiveButton(R.string.i_know, null);
        TextView messageText = (TextView) view.findViewById(R.id.message);
        messageText.setText(R.string.no_receive_verifycode_cause);
        messageText.setGravity(Gravity.LEFT);
        // Left gravity suits the multi-line explanation, and the scrolling movement method lets
        // long text scroll inside the dialog.
        messageText.setMovementMethod(ScrollingMovementMethod.getInstance());
        builder.create().show();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_get_verifycode:
                String phoneNum = phoneEditText.getText().toString();
                // Order matters for the message shown: "" gets the empty-number message, while
                // "123" passes that check and gets the format message.
                if(TextUtils.isEmpty(phoneNum)) {
                    showMessageDialog("请输入11位手机号");
                    return ;
                }
                if(!CommonUtils.matchesPattern(phoneNum)) {
                    showMessageDialog("输入手机格式有误");
                    return ;
                }
                showLoadingDialog(getString(R.string.progressloading));
                // The field is read again instead of reusing phoneNum, which holds the same text
                // at this point. continueWithTask expects BindPhoneSendCodeCallback to return a
                // Task, so the chain continues from it.
                userRepository.verifyPhone(phoneEditText.getText().toString())
                        .continueWithTask(new BindPhoneSendCodeCallback(this), bolts.Task.UI_THREAD_EXECUTOR);
                break;
            case R.id.btn_next:
                String phoneNumber = phoneEditText.getText().toString();
                String code = verifyCodeEditText.getText().toString();
                // The number is checked again because the user can edit it after requesting a
                // code. A code check is added only for this step.
                if(TextUtils.isEmpty(phoneNumber)) {
                    showMessageDialog("请输入11位手机号");
                    return ;
                }
                if(!CommonUtils.matchesPattern(phoneNumber)) {
                    showMessageDialog("输入手机格式有误");
                    return ;
                }
                if(TextUtils.isEmpty(code)) {
                    showMessageDialog("请输入验证码");
                    return ;
                }
                showLoadingDialog(getString(R.string.progressloading));
                // The validated phoneNumber is given to BindPhoneSubmitCallback so it can use the
                // number once verification completes.
                userRepository.verifyPhoneCode(phoneNumber, code)
                        .continueWithTask(new BindPhoneSubmitCallback(this, phoneNumber), bolts.Task.UI_THREAD_EXECUTOR);
                break;
            case R.id.tv_not_receive_verifycode:
                showNoVerifyCodeDialog();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This stops the countdown so it does not keep ticking after the activity is gone. The
        // null check covers the case where no code was ever requested.
        if(countDownTimer!=null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }


}
