/*
 * Shows the account-binding screen with three rows for username, phone and email, each either
 * showing the bound value as plain text or showing a hint and arrow that invite the user to bind
 * it. The email and student name are read from UserPreferences once at creation. The login name,
 * phone number and username state are read again in onResume, so the rows update after the user
 * returns from a bind screen. onClick relies on the values loaded in onResume to decide whether a
 * tap opens a bind screen and which one.
 */
package com.allalix.haofenshu.mine.usercenter;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.allalix.haofenshu.R;
import com.allalix.haofenshu.base.BaseActivity;
import com.allalix.haofenshu.mine.util.ExamUtils;
import com.allalix.haofenshu.util.UserPreferences;
import com.allalix.haofenshu.view.TitleView;

/**
 * 账户绑定
 *
 */
public class BindAccountActivity extends BaseActivity implements View.OnClickListener{

    private TextView usernameText,phoneText,emailText;

    /**
     * Read from the "isallow" preference in onResume. The value 1 makes the username row a
     * tappable hint that opens BindUserNameActivity; any other value shows the login name as fixed
     * text and taps do nothing.
     */
    private int usernameBindState;

    private TextView emailHint,phoneHint,usernameHint;

    private View emailArrow,phoneArrow,usernameArrow;

    /**
     * loginName and phoneNumber are reloaded on every resume, while email is loaded only in
     * initViews.
     */
    private String loginName,phoneNumber,email;

    private TitleView titleView;

    /**
     * Read once at creation. A non-empty value always routes phone binding to BindPhoneActivity.
     */
    private String studentName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_account);
        // initTitle and initViews call findViewById, so they must run after setContentView.
        initTitle();
        initViews();
    }

    private void initViews() {
        usernameText = (TextView) findViewById(R.id.tv_username);
        phoneText = (TextView) findViewById(R.id.tv_phone_number);
        emailText = (TextView) findViewById(R.id.tv_email);
        emailHint = (TextView) findViewById(R.id.tv_email_hint);
        emailArrow = findViewById(R.id.iv_email_arrow);
        usernameHint = (TextView) findViewById(R.id.tv_username_hint);
        usernameArrow = findViewById(R.id.iv_username_arrow);
        phoneHint = (TextView) findViewById(R.id.tv_phone_number_hint);
        phoneArrow = findViewById(R.id.iv_phone_arrow);
        findViewById(R.id.rl_username).setOnClickListener(this);
        findViewById(R.id.rl_phone).setOnClickListener(this);
        email = UserPreferences.getUserString("email");
        studentName = UserPreferences.getUserString("studentName");
        // With no stored email, the email row gets a click listener and shows its hint and arrow.
        // Otherwise the address is shown as text and the row gets no listener, so tapping it does
        // nothing.
        if(TextUtils.isEmpty(email)) {
            findViewById(R.id.rl_email).setOnClickListener(new BindAccountHintListener(this));
            emailHint.setVisibility(View.VISIBLE);
            emailArrow.setVisibility(View.VISIBLE);
            emailText.setVisibility(View.GONE);
        } else {
            emailHint.setVisibility(View.GONE);
            emailArrow.setVisibility(View.GONE);
            emailText.setVisibility(View.VISIBLE);
            emailText.setText(email);
        }
    }

    private void initTitle() {
        titleView = (TitleView) findViewById(R.id.title);
        titleView.setTitle(R.string.account_bind);
        titleView.setLeftIcon(R.drawable.nav_button_back1_bg, new BindAccountBackListener(this));
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.rl_username:
                // Taps on the username row are ignored unless the state loaded in onResume is 1.
                if(usernameBindState==1) {
                    startActivity(new Intent(this,BindUserNameActivity.class));
                }
                break;
            case R.id.rl_phone:
                // Once a phone number is stored, taps on the phone row do nothing.
                if(TextUtils.isEmpty(phoneNumber)) {
                    // Example: loginName "abc" has no dash, so BindPhoneActivity opens. With
                    // loginName "12-34" and an empty studentName, ScoreBindPhoneActivity opens. If
                    // studentName is non-empty, BindPhoneActivity opens whatever the login name
                    // is.
                    if(TextUtils.isEmpty(loginName) || !loginName.contains("-")
                        || !TextUtils.isEmpty(studentName)) {
                        startActivity(new Intent(this,BindPhoneActivity.class));
                    } else {
                        intent = new Intent(this,ScoreBindPhoneActivity.class);
                        // ScoreBindPhoneActivity reads this into fromUserCenter and defaults to 0
                        // when the extra is absent.
                        intent.putExtra("is_in_user_center",1);
                        startActivity(intent);
                    }
                }
                break;
        }
    }

    @Override
    protected void onResume() {
        // This runs after onCreate, so the views exist. It also runs when a bind screen closes,
        // which refreshes these rows.
        super.onResume();
        loginName = UserPreferences.getUserString("loginname");
        phoneNumber = UserPreferences.getUserString("phonenum");
        usernameBindState = ExamUtils.parseIntOrDefault(UserPreferences.getUserString("isallow"), 1);
        if(usernameBindState==1) {
            usernameHint.setVisibility(View.VISIBLE);
            usernameArrow.setVisibility(View.VISIBLE);
            usernameText.setVisibility(View.GONE);
            // In the bindable state the login name goes into the hint view, and usernameText is
            // hidden.
            usernameHint.setText(loginName);
        } else {
            usernameHint.setVisibility(View.GONE);
            usernameArrow.setVisibility(View.GONE);
            usernameText.setVisibility(View.VISIBLE);
            usernameText.setText(loginName);
        }
        // The phone row follows the same show-hint-or-value rule as the email row, but it is
        // re-evaluated on every resume.
        if(TextUtils.isEmpty(phoneNumber)) {
            phoneHint.setVisibility(View.VISIBLE);
            phoneArrow.setVisibility(View.VISIBLE);
            phoneText.setVisibility(View.GONE);
        } else {
            phoneHint.setVisibility(View.GONE);
            phoneArrow.setVisibility(View.GONE);
            phoneText.setVisibility(View.VISIBLE);
            phoneText.setText(phoneNumber);
        }
    }
}
