/*
 * Login screen: it prefills the first cached account, checks that both fields are filled, and runs
 * LoginRequest asynchronously, with LoginResultContinuation handling the result on the UI thread.
 * A dropdown PopupWindow lists cached accounts through AccountPopupAdapter; its height is capped
 * at six rows and it is placed just below the account field. Choosing an account from it deletes
 * that account's database and cache entry, then resizes or dismisses the popup. Registration
 * returns the new number through onActivityResult, which fills the account field and clears the
 * password.
 */
package com.allalix.haofenshu.start.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.Toast;

import bolts.Task;

import com.allalix.haofenshu.App;
import com.allalix.haofenshu.R;
import com.allalix.haofenshu.account.greendao.Account;
import com.allalix.haofenshu.base.BaseActivity;
import com.allalix.haofenshu.cache.AccountCache;
import com.allalix.haofenshu.common.HttpClientHelper;
import com.allalix.haofenshu.homepage.WebViewActivity;
import com.allalix.haofenshu.mine.register.ForgetPwdActivity;
import com.allalix.haofenshu.mine.register.UserRegisterActivity;
import com.allalix.haofenshu.start.accountpop.AccountPopupAdapter;
import com.allalix.haofenshu.start.login.LoginRequest;
import com.allalix.haofenshu.view.YxEditText;

import java.util.List;

/**
 * Login page
 *
 */
public class LoginActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Request code for UserRegisterActivity; onActivityResult acts only on this code together with
     * RESULT_OK and non-null data.
     */
    public static final int REQUEST_REGISTER = 0;

    /**
     * Intent extra key under which the registration screen returns the registered account number.
     */
    public static final String EXTRA_REGISTER_NUM = "register_num";

    /**
     * Rows beyond this count are reached by scrolling instead of making the popup taller.
     */
    private static final int MAX_POPUP_ITEMS = 6;

    YxEditText accountInput;
    EditText pwdInput;
    ImageView popupArrow;
    private RecyclerView popupList;

    private View accountLayout;
    PopupWindow accountPopup;

    private List<Account> accountList;
    AccountPopupAdapter accountAdapter;

    private LoginRequest loginRequest = new LoginRequest();
    /**
     * Screen position of accountLayout, filled when the popup is first built; index 1, the y
     * value, plus the field's height places the popup just below the field.
     */
    private int[] popupLocation = new int[2];

    private void login(final String uid, final String pwd) {
        // Start time, passed on so the continuation can report how long the login took.
        final long t1 = System.currentTimeMillis();
        showLoadingDialog(getString(R.string.logining));
        // Task.UI_THREAD_EXECUTOR runs the continuation on the main thread, which it needs to
        // dismiss the dialog, show toasts and start activities.
        loginRequest.login(uid, pwd).continueWith(new LoginResultContinuation(this, t1), Task.UI_THREAD_EXECUTOR);
    }

	@Override
    @SuppressWarnings("unchecked")
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_REGISTER && resultCode == Activity.RESULT_OK && data != null) {
            String account = data.getStringExtra(EXTRA_REGISTER_NUM);
            // An empty extra leaves both fields unchanged.
            if(!TextUtils.isEmpty(account)){
                accountInput.setText(account);
                pwdInput.setText("");
            }
        }
	}

    /**
     * 设置测试环境按钮
     */
    @SuppressWarnings("deprecation")
	private void initTestButton() {
        // Shows the button that onCreate hides; its label follows the current environment flag.
        findViewById(R.id.btn_test).setVisibility(View.VISIBLE);

		final Button v = (Button) findViewById(R.id.btn_test);
		if (HttpClientHelper.reloginInProgress) {
			v.setText("当前为测试环境");
		} else {
			v.setText("当前为正式环境");
		}
		findViewById(R.id.btn_test).setOnClickListener(
                new EnvToggleListener(this, v));
	}

    private void initViews() {
        accountInput = (YxEditText) findViewById(R.id.et_login_account);
        pwdInput = (EditText) findViewById(R.id.et_login_pwd);

        accountInput.addTextChangedListener(new AccountTextWatcher(this));

        findViewById(R.id.btn_login).setOnClickListener(this);
        findViewById(R.id.btn_register).setOnClickListener(this);
        findViewById(R.id.tv_login_user_help).setOnClickListener(this);
        findViewById(R.id.tv_login_forget_pwd).setOnClickListener(this);

        popupArrow = (ImageView) findViewById(R.id.iv_show_pop);
        popupArrow.setOnClickListener(this);

        accountLayout = findViewById(R.id.ll_account);
    }

    /**
     * 初始化PopupWindow弹框高度，保证有满意的总高度，当条目超过6个以后，让其滚动
     */
    private void adjustPopupHeight() {
        // Example: with 9 accounts and a 40 px row, itemCount is 6 and the list is 240 px tall;
        // with 3 accounts it is 120 px.
        int itemCount = (accountAdapter.getItemCount() <= MAX_POPUP_ITEMS) ? accountAdapter.getItemCount() : MAX_POPUP_ITEMS;
        // A spare row is inflated only to be measured and is never attached; measure(0, 0) passes
        // UNSPECIFIED specs, so the row reports its natural height.
        View accountItemView = accountAdapter.newViewHolder(popupList, 0).itemView;
        accountItemView.measure(0, 0);
        int listViewHeight = itemCount * accountItemView.getMeasuredHeight();
        ViewGroup.LayoutParams params = popupList.getLayoutParams();
        params.height = listViewHeight;
        popupList.setLayoutParams(params);
    }

    public void selectAccount(Account account) {
        // 数据库该条信息消失
        App.deleteAccountDatabase(LoginActivity.this, account.getUserId());
        AccountCache.getInstance().removeAccount(account.getUserId());
        accountList = AccountCache.getInstance().getAccounts();
        // Both fields are cleared even if they held a different account.
        accountInput.setText("");
        pwdInput.setText("");
        if (accountList != null && accountList.size() > 0) {
            popupArrow.setVisibility(View.VISIBLE);
            // 调整PopupWindows展示项, 动态设置出现位置，宽度等属性
            int itemCount = (accountAdapter.getItemCount() <= MAX_POPUP_ITEMS) ? accountAdapter.getItemCount() : MAX_POPUP_ITEMS;
            View accountItemView = accountAdapter.newViewHolder(popupList, 0).itemView;
            accountItemView.measure(0, 0);
            int listViewHeight = itemCount * accountItemView.getMeasuredHeight();
            accountPopup.update(0, popupLocation[1] + accountLayout.getHeight(), accountLayout.getWidth(), listViewHeight);
        } else {
            // With no accounts left the popup closes and the arrow is hidden, so it cannot be
            // reopened.
            accountPopup.dismiss();
            popupArrow.setVisibility(View.GONE);
        }
    }

    public void showAccountPopup() {
        // The popup, list and adapter are built only on first use and reused after that; later
        // calls just show the popup again.
        if (accountPopup == null) {
            LinearLayout contentView = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.popwindow_login, null);
            // RecyclerView基本用法
            popupList = (RecyclerView) contentView.findViewById(R.id.lv_pop_account);
            LinearLayoutManager layoutManager = new LinearLayoutManager(this);
            popupList.setLayoutManager(layoutManager);
            accountAdapter = new AccountPopupAdapter(LoginActivity.this);
            // 提高RecycleView 效率
            popupList.setHasFixedSize(true);
            popupList.setAdapter(accountAdapter);
            // Data must be set before adjustPopupHeight, which reads the adapter's item count.
            accountAdapter.setData(accountList);
            // 初始化位置，宽，高
            adjustPopupHeight();
            accountPopup = new PopupWindow();
            accountPopup.setWidth(accountLayout.getWidth());
            // The location is captured once, here; later shows reuse it.
            accountLayout.getLocationOnScreen(popupLocation);
            accountPopup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            // A background drawable is needed for an outside touch to dismiss the popup on older
            // Android versions.
            accountPopup.setBackgroundDrawable(new BitmapDrawable());
            accountPopup.setOutsideTouchable(true);
            accountPopup.setFocusable(true);
            accountPopup.setContentView(contentView);
            accountPopup.setOnDismissListener(new LoginDismissListener(this));
            // 点击后相关内容的填充
            accountAdapter.setOnItemClickListener(new AccountItemClickListener(this));
        }
        // The arrow points up while the popup is open.
        popupArrow.setImageResource(R.drawable.up_icon_default);
        // Placed from the top of the window, centred horizontally, with a y offset of the field's
        // top plus its height.
        accountPopup.showAtLocation(accountLayout, Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, popupLocation[1] + accountLayout.getHeight());
    }

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login);

        initViews();

        accountList = AccountCache.getInstance().getAccounts();
        if (accountList != null && accountList.size() > 0) {
            // The first cached account fills both fields, including its saved password.
            accountInput.setText(accountList.get(0).getAccount());
            pwdInput.setText(accountList.get(0).getPassword());
            popupArrow.setVisibility(View.VISIBLE);
        } else {
            popupArrow.setVisibility(View.GONE);
        }

		// The environment button starts hidden.
		findViewById(R.id.btn_test).setVisibility(View.GONE);
	}

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_show_pop:
                showAccountPopup();
                break;
            case R.id.btn_login:
                String uid = accountInput.getText().toString();
                String pwd = pwdInput.getText().toString();
                // If either field is empty, a toast is shown and no request is sent.
                if (TextUtils.isEmpty(uid) || TextUtils.isEmpty(pwd)) {
                    Toast.makeText(this, R.string.login_not_null_tip, Toast.LENGTH_SHORT).show();
                } else {
                    login(uid, pwd);
                }
                break;
            case R.id.btn_register:
                Intent intent = new Intent(this, UserRegisterActivity.class);
                // The result comes back through onActivityResult under REQUEST_REGISTER.
                startActivityForResult(intent, REQUEST_REGISTER);
                break;
            case R.id.tv_login_user_help:
                intent = new Intent(this, WebViewActivity.class);
                intent.putExtra("url", "http://m.service.example/#/registerhelp");
                startActivity(intent);
                break;
            case R.id.tv_login_forget_pwd:
                startActivity(new Intent(this, ForgetPwdActivity.class));
                break;
        }
    }

}
