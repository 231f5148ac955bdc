/*
 * Report screen for one exam: a tabbed pager whose first page covers all subjects and whose other
 * pages cover one subject each. onCreate builds an empty pager and starts the membership load;
 * loadData, loadAnalysisReport and checkVipStatus each start background work whose continuation
 * runs on the UI thread, and setupTabs builds pages and tabs once subjects is set. What a page
 * shows depends on membership and each subject's visibility flag, so purchase events rebuild the
 * pages and recharge events reload membership. The EventBus registration in onCreate is paired
 * with the unregister in onDestroy.
 */
package com.allalix.haofenshu.analysis.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ScrollView;

import bolts.Task;

import com.umeng.analytics.MobclickAgent;
import com.allalix.haofenshu.R;
import com.allalix.haofenshu.analysis.entity.AnalysisSubject;
import com.allalix.haofenshu.analysis.remote.AnalysisApi;
import com.allalix.haofenshu.analysis.report.ExamReportFragment;
import com.allalix.haofenshu.analysis.report.SingleSubjectReportFragment2;
import com.allalix.haofenshu.analysis.report.SubjectBuyFragment;
import com.allalix.haofenshu.analysis.report.SubjectReportBuyFragment;
import com.allalix.haofenshu.base.BaseActivity;
import com.allalix.haofenshu.base.BaseFragment;
import com.allalix.haofenshu.event.BuyReportEvent;
import com.allalix.haofenshu.event.ReChargeEvent;
import com.allalix.haofenshu.membercenter.api.MemberService;
import com.allalix.haofenshu.score.entity.ExamInfo;
import com.allalix.haofenshu.university.share.ShareHelper;
import com.allalix.haofenshu.util.CommonUtils;
import com.allalix.haofenshu.util.UserPreferences;
import com.allalix.haofenshu.view.CustomDialog;
import com.allalix.haofenshu.view.TitleView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 
 * 试卷分析 - 报告
 * 
 */
public class AnalysisReportActivity extends BaseActivity {

	public static final String EXTRA_EXAM = "extra_exam";

	private TitleView titleView;

	private TabLayout tabLayout;

	ViewPager viewPager;

	List<AnalysisSubject> subjects;

	ExamInfo examInfo;

	/**
	 * Single-subject fragments keyed by pager position, filled in getItem and removed in
	 * destroyItem; positions showing a purchase page have no entry, so lookups for them return
	 * null.
	 */
	private Map<Integer, SingleSubjectReportFragment2> subFragments = new HashMap<Integer, SingleSubjectReportFragment2>();

	SubjectPagerAdapter pagerAdapter;

	ShareHelper universityService;

	/**
	 * Position of the last tab whose subject has visibility 3, or 0 when there is none; reset on
	 * each setupTabs.
	 */
	int markedTabIndex = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_pager_sliding_tab_strip);

		examInfo = (ExamInfo) getIntent().getSerializableExtra(EXTRA_EXAM);

		titleView = (TitleView) findViewById(R.id.title);
		titleView.setLeftIcon(R.drawable.nav_button_back1_bg,
				new ReportBackClickListener(this));
		titleView.setStyle(1);
		titleView.setTitle("分析报告");

		initViewPager();
		loadMembership(true);
		EventBus.getDefault().register(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}

	/**
	 * Position 0 is the all-subject page and position p ≥ 1 maps to subjects.get(p - 1), so the
	 * count is the number of subjects plus one, or zero while subjects is null.
	 */
	class SubjectPagerAdapter extends FragmentStatePagerAdapter {

		private List<AnalysisSubject> subjects;

		public SubjectPagerAdapter(FragmentManager fm) {
			super(fm);
		}

		// always recreate pages when the data changes
		@Override
		public int getItemPosition(Object object) {
			// -2 is PagerAdapter.POSITION_NONE, so notifyDataSetChanged discards every page and
			// getItem runs again with the current membership.
			return -2;
		}

		@Override
		public Fragment getItem(int position) {
			BaseFragment fragment = null;
			if (position == 0) {
				if (UserPreferences.isMember()) {
					fragment = ExamReportFragment.newInstance(examInfo);
				} else {
					fragment = SubjectReportBuyFragment.newInstance();
				}
			} else {
				AnalysisSubject subject = subjects.get(position - 1);
				// A subject page is locked only for non-members when its visibility is 2; with
				// visibility 1 or 3 anyone gets the report.
				if (UserPreferences.isMember()
						|| subject.getVisible() != 2) {
					fragment = SingleSubjectReportFragment2.newInstance(
							examInfo, subject);
					// Stored so that handleTabSelected can reach the fragment's scroll view for
					// sharing.
					subFragments.put(position,
							(SingleSubjectReportFragment2) fragment);
				} else {
					fragment = SubjectBuyFragment.newInstance(examInfo, subject);
				}
			}
			return fragment;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			super.destroyItem(container, position, object);
			subFragments.remove(position);
		}

		public void setSubjects(List<AnalysisSubject> subjects) {
			this.subjects = subjects;
			notifyDataSetChanged();
		}

		@Override
		public int getCount() {
			return subjects == null ? 0 : subjects.size() + 1;
		}

		@Override
		public CharSequence getPageTitle(int position) {
			return position == 0 ? "全科" : subjects.get(position - 1)
					.getSubject();
		}
	}

	/**
	 * Logs an analytics event for the tab, then sets the share button for an open page or hides it
	 * on a locked one, using the same lock rule as getItem.
	 */
	void handleTabSelected(TabLayout.Tab tab) {
		if (tab.getPosition() == 0) {
			MobclickAgent.onEvent(this, "click_analysis_report_single");
			if (UserPreferences.isMember()) {
				showShareButton(
						"我是学霸还是学酥，哪科成绩优异，哪科需要提升，就在好分数全科分析报告。", "我的专属全科报告",
						(ScrollView) findViewById(R.id.sv_report));
			} else {
				titleView.hideRightContainer();
			}
		} else {
			MobclickAgent.onEvent(this, "click_analysis_report_general");
			AnalysisSubject subject = subjects.get(tab.getPosition() - 1);
			if (UserPreferences.isMember()
					|| subject.getVisible() != 2) {
				showShareButton("考试得失分详解，是容易疏忽大意还是基础不牢固，就在好分数单科分析报告。",
						"我的专属单科报告", getSubjectFragment(viewPager
								.getCurrentItem()).getScrollView());
			} else {
				titleView.hideRightContainer();
			}
		}
	}

	private void showShareButton(String shareTitle, String shareContent,
			ScrollView windowView) {
		titleView.setRightIcon(R.drawable.bar_share,
				new ShareMenuClickListener(this, shareTitle, shareContent,
						windowView));
	}

	/**
	 * Shows the free-report notice at most once per exam id by saving a shown flag after opening
	 * the dialog; an empty or null id skips it.
	 */
	void showFreeReportDialog(String examId) {
		if (!TextUtils.isEmpty(examId)
				&& !UserPreferences.isAnalysisShown(examId)) {
			CustomDialog.AlertDialogBuilder builder = new CustomDialog.AlertDialogBuilder(this);
			builder.setMessage(R.string.free_report_dialog).setPositiveButton(R.string.confirm, null);
			builder.create().show();
			UserPreferences.saveAnalysisShown(examId, true);
		}
	}

	// status 0: no network, otherwise: no data
	void showEmptyState(int status) {
		if (status == 0) {
			findViewById(R.id.rl_no_network_pager).setVisibility(View.VISIBLE);
		} else {
			View nodata = LayoutInflater.from(this).inflate(
					R.layout.layout_nodata_error, null);
			FrameLayout frameLayout = (FrameLayout) findViewById(R.id.fl_content);
			frameLayout.addView(nodata);
			nodata.setVisibility(View.VISIBLE);
		}
	}

	void showProgress(boolean show) {
		findViewById(R.id.rl_progress_pager).setVisibility(
				show ? View.VISIBLE : View.GONE);
	}

	/**
	 * The adapter starts with no subjects, so the pager has no pages until setupTabs supplies
	 * them.
	 */
	private void initViewPager() {
		tabLayout = (TabLayout) findViewById(R.id.tabs);
		viewPager = (ViewPager) findViewById(R.id.pager);

		pagerAdapter = new SubjectPagerAdapter(getSupportFragmentManager());
		viewPager.setAdapter(pagerAdapter);
	}

	public SingleSubjectReportFragment2 getSubjectFragment(int position) {
		return subFragments.get(position);
	}

	/**
	 * holdToast is true for the first load, which shows progress; the recharge reload passes
	 * false. The flag is also handed to MemberInfoCallback.
	 */
	private void loadMembership(boolean holdToast) {
		if (holdToast) {
			showProgress(true);
		}
		MemberService memberService = new MemberService();
		memberService.getMemberInfo().continueWith(
				new MemberInfoCallback(this, holdToast), Task.UI_THREAD_EXECUTOR);
	}

	/**
	 * Runs ReportSubjectsCallable on a background thread and hands its result to
	 * ReportSubjectsLoadCallback on the UI thread.
	 */
	final void loadData() {
		Task.callInBackground(new ReportSubjectsCallable(this)).continueWith(
				new ReportSubjectsLoadCallback(this), Task.UI_THREAD_EXECUTOR);
	}

	/**
	 * Requests the analysis list for this exam's id; ReportExamLoadCallback receives it on the UI
	 * thread.
	 */
	final void loadAnalysisReport() {
		AnalysisApi repository = new AnalysisApi();
		repository.loadAnalysisListByExamIds(examInfo.getExamId()).continueWith(
				new ReportExamLoadCallback(this), Task.UI_THREAD_EXECUTOR);
	}

	void checkVipStatus() {
		MemberService memberService = new MemberService();
		memberService.getSchoolConfig().continueWith(new SchoolConfigCallback(this),
				Task.UI_THREAD_EXECUTOR);
	}

	/**
	 * Gives the subjects to the adapter, then replaces the tabs with its own so that subjects with
	 * visibility 3 get the custom marked view and icon.
	 */
	final void setupTabs() {
		pagerAdapter.setSubjects(subjects);
		tabLayout.setupWithViewPager(viewPager);
		tabLayout.setTabsFromPagerAdapter(pagerAdapter);
		// setupWithViewPager and setTabsFromPagerAdapter already added one tab per page, so
		// clearing first avoids duplicates.
		tabLayout.removeAllTabs();
		markedTabIndex = 0;
		// With subjects [A, B], where B has visibility 3, the count is 3: tab 0 covers all
		// subjects, tab 1 is A shown plain, tab 2 is B marked, and markedTabIndex becomes 2.
		for (int i = 0; i < pagerAdapter.getCount(); ++i) {
			if (i < 1 || subjects.get(i - 1).getVisible() != 3) {
				tabLayout.addTab(tabLayout.newTab().setText(
						pagerAdapter.getPageTitle(i)));
			} else {
				tabLayout.addTab(tabLayout.newTab().setCustomView(R.layout.custom_tab_view)
						.setText(pagerAdapter.getPageTitle(i)).setIcon(R.drawable.analyze_icon_markf_default));
				markedTabIndex = i;
			}
		}

		// Pads the tab layout's first child by 9dp on the left and right.
		if (tabLayout.getChildCount() >= 1) {
			tabLayout.getChildAt(0).setPadding(
					CommonUtils.dipToPx(this, 9f), 0,
					CommonUtils.dipToPx(this, 9f), 0);
		}
		tabLayout.setOnTabSelectedListener(new ReportTabSelectedListener(this));
		// Applies the share-button state of whichever tab is selected after the rebuild.
		reselectCurrentTab();
	}

	final void reselectCurrentTab() {
		if (tabLayout != null) {
			int index = tabLayout.getSelectedTabPosition();
			// getSelectedTabPosition returns -1 when no tab is selected; that case is skipped.
			if (index >= 0) {
				handleTabSelected(tabLayout.getTabAt(index));
			}
		}
	}

	/**
	 * After a purchase the pages are rebuilt through POSITION_NONE so bought subjects open, and
	 * the share button is refreshed.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onBuyReportEvent(BuyReportEvent e) {
		pagerAdapter.notifyDataSetChanged();
		reselectCurrentTab();
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onReChargeEvent(ReChargeEvent e) {
		// Reloads membership without showing the progress view.
		loadMembership(false);
	}

}
