/*
 * First registration screen. It collects a phone number, a password and the SMS code, requests the
 * code through sendPhoneCode, and submits all three through MineApi.login. SendCodeContinuation
 * and UserRegisterContinuation handle the replies on the UI thread, so the fields, the timer and
 * the dialog helpers are package-private. The screen also shows a tip with a colored, tappable
 * link and opens a help page in WebViewActivity.
 */
package com.allalix.haofenshu.mine.register;

import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.method.ScrollingMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.text.style.URLSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.allalix.haofenshu.R;
import com.allalix.haofenshu.base.BaseActivity;
import com.allalix.haofenshu.homepage.WebViewActivity;
import com.allalix.haofenshu.mine.api.MineApi;
import com.allalix.haofenshu.mine.util.CodeCountDownTimer;
import com.allalix.haofenshu.util.CommonUtils;
import com.allalix.haofenshu.view.CustomDialog;
import com.allalix.haofenshu.view.TitleView;

import bolts.Task;

/**
 * 注册流程第一个页面，注册输入手机号获取验证码
 */
public class UserRegisterActivity extends BaseActivity implements View.OnClickListener {

    private TitleView titleView;
    EditText phoneNumberEdit; //手机号
    /**
     * Read at submission; it must be non-empty and at least six characters long.
     */
    EditText pwdEdit;
    private EditText verifyCodeEdit;
    Button getCodeButton;
    /**
     * Cancelled and cleared in onDestroy. Nothing in this class creates it, so it stays null until
     * another class in the package assigns it.
     */
    CodeCountDownTimer countDownTimer;
    private TextView registerTipView;

    private MineApi accountApi = new MineApi();

    /**
     * Offered when the number is already registered; one button logs in with it, the other clears
     * the number so another can be entered.
     */
    void showChangeNumberDialog(String phoneNumber) {
        CustomDialog.AlertDialogBuilder builder = new CustomDialog.AlertDialogBuilder(this);
        // The number itself is the dialog's message.
        builder.setMessage(phoneNumber);
        builder.setPositiveButton(R.string.now_login, new RegisterNumResultDialogListener(this));
        builder.setNegativeButton(R.string.change_number, new ClearRegisterNumDialogListener(this));
        builder.create().show();
    }

    void showAlertDialog(String message) {
        CustomDialog.AlertDialogBuilder builder = new CustomDialog.AlertDialogBuilder(this);
        builder.setMessage(message);
        builder.setPositiveButton(android.R.string.ok, null);
        builder.create().show();
    }

    private void initViews() {
        phoneNumberEdit = (EditText) findViewById(R.id.et_phone_number);
        pwdEdit = (EditText) findViewById(R.id.et_pwd);
        verifyCodeEdit = (EditText) findViewById(R.id.et_verifucode);
        getCodeButton = (Button) findViewById(R.id.btn_get_verifycode);
        getCodeButton.setOnClickListener(this);
        registerTipView = (TextView) findViewById(R.id.tv_register_tip);
        SpannableString spannableString = new SpannableString(getString(R.string.register_tip));
        URLSpan url = new URLSpan("http://www.scorehome.example");
        // Both spans cover the same range, starting at index 4 and running the length of the
        // link's host text. The tip string must hold that text at that offset, or the link lands
        // on the wrong characters. An end past the string's length makes setSpan throw.
        spannableString.setSpan(url, 4, 4 + "www.scorehome.example".length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ForegroundColorSpan foregroundColor = new ForegroundColorSpan(getResources().getColor(R.color.y04));
        spannableString.setSpan(foregroundColor, 4, 4 + "www.scorehome.example".length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        registerTipView.setText(spannableString);
        // Without LinkMovementMethod the URLSpan would be drawn but would not respond to taps.
        registerTipView.setMovementMethod(LinkMovementMethod.getInstance());
        findViewById(R.id.btn_next).setOnClickListener(this);
        findViewById(R.id.tv_not_receive_verifycode).setOnClickListener(this);
        findViewById(R.id.tv_register_help).setOnClickListener(this);
    }

    private void initTitleBar() {
        titleView = (TitleView) findViewById(R.id.title);
        titleView.setTitle(R.string.register_student_account);
        titleView.setLeftIcon(R.drawable.nav_button_back1_bg, new UserRegisterBackClickListener(this));
        titleView.setBottomLine(false);
    }

    /**
     * Static help about codes that do not arrive; the left-aligned text scrolls when it is longer
     * than the dialog.
     */
    private void showNoCodeDialog() {
        CustomDialog.AlertDialogBuilder builder = new CustomDialog.AlertDialogBuilder(this);
        LayoutInflater inflater = LayoutInflater.from(this);
        View view = inflater.inflate(R.layout.alert_dialog_text, null);
        builder.setTitle(R.string.no_receive_verifycode_question_title).setCustomView(view).setPositiveButton(R.string.i_know, null);
        TextView tvMessage = (TextView) view.findViewById(R.id.message);
        tvMessage.setText(R.string.no_receive_verifycode_cause);
        tvMessage.setGravity(Gravity.LEFT);
        tvMessage.setMovementMethod(ScrollingMovementMethod.getInstance());
        builder.create().show();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_get_verifycode:
                String phoneNumber = phoneNumberEdit.getText().toString();
                // Same checks as in ForgetPwdActivity: empty and badly formed numbers get separate
                // messages and return before the loading dialog.
                if (TextUtils.isEmpty(phoneNumber)) {
                    showAlertDialog("请输入11位手机号");
                    return;
                }
                if (!CommonUtils.matchesPattern(phoneNumber)) {
                    showAlertDialog("输入手机格式有误");
                    return;
                }
                showLoadingDialog(getString(R.string.progressloading));
                accountApi.sendPhoneCode(phoneNumberEdit.getText().toString())
                        .continueWithTask(new SendCodeContinuation(this), Task.UI_THREAD_EXECUTOR);
                break;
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
                // Example: a five-character password is rejected here even when the code field is
                // filled in.
                if (TextUtils.isEmpty(pwdEdit.getText().toString())
                        || pwdEdit.getText().toString().length() < 6) {
                    showAlertDialog("请输入6位及以上密码");
                    return;
                }
                if (TextUtils.isEmpty(verifyCodeEdit.getText().toString())) {
                    showAlertDialog("请输入验证码");
                    return;
                }
                showLoadingDialog(getString(R.string.progressloading));
                // Registration goes through login, with the literal "1" as the first argument
                // followed by the number, password and code. The number is also passed to
                // UserRegisterContinuation.
                accountApi.login("1", phoneNumber1, pwdEdit.getText().toString(), verifyCodeEdit.getText().toString())
                        .continueWithTask(new UserRegisterContinuation(this, phoneNumber1), Task.UI_THREAD_EXECUTOR);
                break;
            case R.id.tv_not_receive_verifycode:
                showNoCodeDialog();
                break;
            case R.id.tv_register_help:
                // Opens the help page in WebViewActivity, which receives the address under the
                // "url" extra.
                Intent intent = new Intent(UserRegisterActivity.this, WebViewActivity.class);
                intent.putExtra("url", "http://m.studyhelp.example/#/registerhelp");
                startActivity(intent);
                break;

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        initTitleBar();
        initViews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }
}
