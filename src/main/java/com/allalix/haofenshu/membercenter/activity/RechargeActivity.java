/*
 * Hosts the recharge screen with a VIP tab and a study coin tab, and reports payment results.
 * onCreate reads the starting tab, registers a receiver for WeChat pay broadcasts and requests the
 * goods list. GoodListCallback then calls showGoods, which builds both fragments and the pager, or
 * shows the no-network view. Until showGoods runs, the pager, its adapter and the fragments are
 * null. A successful payment posts a ReChargeEvent so other screens refetch, and shows a dialog
 * whose OK button finishes this activity.
 */
package com.allalix.haofenshu.membercenter.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import bolts.Task;

import com.tencent.mm.sdk.modelpay.PayResp;
import com.allalix.haofenshu.R;
import com.allalix.haofenshu.base.BaseActivity;
import com.allalix.haofenshu.event.ReChargeEvent;
import com.allalix.haofenshu.membercenter.api.MemberService;
import com.allalix.haofenshu.membercenter.entity.GoodListHttpRst;
import com.allalix.haofenshu.membercenter.pay.StudyCoinRechargeFragment;
import com.allalix.haofenshu.membercenter.pay.VipRechargeFragment;
import com.allalix.haofenshu.view.CustomDialog;
import com.allalix.haofenshu.view.TitleView;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class RechargeActivity extends BaseActivity {
    public static final String EXTRA_PAGE = "extra_page";
    /**
     * Values for EXTRA_PAGE. They equal the tab positions in RechargePagerAdapter: 0 is VIP and 1
     * is study coins.
     */
    public static final int PAGE_VIP = 0;
    public static final int PAGE_XUEBI = 1;

    private TitleView titleView;
    /**
     * Package-visible so RechargeTabListener can switch pages.
     */
    ViewPager viewPager;
    private VipRechargeFragment vipFragment;
    private StudyCoinRechargeFragment studyCoinFragment;
    private TabLayout tabLayout;
    private WechatPayReceiver wechatReceiver;

    private RechargePagerAdapter pagerAdapter;
    /**
     * Tab to show once the goods arrive. It is PAGE_VIP when the intent has no EXTRA_PAGE.
     */
    private int initialPage;

    /**
     * Runs only after a successful goods request, and each fragment gets its own slice of the
     * goods. The pager needs its adapter before setupWithViewPager, which builds the tabs from it.
     * setCurrentItem runs last so the starting tab is selected once the tabs are wired.
     */
    void showGoods(GoodListHttpRst.GoodListData goods) {
        vipFragment = VipRechargeFragment.newInstance((ArrayList) goods.getMembership());
        studyCoinFragment = StudyCoinRechargeFragment.newInstance((ArrayList) goods.getStudyCoin());
        viewPager = (ViewPager) findViewById(R.id.pager);
        pagerAdapter = new RechargePagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        viewPager.setOnPageChangeListener(new RechargePageChangeListener());
        // Keeps one page on each side alive, so with two pages neither fragment's view is torn
        // down when switching tabs.
        viewPager.setOffscreenPageLimit(1);
        tabLayout = (TabLayout) findViewById(R.id.tabs);
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.setTabsFromPagerAdapter(pagerAdapter);
        tabLayout.setOnTabSelectedListener(new RechargeTabListener(this));
        viewPager.setCurrentItem(initialPage);
    }

    void showProgress(boolean show) {
        View progressView = findViewById(R.id.rl_progress_recharge);
        progressView.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    /**
     * The progress view stays visible until GoodListCallback hides it, which it does whatever the
     * outcome.
     */
    private void loadGoods() {
        showProgress(true);
        MemberService service = new MemberService();
        service.getGoodList().continueWith(new GoodListCallback(this), Task.UI_THREAD_EXECUTOR);
    }

    /**
     * Package-visible so GoodListCallback can call it. Nothing in this class hides the view again.
     */
    final void showNoNetwork() {
        View noNetView = findViewById(R.id.rl_no_network_recharge);
        noNetView.setVisibility(View.VISIBLE);
    }

    /**
     * Public so the payment handlers in the fragments can report results. When finish is true, the
     * dialog is made non-cancelable so that pressing OK is the way out. OK then runs
     * DialogCloseListener, which finishes the activity. When finish is false, the dialog only
     * informs the user.
     */
    public void showResultDialog(String msg, boolean finish) {
        CustomDialog.AlertDialogBuilder builder = new CustomDialog.AlertDialogBuilder(this);
        builder.setMessage(msg);
        builder.setPositiveButton(android.R.string.ok, new DialogCloseListener(this, finish));
        if (finish) {
            builder.setCancelable(false);
        }
        CustomDialog dialog = builder.create();
        dialog.show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recharge);
        titleView = (TitleView) findViewById(R.id.title);
        titleView.setLeftIcon(R.drawable.nav_button_back1_bg, new RechargeBackListener(this));
        titleView.setTitle(R.string.recharge);
        // Read before loadGoods, because showGoods applies it once the goods arrive.
        initialPage = getIntent().getIntExtra(EXTRA_PAGE, PAGE_VIP);

        // Registered here and unregistered in onDestroy, so WeChat pay broadcasts are received
        // only while this activity exists.
        wechatReceiver = new WechatPayReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("action_wechat");
        registerReceiver(wechatReceiver, filter);
        loadGoods();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(wechatReceiver);
    }

    /**
     * A fixed two-page adapter. Position 0 returns the VIP fragment and any other position returns
     * the study coin fragment. Both come from the fields that showGoods sets.
     */
    class RechargePagerAdapter extends FragmentPagerAdapter {

        public RechargePagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            if (position == 0) {
                return vipFragment;
            }
            return studyCoinFragment;
        }

        @Override
        public int getCount() {
            return 2;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            if (position == 0) {
                return getString(R.string.open_vip);
            }
            return getString(R.string.recharge_xuebi);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            return super.instantiateItem(container, position);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            super.destroyItem(container, position, object);
        }
    }

    public class RechargePageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrollStateChanged(int position) {

        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {

        }
    }

    /**
     * Turns a WeChat pay broadcast into a result dialog. The extras are read into a PayResp, and
     * the current page's fragment gets onResume called directly. Only type 5 responses produce a
     * dialog: errCode 0 posts a ReChargeEvent carrying resp.extData and shows the finishing
     * success dialog. -2 shows a cancel dialog and any other code shows a failure dialog. Other
     * types are ignored.
     */
    public class WechatPayReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (TextUtils.equals(intent.getAction(), "action_wechat")) {
                Bundle extras = intent.getExtras();
                PayResp resp = new PayResp();
                resp.fromBundle(extras);
                // pagerAdapter and viewPager are still null if the broadcast arrives before the
                // goods have loaded.
                if (pagerAdapter != null) {
                    Fragment fragment = pagerAdapter.getItem(viewPager.getCurrentItem());
                    if (fragment != null) {
                        fragment.onResume();
                    }
                }
                switch (resp.getType()) {
                    // WeChat pay response
                    case 5:
                        if (resp.errCode == 0) {
                            EventBus.getDefault().post(new ReChargeEvent(resp.extData));
                            showResultDialog("支付成功", true);
                        } else if (resp.errCode == -2) {
                            showResultDialog("支付取消", false);
                        } else {
                            showResultDialog("支付失败", false);
                        }
                        break;
                }
            }
        }
    }
}
