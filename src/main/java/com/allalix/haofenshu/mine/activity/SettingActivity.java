/*
 * Settings screen that routes each row through one onClick switch to a sub-screen or an action.
 * The cache size is recomputed on every onResume: CacheSizeCallable runs in the background and
 * SettingTextCallback receives the result on the UI thread. The feedback-group row checks for an
 * installed messaging package, then fetches group data via MineApi. showFeedbackDialog and
 * openQqGroup take a group id to ask about joining and to open the group. Logout clears cookies
 * and login data, cancels notifications, broadcasts a logout action and restarts at LoginActivity
 * in a fresh task.
 */
package com.allalix.haofenshu.mine.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.umeng.fb.FeedbackAgent;
import com.allalix.haofenshu.App;
import com.allalix.haofenshu.R;
import com.allalix.haofenshu.base.BaseActivity;
import com.allalix.haofenshu.mine.api.MineApi;
import com.allalix.haofenshu.start.activity.LoginActivity;
import com.allalix.haofenshu.util.CommonUtils;
import com.allalix.haofenshu.util.NotificationHelper;
import com.allalix.haofenshu.view.CustomDialog;
import com.allalix.haofenshu.view.TitleView;

import bolts.Task;

public class SettingActivity extends BaseActivity implements View.OnClickListener {


    private TitleView titleView;
    TextView cacheSizeText;
    private MineApi userRepo = new MineApi();


    /**
     * groupTxt fills the format placeholder in user_feedback_tip. groupId goes to the
     * positive-button listener, which receives this activity.
     */
    void showFeedbackDialog(String groupId, String groupTxt) {

        CustomDialog.AlertDialogBuilder builder = new CustomDialog.AlertDialogBuilder(this);
        builder.setMessage(String.format(getString(R.string.user_feedback_tip), groupTxt))
                .setNegativeButton(R.string.cancel, null).setPositiveButton(R.string.joinqqgroup, new SettingLogoutDialogListener(this, groupId))
                .setGravity2(3);

        builder.create().show();
    }

    private void loadFeedbackGroup() {
        // The loading dialog is shown before the request. SettingQqGroupCallback receives this
        // activity and runs on the UI thread.
        showLoadingDialog(getString(R.string.progressloading));
        userRepo.getQQGroup().continueWith(new SettingQqGroupCallback(this), Task.UI_THREAD_EXECUTOR);
    }

    private void showQqNotFoundDialog() {
        CustomDialog.AlertDialogBuilder builder = new CustomDialog.AlertDialogBuilder(this);
        builder.setMessage("找不到QQ！请更新最新版QQ再试").setPositiveButton(R.string.confirm, null);
        builder.create().show();
    }

    /**
     * groupId is appended unencoded to an already encoded URL, so it must be URL-safe. Every
     * exception, not only a missing handler, is caught, shows the not-found dialog and makes this
     * return false.
     */
    public boolean openQqGroup(String groupId) {
        boolean openSuccess = false;
        Intent intent = new Intent();
        intent.setData(Uri
                .parse("mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26k%3D" + groupId));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            startActivity(intent);
            openSuccess = true;

        } catch (Exception e) {
            // 未安装手Q或安装的版本不支持
            e.printStackTrace();
            showQqNotFoundDialog();
        }
        return openSuccess;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        titleView = (TitleView) findViewById(R.id.title);
        titleView.setLeftIcon(R.drawable.nav_button_back1_bg, new SettingBackListener(this));
        titleView.setTitle(R.string.mine_setting);
        findViewById(R.id.rl_set_study).setOnClickListener(this);
        findViewById(R.id.rl_set_clear_cache).setOnClickListener(this);
        findViewById(R.id.rl_set_product).setOnClickListener(this);
        findViewById(R.id.rl_set_user_feedback).setOnClickListener(this);
        findViewById(R.id.rl_set_about_us).setOnClickListener(this);
        findViewById(R.id.btn_set_logout).setOnClickListener(this);
        cacheSizeText = (TextView) findViewById(R.id.tv_setting_cache_size);
    }

    /**
     * The size is computed off the main thread and delivered on the UI thread. Calling this from
     * onResume refreshes the figure after the user returns from ClearCacheActivity.
     */
    public void loadCacheSize() {
        Task.callInBackground(new CacheSizeCallable(this)).continueWith(
                new SettingTextCallback(this), Task.UI_THREAD_EXECUTOR);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_set_study:
                Intent intent1 = new Intent(this, StudySettingActivity.class);
                startActivity(intent1);
                break;
            case R.id.rl_set_clear_cache:
                Intent intent2 = new Intent(this, ClearCacheActivity.class);
                startActivity(intent2);

                break;
            case R.id.rl_set_product:
                MobclickAgent.onEvent(this, "click_mine_feedback");
                Intent intentFeedback = new Intent();
                intentFeedback.setClass(SettingActivity.this, ConversationDetailActivity.class);
                FeedbackAgent umengFeedbackManager = new FeedbackAgent(SettingActivity.this);
                // Passes the feedback library's default conversation id so that
                // ConversationDetailActivity opens that conversation.
                intentFeedback.putExtra("conversation_id", umengFeedbackManager.getDefaultConversation().getId());
                startActivity(intentFeedback);
                break;
            case R.id.rl_set_user_feedback:
                // The package is checked first, so a missing app shows the dialog without making a
                // network request.
                boolean isQQInstalled = CommonUtils.isPackageInstalled(this,
                        "com.tencent.mobileqq");
                if (!isQQInstalled) {
                    showQqNotFoundDialog();
                } else {
                    loadFeedbackGroup();
                }

                break;
            case R.id.rl_set_about_us:
                MobclickAgent.onEvent(this, "click_mine_aboutus");
                Intent intentabout = new Intent(this, AboutActivity.class);
                startActivity(intentabout);

                break;
            case R.id.btn_set_logout:
                // Order of steps: local login state is cleared and notifications are cancelled
                // before the logout broadcast goes out. CLEAR_TASK with NEW_TASK then removes
                // every activity in the task before LoginActivity appears.
                App.clearCookies();
                App.clearLoginInfo();

                NotificationHelper.cancelAll2();
                sendBroadcast(new Intent("com.allalix.haofenshu.logout"));

                Intent intent = new Intent(this, LoginActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                finish();
                // The analytics event is recorded after finish(), which only schedules teardown,
                // so the activity is still a usable context.
                MobclickAgent.onEvent(this, "click_loginoutbutton");
                break;
            default:
                break;
        }

    }


    @Override
    protected void onResume() {
        super.onResume();
        loadCacheSize();
    }
}
