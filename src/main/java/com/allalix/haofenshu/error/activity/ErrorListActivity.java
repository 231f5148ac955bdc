/*
 * Shows one subject's wrong questions for one semester in a two-page pager: page 0 sits under the
 * not-mastered label and page 1 under the mastered label. The subject, semester and starting page
 * come from intent extras. loadDetails builds the pager from cached details when there are any,
 * then always fetches fresh ones through WrongQuestionApi and passes the result to
 * WrongDetailListContinuation on the UI thread. currentTab follows page selection and label
 * clicks; it decides which page setupPager opens and what the title bar's right button shows.
 */
package com.allalix.haofenshu.error.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.allalix.haofenshu.R;
import com.allalix.haofenshu.base.BaseActivity;
import com.allalix.haofenshu.cache.WrongDetailCache;
import com.allalix.haofenshu.error.api.WrongQuestionApi;
import com.allalix.haofenshu.error.entity.WrongDetail;
import com.allalix.haofenshu.error.entity.WrongSemester;
import com.allalix.haofenshu.error.fragment.WrongDetailFragment;
import com.allalix.haofenshu.view.TitleView;

import java.util.List;

public class ErrorListActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Key for extras: Subject name.
     */
    public static final String EXTRA_SUBJECT_NAME = "extra_subject_name";

    /**
     * Key for extras: Semester info.
     */
    public static final String EXTRA_SEMESTER_INFO = "extra_semester_info";

    /**
     * Key for extras: Fragment number to display.
     */
    public static final String EXTRA_FRAGMENT_NUMBER = "extra_fragment_number";

    private final String TAG = ErrorListActivity.class.getSimpleName();

    private WrongQuestionApi repository = new WrongQuestionApi();
    private TitleView titleView;

    private TextView notMasteredView;
    private TextView masteredView;
    private ViewPager viewPager;
    private ErrorListPagerAdapter pagerAdapter;

    String subjectName;
    /**
     * Read as a serializable extra; its name keys both the cache lookup and the request, and it
     * forms part of the title.
     */
    WrongSemester semester;
    /**
     * Index of the shown page, 0 or 1; seeded from EXTRA_FRAGMENT_NUMBER, then updated on page
     * change and on label click.
     */
    private int currentTab = 0;
    List<WrongDetail> details;

    /**
     * Show the no-network page or the no-data view.
     */
    void showNetworkState(int type) {
        // Type 0 reveals the no-network pane from the layout; any other value inflates the no-data
        // layout into the content frame.
        if (type == 0) {
            findViewById(R.id.rl_no_network_errorlist).setVisibility(View.VISIBLE);

        } else {
            View layout =
                    LayoutInflater.from(this).inflate(R.layout.layout_nodata_error, null);
            FrameLayout frameLayout = (FrameLayout) findViewById(R.id.fl_content);
            frameLayout.addView(layout);

            layout.setVisibility(View.VISIBLE);
        }
    }

    void showProgress(boolean isShow) {
        findViewById(R.id.rl_progress_errorlist).setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    private void initViews() {
        notMasteredView = (TextView) findViewById(R.id.tv_not_mastered);
        notMasteredView.setOnClickListener(this);
        masteredView = (TextView) findViewById(R.id.tv_mastered);
        masteredView.setOnClickListener(this);

        viewPager = (ViewPager) findViewById(R.id.pager);
        viewPager.setOnPageChangeListener(new PageChangeListener());
        loadDetails();
    }

    private void loadDetails() {
        showProgress(true);
        // The cache lookup takes the semester name first and the subject second, the reverse of
        // the argument order fetchDetails uses below.
        details = WrongDetailCache.getInstance().loadWrongDetails(semester.getName(), subjectName);
        if (details != null && details.size() > 0) {
            showProgress(false);
            setupPager();
        }
        // Runs even after a cache hit, so cached pages show while fresh data loads; with an empty
        // cache, progress stays visible until the continuation handles it.
        requestDetails();
    }

    private void requestDetails() {
        repository.fetchDetails(subjectName, semester.getName()).continueWith(
                new WrongDetailListContinuation(this), bolts.Task.UI_THREAD_EXECUTOR);
    }

    final void setupPager() {
        pagerAdapter = new ErrorListPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        // Opens the page held in currentTab, so a pager rebuilt after new data keeps the page the
        // user was on.
        viewPager.setCurrentItem(currentTab);
    }

    private class ErrorListPagerAdapter extends FragmentPagerAdapter {
        public ErrorListPagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        @Override
        public Fragment getItem(int position) {
            // Each page is built from its position plus the subject and semester name; the details
            // list is not passed in.
            return WrongDetailFragment.newInstance(position, subjectName, semester.getName());
        }

        @Override
        public int getCount() {
            // Fixed at two pages, matching the two labels.
            return 2;
        }
    }

    public class PageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrollStateChanged(int i) {
        }

        @Override
        public void onPageScrolled(int i, float v, int i2) {
        }

        @Override
        public void onPageSelected(int i) {
            // Keeps currentTab in step with swipes, then colours the selected label c01 and the
            // other r14.
            currentTab = i;
            if (i == 0) {
                notMasteredView.setTextColor(getResources().getColor(R.color.c01));
                masteredView.setTextColor(getResources().getColor(R.color.r14));
            } else {
                notMasteredView.setTextColor(getResources().getColor(R.color.r14));
                masteredView.setTextColor(getResources().getColor(R.color.c01));
            }

            // Page 0 gets a help text button and page 1 gets an icon button.
            updateHelpButton();
        }
    }

    private void updateHelpButton() {
        if (currentTab == 0) {
            titleView.setRightText(R.string.help, new ErrorListHelpListener(this));
        } else {
            titleView.setRightIcon(R.drawable.mark_error_garbage_btn,
                    new ErrorListGarbageListener(this));
        }
    }

    public String getTitleText() {
        // For example, semester "Term 1" and subject "Math" give "Term 1 Math".
        return semester.getName() + " " + subjectName;
    }

    @Override
    public void onClick(View view) {
        // A label click sets the colours and currentTab directly. The right button changes only
        // through onPageSelected, which ViewPager fires only when the page actually changes.
        switch (view.getId()) {
            case R.id.tv_not_mastered:
                notMasteredView.setTextColor(getResources().getColor(R.color.c01));
                masteredView.setTextColor(getResources().getColor(R.color.r14));
                currentTab = 0;
                viewPager.setCurrentItem(0);
                break;
            case R.id.tv_mastered:
                notMasteredView.setTextColor(getResources().getColor(R.color.r14));
                masteredView.setTextColor(getResources().getColor(R.color.c01));
                currentTab = 1;
                viewPager.setCurrentItem(1);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_error_list);

        subjectName = getIntent().getStringExtra(EXTRA_SUBJECT_NAME);
        semester = (WrongSemester) getIntent().getSerializableExtra(EXTRA_SEMESTER_INFO);
        // Read before updateHelpButton and initViews, because both depend on currentTab.
        currentTab = getIntent().getIntExtra(EXTRA_FRAGMENT_NUMBER, 0);

        titleView = (TitleView) findViewById(R.id.title);
        titleView.setLeftIcon(R.drawable.nav_button_back1_bg, new ErrorListBackListener(this));
        updateHelpButton();
        titleView.setStyle(3);
        titleView.setTitle(getTitleText());

        initViews();
    }
}
