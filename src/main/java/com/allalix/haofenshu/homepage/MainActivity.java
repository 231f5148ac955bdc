/*
 * Home screen hosting three bottom tabs (score trend, university and mine), each backed by a
 * fragment that is created on first selection and afterwards only shown or hidden. setupContent
 * builds the views and recovers fragments by tag after recreation. It then picks the start tab
 * from the intent extra or the saved position, and starts the user and member info requests.
 * onCreate also starts the push service and registers a broadcast receiver and an EventBus
 * subscriber, both released in onDestroy. EventBus events reload whichever fragments are attached,
 * and the back key needs two presses to leave.
 */
package com.allalix.haofenshu.homepage;

import android.animation.LayoutTransition;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.allalix.haofenshu.App;
import com.allalix.haofenshu.R;
import com.allalix.haofenshu.base.BaseActivity;
import com.allalix.haofenshu.cache.PushMsgCache;
import com.allalix.haofenshu.event.ScoreRefreshEvent;
import com.allalix.haofenshu.event.UniversityChangeEvent;
import com.allalix.haofenshu.membercenter.api.MemberService;
import com.allalix.haofenshu.mine.api.MineApi;
import com.allalix.haofenshu.receiver.BootReceiver;
import com.allalix.haofenshu.receiver.PushMsgReceiver;
import com.allalix.haofenshu.service.PushService;
import com.allalix.haofenshu.util.CommonUtils;
import com.allalix.haofenshu.util.Logger;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 全局主页面
 */
public class MainActivity extends BaseActivity implements View.OnClickListener {

    public static final String TAG = MainActivity.class.getSimpleName();

    private static final boolean DEBUG = App.DEBUG;

    private static final int TAB_SCORE = 0;

    private static final int TAB_UNIVERSITY = 1;

    /**
     * 我的页面TAB
     */
    public static final int TAB_MY = 2;

    /**
     * 启动时要选中的TAB的Intent参数
     */
    public static final String EXTRA_LAUNCH_TAB = "launch_tab_key";

    private static final String KEY_CURRENT_POSITION = "current_position";

    private static final String TAG_FRAGMENT_SCORE = "fragment_score";

    private static final String TAG_FRAGMENT_UNIVERSITY = "fragment_university";

    private static final String TAG_FRAGMENT_MY = "fragment_my";

    private static final int TAB_DEFAULT = TAB_SCORE;

    private FragmentManager fragmentManager;

    ScoreTrendFragment scoreFragment;

    UniversityFragment universityFragment;

    MineFragment myFragment;

    private TextView scoreTab;

    private TextView universityTab;

    private TextView myTab;

    private ImageView myCircleView;

    /**
     * Selected tab index. It is saved in onSaveInstanceState and reused by onNewIntent when the
     * new intent names no valid tab.
     */
    private int currentTab = TAB_SCORE;

    /**
     * Set by the first back press; while it is true, the next back press is not consumed and
     * reaches the default handling.
     */
    boolean exitPressed = false;

    /**
     * Receives the message 0 that handleBackPress schedules 3000 ms after the first back press.
     */
    private Handler handler = new MainHandler(this);

    private BroadcastReceiver receiver = new HomeReceiver(this);

    private void setupContent(final Bundle savedInstanceState) {
        setContentView(R.layout.fragment_main);
        initViews();
        fragmentManager = getSupportFragmentManager();
        // After recreation the fragment manager already holds the old fragments. Looking them up
        // by tag lets switchTab show them instead of adding a second copy under the same tag.
        if (savedInstanceState != null) {
            scoreFragment = (ScoreTrendFragment) fragmentManager.findFragmentByTag(TAG_FRAGMENT_SCORE);
            universityFragment = (UniversityFragment) fragmentManager.findFragmentByTag(TAG_FRAGMENT_UNIVERSITY);
            myFragment = (MineFragment) fragmentManager.findFragmentByTag(TAG_FRAGMENT_MY);
        }
        int tab = -1;
        Intent intent = getIntent();
        if (intent != null) {
            tab = intent.getIntExtra(EXTRA_LAUNCH_TAB, -1);
        }
        // The intent extra wins when it is 0, 1 or 2; for example, launch_tab_key=2 opens the mine
        // tab even if another tab was saved. Otherwise a fresh start uses the score tab and a
        // recreated activity restores the saved position.
        if (-1 < tab && tab < 3) {
            switchTab(tab);
        } else {
            if (savedInstanceState == null) {
                switchTab(TAB_DEFAULT);
            } else {
                switchTab(savedInstanceState.getInt(KEY_CURRENT_POSITION));
            }
        }
        // The badge on the mine tab reflects whether the push message cache counts any unread
        // messages.
        setBadgeVisible(PushMsgCache.getInstance().getUnreadCount() > 0L);
        loadUserInfo();
        loadMemberInfo();
    }

    /**
     * 隐藏已创建的Fragment
     */
    private void hideFragments(FragmentTransaction transaction) {
        // Hides are only recorded on the transaction; fragments not created yet are null and are
        // skipped.
        if (transaction != null) {
            if (scoreFragment != null) {
                transaction.hide(scoreFragment);
            }
            if (universityFragment != null) {
                transaction.hide(universityFragment);
            }
            if (myFragment != null) {
                transaction.hide(myFragment);
            }
        }
    }

    /**
     * 初始化界面
     */
    private void initViews() {
        scoreTab = (TextView) findViewById(R.id.tv_tab_bottom_score);
        universityTab = (TextView) findViewById(R.id.tv_tab_bottom_university);
        myTab = (TextView) findViewById(R.id.tv_tab_bottom_my);
        myCircleView = (ImageView) findViewById(R.id.iv_tab_bottom_my_circle);
        findViewById(R.id.id_tab_bottom_score).setOnClickListener(this);
        findViewById(R.id.id_tab_bottom_university).setOnClickListener(this);
        findViewById(R.id.id_tab_bottom_my).setOnClickListener(this);
    }

    /**
     * 将所有TAB置灰
     */
    private void disableTabs() {
        // switchTab disables all three labels first and then enables only the selected one, so the
        // enabled state marks the current tab.
        scoreTab.setEnabled(false);
        universityTab.setEnabled(false);
        myTab.setEnabled(false);
    }

    /**
     * 处理返回键事件
     */
    private boolean handleBackPress() {
        // The first press shows a toast, sets exitPressed, schedules message 0 after 3000 ms and
        // returns true to consume the key; a later press while exitPressed is still true returns
        // false.
        if (!exitPressed) {
            Toast.makeText(getApplicationContext(), "\u518d\u6309\u4e00\u6b21\u79bb\u5f00\u597d\u5206\u6570", Toast.LENGTH_SHORT).show();
            exitPressed = true;
            if (handler != null) {
                handler.sendEmptyMessageDelayed(0, 3000L);
            }
            return true;
        } else {
            return false;
        }
    }

    private void loadUserInfo() {
        MineApi mineApi = new MineApi();
        // The version check sends the app version code as a string, and the callback runs on the
        // UI thread through the UI executor.
        mineApi.getVersion("" + CommonUtils.getVersionCode(this)).continueWith(new VersionCheckCallback(this), bolts.Task.UI_THREAD_EXECUTOR);
    }

    private void loadMemberInfo() {
        new MemberService().getMemberInfo().continueWith(new MemberInfoCallback(this), bolts.Task.UI_THREAD_EXECUTOR);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onScoreRefresh(ScoreRefreshEvent event) {
        // Each fragment may not exist yet or may not be added, so each is checked first. The score
        // chart always reloads with the event's network flag, while university scores reload only
        // when needLoad2network is false.
        if (this.scoreFragment != null && scoreFragment.isAdded()) {
            scoreFragment.loadChartData(event.needLoad2network);
        }
        if (!event.needLoad2network && this.universityFragment != null && universityFragment.isAdded()) {
            universityFragment.loadScores();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUniversityChange(UniversityChangeEvent event) {
        if (this.universityFragment != null && universityFragment.isAdded()) {
            universityFragment.loadTargets();
        }
    }

    /**
     * Records the tab and greys every label, then in one transaction hides each existing fragment
     * and adds or shows the chosen one.
     */
    public void switchTab(int position) {
        currentTab = position;
        disableTabs();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        hideFragments(transaction);
        switch (position) {
            case TAB_SCORE:
                scoreTab.setEnabled(true);
                if (scoreFragment == null) {
                    scoreFragment = new ScoreTrendFragment();
                    transaction.add(R.id.id_content, scoreFragment, TAG_FRAGMENT_SCORE);
                } else {
                    transaction.show(scoreFragment);
                }
                break;
            case TAB_UNIVERSITY:
                universityTab.setEnabled(true);
                if (universityFragment == null) {
                    universityFragment = new UniversityFragment();
                    transaction.add(R.id.id_content, universityFragment, TAG_FRAGMENT_UNIVERSITY);
                } else {
                    transaction.show(universityFragment);
                }
                break;
            case TAB_MY:
                myTab.setEnabled(true);
                if (myFragment == null) {
                    myFragment = new MineFragment();
                    transaction.add(R.id.id_content, myFragment, TAG_FRAGMENT_MY);
                } else {
                    transaction.show(myFragment);
                }
                break;
            // Any position other than 0, 1 or 2 returns before the commit, so the recorded hides
            // are dropped, although currentTab and the greyed labels have already changed.
            default:
                return;
        }
        // commitAllowingStateLoss lets the switch go through even after the activity state has
        // been saved, where a plain commit would throw.
        transaction.commitAllowingStateLoss();
    }

    public void setBadgeVisible(boolean visible) {
        if (myCircleView != null) {
            // INVISIBLE rather than GONE keeps the badge's space in the layout.
            myCircleView.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.id_tab_bottom_score:
                com.umeng.analytics.MobclickAgent.onEvent(this, "click_result");
                switchTab(TAB_SCORE);
                break;
            case R.id.id_tab_bottom_university:
                com.umeng.analytics.MobclickAgent.onEvent(this, "click_target");
                switchTab(TAB_UNIVERSITY);
                break;
            case R.id.id_tab_bottom_my:
                com.umeng.analytics.MobclickAgent.onEvent(this, "click_mine");
                switchTab(TAB_MY);
                break;
        }
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((ViewGroup) getWindow().getDecorView().findViewById(android.R.id.content))
                .setLayoutTransition(new LayoutTransition());
        setupContent(savedInstanceState);
        Intent service = new Intent(this, PushService.class);
        service.setAction("com.allalix.haofenshu.start.pushservice");
        service.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Starts PushService with a custom action each time the activity is created.
        startService(service);
        IntentFilter filter = new IntentFilter();
        filter.addAction(BootReceiver.NETWORK_CONNECTED_ACTION);
        filter.addAction(PushMsgReceiver.ACTION_ADD_UNREAD_MSG);
        filter.addAction(PushMsgReceiver.ACTION_ADD_READ_MSG);
        // HomeReceiver gets network-connected and unread or read message broadcasts until
        // onDestroy unregisters it.
        registerReceiver(receiver, filter);
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(receiver);
        EventBus.getDefault().unregister(this);
    }

    @Override
    public boolean onKeyDown(final int keyCode, final KeyEvent event) {
        // Only the back key goes through the double-press check; every other key, and the second
        // back press, falls through to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && handleBackPress()) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onNewIntent(final Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        if (DEBUG) {
            Logger.debug(TAG, "onNewIntent=" + intent);
        }
        // If the views were never built, the full setup runs with no saved state. Otherwise only
        // the tab is reselected: the new intent's extra when it is 0 to 2, else the current tab.
        if (scoreTab == null || universityTab == null || myTab == null) {
            setupContent(null);
        } else {
            Intent launchIntent = getIntent();
            int tab = -1;
            if (launchIntent != null) {
                tab = launchIntent.getIntExtra(EXTRA_LAUNCH_TAB, -1);
            }
            if (-1 < tab && tab < 3) {
                switchTab(tab);
            } else {
                switchTab(currentTab);
            }
        }
    }

    @Override
    protected void onSaveInstanceState(final Bundle outState) {
        // Read back in setupContent when the activity is recreated without a valid launch tab
        // extra.
        outState.putInt(KEY_CURRENT_POSITION, currentTab);
        super.onSaveInstanceState(outState);
    }
}
