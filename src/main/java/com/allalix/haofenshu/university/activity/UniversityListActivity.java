/*
 * Shows the university list as a two-page ViewPager: all universities on page 0 and target
 * universities on page 1. The user switches pages by tapping one of two tabs or by swiping. Tab
 * text colors follow the selected page either way: onClick sets them directly, and
 * TabColorPageListener sets them again when a page is selected. The activity is registered on the
 * EventBus from onCreate to onDestroy. On a UniversityChangeEvent it reloads one or both pages,
 * depending on the event's page type.
 */
package com.allalix.haofenshu.university.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.allalix.haofenshu.R;
import com.allalix.haofenshu.base.BaseActivity;
import com.allalix.haofenshu.event.UniversityChangeEvent;
import com.allalix.haofenshu.university.list.AllUniversityFragment;
import com.allalix.haofenshu.university.list.TargetUniversityFragment;
import com.allalix.haofenshu.view.TitleView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class UniversityListActivity extends BaseActivity implements View.OnClickListener {

    private final String TAG = UniversityListActivity.class.getSimpleName();
    private TextView allTab;
    private TextView targetTab;
    private ViewPager pager;
    /**
     * Both fragments are created once in initFragments. The adapter hands them out, and the
     * event-driven refresh methods reload them.
     */
    private AllUniversityFragment allFragment;
    private TargetUniversityFragment targetFragment;
    private UniversityPagerAdapter pagerAdapter;
    private TitleView titleView;


    private void initViews() {
        allTab = (TextView) findViewById(R.id.tv_all);
        allTab.setOnClickListener(this);
        targetTab = (TextView) findViewById(R.id.tv_target);
        targetTab.setOnClickListener(this);
        pager = (ViewPager) findViewById(R.id.pager);
        // This listener keeps the tab colors in sync when the user swipes instead of tapping.
        pager.setOnPageChangeListener(new TabColorPageListener());
        initFragments();
    }

    private void initFragments() {
        allFragment = AllUniversityFragment.newInstance();
        targetFragment = TargetUniversityFragment.newInstance();
        pagerAdapter = new UniversityPagerAdapter(
                getSupportFragmentManager());
        // The pager must exist before this, which is why initViews looks it up before calling
        // initFragments.
        pager.setAdapter(pagerAdapter);
    }


    @Override
    public void onClick(View view) {
        // c01 marks the selected tab and r14 the other one. When the page actually changes,
        // setCurrentItem also fires onPageSelected, which applies the same colors again.
        switch (view.getId()) {
            case R.id.tv_all:
                allTab.setTextColor(getResources().getColor(R.color.c01));
                targetTab.setTextColor(getResources().getColor(R.color.r14));
                pager.setCurrentItem(0);
                break;
            case R.id.tv_target:
                allTab.setTextColor(getResources().getColor(R.color.r14));
                targetTab.setTextColor(getResources().getColor(R.color.c01));
                pager.setCurrentItem(1);
                break;
            default:
                break;
        }
    }

    public class TabColorPageListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrollStateChanged(int position) {

        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            // Any position other than 0 is treated as the target page, since the adapter has only
            // two pages.
            if (position == 0) {
                allTab.setTextColor(getResources().getColor(R.color.c01));
                targetTab.setTextColor(getResources().getColor(R.color.r14));
            } else {
                allTab.setTextColor(getResources().getColor(R.color.r14));
                targetTab.setTextColor(getResources().getColor(R.color.c01));
            }
        }
    }
    private void refreshAllFragment() {
        // isAdded skips a fragment that the pager has not attached or has already removed, so
        // loading never runs on a detached fragment.
        if (allFragment != null && allFragment.isAdded()) {
            allFragment.loadUniversities(true);
        }
    }

    private void refreshTargetFragment() {
        if (targetFragment != null && targetFragment.isAdded()) {
            targetFragment.loadTargets();
        }
    }

    /**
     * Delivered on the main thread so the fragments can update their views. Page type 1 refreshes
     * both pages, 2 only the target page, and 3 only the all-universities page; any other value
     * does nothing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUniversityChanged(final UniversityChangeEvent event) {
        final int fromPageType = event.fromPageType;
        if (fromPageType == 2 || fromPageType == 1) {
            refreshTargetFragment();
        }
        if (fromPageType == 3 || fromPageType == 1) {
            refreshAllFragment();
        }
    }

    private class UniversityPagerAdapter extends FragmentPagerAdapter {

        public UniversityPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int arg0) {
            // Position 0 maps to allFragment and any other position to targetFragment. getCount
            // limits positions to 0 and 1.
            return arg0 == 0 ? allFragment : targetFragment;
        }

        @Override
        public int getCount() {
            return 2;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_university_list);

        titleView = (TitleView) findViewById(R.id.title);
        titleView.setLeftIcon(R.drawable.nav_button_back1_bg, new TitleView.OnLeftClickListener() {
            @Override
            public void onLeftClick(View v) {
                finish();
            }
        });
        titleView.setStyle(1);
        titleView.setTitle("大学列表");
        initViews();

        // Registration comes after initViews so that no event reaches the refresh methods before
        // the fragments exist. The matching unregister in onDestroy stops delivery to a destroyed
        // activity.
        EventBus.getDefault().register(this);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


}
