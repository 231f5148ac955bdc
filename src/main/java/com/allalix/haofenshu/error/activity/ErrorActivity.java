/*
 * Shows the wrong-question collection as one tab per subject. loadSubjects builds the pager from
 * cached subjects when there are any. It then always asks WrongQuestionApi for fresh subjects and
 * hands the result to WrongSubjectListContinuation on the UI thread; the subjects field and
 * setupPager are package-visible, so that step can reach them. onActivityResult reloads or closes
 * the screen depending on the result for two request codes. isRemind, read from the launching
 * intent, changes what the back key does.
 */
package com.allalix.haofenshu.error.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.allalix.haofenshu.R;
import com.allalix.haofenshu.base.BaseActivity;
import com.allalix.haofenshu.cache.WrongSubjectCache;
import com.allalix.haofenshu.error.api.WrongQuestionApi;
import com.allalix.haofenshu.error.entity.WrongSubject;
import com.allalix.haofenshu.error.fragment.WrongSubjectFragment;
import com.allalix.haofenshu.homepage.MainActivity;
import com.allalix.haofenshu.util.CommonUtils;
import com.allalix.haofenshu.view.TitleView;

import java.util.List;

public class ErrorActivity extends BaseActivity {

    /**
     * Key for extras: If it's from remind reviewing.
     */
    public static final String KEY_IS_REMIND = "key_isremind";

    private final String TAG = ErrorActivity.class.getSimpleName();

    private WrongQuestionApi repository = new WrongQuestionApi();
    private TitleView titleView;

    private TabLayout tabLayout;
    ViewPager viewPager;
    private SubjectPagerAdapter pagerAdapter;

    /**
     * Shared by the pager adapter and getSubjectName; null until loadSubjects runs, and still null
     * or empty if the cache holds nothing.
     */
    List<WrongSubject> subjects;
    boolean isRemind;

    /**
     * Show the no-network page or the no-data view.
     */
    void showNetworkState(int type) {
        // Type 0 reveals the no-network pane that is already in the layout; any other value
        // inflates the no-data layout and adds it to the content frame.
        if (type == 0) {
            findViewById(R.id.rl_no_network_pager).setVisibility(View.VISIBLE);

        } else {
            View layout = LayoutInflater.from(this)
                    .inflate(R.layout.layout_nodata_error, null);
            FrameLayout frameLayout = (FrameLayout) findViewById(R.id.fl_content);
            frameLayout.addView(layout);

            layout.setVisibility(View.VISIBLE);
        }
    }

    void showProgress(boolean isShow) {
        findViewById(R.id.rl_progress_pager).setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    private void initViews() {
        tabLayout = (TabLayout) findViewById(R.id.tabs);
        viewPager = (ViewPager) findViewById(R.id.pager);
        loadSubjects();
    }

    private void loadSubjects() {
        // Progress is hidden here only when the cache has subjects; with an empty cache it stays
        // visible until the request's continuation handles it.
        showProgress(true);

        subjects = WrongSubjectCache.getInstance().loadWrongSubjects();
        if (subjects != null && subjects.size() > 0) {
            showProgress(false);
            setupPager();
        }
        // The request runs even after a cache hit, so cached tabs show while fresh data is
        // fetched.
        requestSubjects();
    }

    private void requestSubjects() {
        // UI_THREAD_EXECUTOR runs the continuation on the main thread, where views may be touched.
        repository.fetchSubjects().continueWith(new WrongSubjectListContinuation(this),
                bolts.Task.UI_THREAD_EXECUTOR);
    }

    final void setupPager() {
        // Each call builds a new adapter over the current subjects list, so calling it again after
        // new data replaces every tab.
        pagerAdapter = new SubjectPagerAdapter(getSupportFragmentManager(), subjects);
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.setTabsFromPagerAdapter(pagerAdapter);

        // Adds 9dp of left and right padding to the tab layout's first child, when it has one.
        if (tabLayout.getChildCount() >= 1) {
            tabLayout.getChildAt(0).setPadding(CommonUtils.dipToPx(this, 9.0F), 0,
                    CommonUtils.dipToPx(this, 9.0F), 0);
        }

        tabLayout.setOnTabSelectedListener(new SubjectTabSelectedListener(this));
    }

    private class SubjectPagerAdapter extends FragmentPagerAdapter {
        private List<WrongSubject> subjects;

        public SubjectPagerAdapter(FragmentManager fragmentManager, List<WrongSubject> subjects) {
            super(fragmentManager);
            this.subjects = subjects;
        }

        @Override
        public Fragment getItem(int position) {
            // Each fragment gets only its tab position, not the subject object.
            return WrongSubjectFragment.newInstance(position);
        }

        @Override
        public int getCount() {
            return subjects.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return subjects.get(position).getSubject();
        }
    }

    public String getSubjectName(int index) {
        // Returns "" when subjects is null or the index is past the end: with three subjects,
        // index 2 gives the third name and index 3 gives "".
        return subjects != null && subjects.size() > index ? subjects.get(index).getSubject() : "";
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // For request codes 110 and 111, RESULT_OK (-1) reloads from cache and network, and any
        // other result closes this screen.
        if (requestCode == 110
                || requestCode == 111) {
            if (-1 == resultCode) {
                loadSubjects();
            } else {
                finish();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pager_sliding_tab_strip);

        // True when the reminder screen launched this activity; defaults to false.
        isRemind = getIntent().getBooleanExtra(KEY_IS_REMIND, false);

        titleView = (TitleView) findViewById(R.id.title);
        titleView.setLeftIcon(R.drawable.nav_button_back1_bg, new ErrorBackClickListener(this));
        titleView.setRightIcon(R.drawable.nav_button_error_setting_bg,
                new ErrorSettingClickListener(this));
        titleView.setStyle(1);
        titleView.setTitle(R.string.error_collection);

        initViews();
    }

    @Override
    public boolean onKeyDown(int keyCoder, KeyEvent event) {
        // From remind reviewing.
        if (keyCoder == KeyEvent.KEYCODE_BACK && isRemind) {
            // Back from the reminder flow starts MainActivity in a new task that clears the old
            // one, so back does not return to the reminder; returning true consumes the key.
            Intent intent = new Intent(this, MainActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                    | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            finish();
            return true;
        }
        return super.onKeyDown(keyCoder, event);
    }
}
