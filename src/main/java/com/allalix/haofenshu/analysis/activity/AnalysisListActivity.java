/*
 * Screen listing one exam subject's questions under two switch tabs: all questions, and wrong ones
 * only. onCreate reads the subject name and exam from the intent and wires the title bar. It then
 * loads: questions cached for this exam and subject are shown at once by selecting the first tab,
 * and a network request always follows, handled by AnalysisListLoadCallback on the UI thread. Tab
 * switches go through ListTabSelectListener, which uses hideFragments and the package-private
 * fragment fields and tags kept here.
 */
package com.allalix.haofenshu.analysis.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import bolts.Task;

import com.allalix.haofenshu.R;
import com.allalix.haofenshu.analysis.entity.AnalysisExam;
import com.allalix.haofenshu.analysis.entity.AnalysisQuestion;
import com.allalix.haofenshu.analysis.remote.AnalysisApi;
import com.allalix.haofenshu.analysis.report.AnalysisListFragment;
import com.allalix.haofenshu.base.BaseActivity;
import com.allalix.haofenshu.cache.AnalysisQuestionCache;
import com.allalix.haofenshu.score.util.ScoreUtils;
import com.allalix.haofenshu.util.CommonUtils;
import com.allalix.haofenshu.view.TitleView;

import java.util.List;

/**
 * 
 * 试卷分析-题目列表
 * 
 */
public class AnalysisListActivity extends BaseActivity {

	public static final String EXTRA_SUBJECT_NAME = "extra_subject_name";
	public static final String EXTRA_EXAM_INFO = "extra_exam_info";

	private final String TAG3 = AnalysisListActivity.class.getSimpleName();

	private TitleView titleView;

	private AnalysisApi repository = new AnalysisApi();

	String subjectName;

	AnalysisExam examInfo;

	List<AnalysisQuestion> questions;

	/**
	 * Created on first selection of their tab and recovered by tag after recreation, so a restored
	 * activity reuses them instead of adding new ones.
	 */
	AnalysisListFragment allFragment, wrongFragment;
	static final String TAG_ALL = "fragment_all";
	static final String TAG_WRONG = "fragment_wrong";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_analysis_list);
		// On recreation the fragment manager has already re-added the fragments, and looking them
		// up by tag points the fields back at them.
		if (savedInstanceState != null) {
			allFragment = (AnalysisListFragment) getSupportFragmentManager().findFragmentByTag(TAG_ALL);
			wrongFragment = (AnalysisListFragment) getSupportFragmentManager().findFragmentByTag(TAG_WRONG);
		}

		subjectName = getIntent().getStringExtra(EXTRA_SUBJECT_NAME);
		// Must be present, because fetchQuestions, requestExamAnalysis and getSubtitle dereference
		// it without a null check.
		examInfo = (AnalysisExam) getIntent().getSerializableExtra(
				EXTRA_EXAM_INFO);

		titleView = (TitleView) findViewById(R.id.title);
		titleView.setLeftIcon(R.drawable.nav_button_back1_bg,
				new ListFinishListener(this));
		titleView.setStyle(3);
		titleView.setSwitchTitles(R.string.all_questions,
				R.string.only_wrong_questions, new ListTabSelectListener(this));

		loadData();
	}

	/**
	 * Hides whichever tab fragments exist in the given transaction; the caller then adds or shows
	 * the chosen one and commits.
	 */
	void hideFragments(FragmentTransaction transaction) {
		if (transaction != null) {
			if (allFragment != null) {
				transaction.hide(allFragment);
			}

			if (wrongFragment != null) {
				transaction.hide(wrongFragment);
			}
		}
	}

	// status 0: no network, otherwise: no data
	void showEmptyState(int status) {
		if (status == 0) {
			findViewById(R.id.rl_no_network_analysislist).setVisibility(
					View.VISIBLE);
		} else {
			// Each call inflates a new no-data view and adds it to the content frame.
			View nodata = LayoutInflater.from(this).inflate(
					R.layout.layout_nodata_analysis, null);
			FrameLayout frameLayout = (FrameLayout) findViewById(R.id.fl_content);
			frameLayout.addView(nodata);
			nodata.setVisibility(View.VISIBLE);
		}
	}

	void showProgress(boolean show) {
		findViewById(R.id.rl_progress_analysislist).setVisibility(
				show ? View.VISIBLE : View.GONE);
	}

	private void loadData() {
		fetchQuestions();
	}

	private void fetchQuestions() {
		showProgress(true);

		// The cache is keyed by exam id and subject name.
		questions = AnalysisQuestionCache.getInstance().getQuestions(
				examInfo.getExamId(), subjectName);
		if (questions != null && questions.size() > 1) {
			showProgress(false);
			selectFirstTab();
		}

		// Runs whether or not the cache had questions.
		requestExamAnalysis();
	}

	private void requestExamAnalysis() {
		// Task.UI_THREAD_EXECUTOR is passed as the executor for AnalysisListLoadCallback, which touches views.
		repository.loadQuestionList(examInfo.getExamId(), subjectName)
				.continueWith(new AnalysisListLoadCallback(this), Task.UI_THREAD_EXECUTOR);
	}

	final void selectFirstTab() {
		titleView.selectSwitch(0);
	}

	/**
	 * Joins exam type name, formatted exam date and subject name with single spaces.
	 */
	public String getSubtitle() {
		return ScoreUtils.examTypeName(examInfo.getType()) + " "
				+ CommonUtils.formatIsoDate(examInfo.getTime()) + " "
				+ subjectName;
	}

}
