/*
 * Sample single-subject report screen. It parses an exam and a question report from bundled asset
 * JSON and shows them in a SingleSubjectReportFragment, with no network call; the back icon is
 * handled by SampleSubjectBackClickListener.
 */
package com.allalix.haofenshu.analysis.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;

import com.allalix.haofenshu.R;
import com.allalix.haofenshu.analysis.entity.QuestionReport;
import com.allalix.haofenshu.analysis.report.SingleSubjectReportFragment;
import com.allalix.haofenshu.base.BaseActivity;
import com.allalix.haofenshu.json.GsonUtil;
import com.allalix.haofenshu.score.entity.ExamInfo;
import com.allalix.haofenshu.util.FileUtil;
import com.allalix.haofenshu.view.TitleView;

public class SampleSubjectActivity extends BaseActivity {

    private TitleView titleView;
    private SingleSubjectReportFragment fragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exam_evaluation);
        titleView = (TitleView) findViewById(R.id.title);
        titleView.setStyle(3);
        titleView.setLeftIcon(R.drawable.nav_button_back1_bg, new SampleSubjectBackClickListener(this));
        titleView.setTitle(R.string.single_subject_example);

        // The fragment gets the first entry of this exam's detail list, so examInfo.txt must hold
        // at least one detail item.
        ExamInfo examInfo = GsonUtil.fromJson(FileUtil.readAssetText(this, "examInfo.txt"), new SampleSubjectExamTypeToken(this).getType());
        QuestionReport questionReport = GsonUtil.fromJson(FileUtil.readAssetText(this, "questionReport.txt"), new SampleSubjectQuestionReportTypeToken(this).getType());
		// Adds the fragment on first creation, otherwise shows the one the fragment manager
		// restored; committed at the end.
		fragment = (SingleSubjectReportFragment) getSupportFragmentManager().findFragmentById(R.id.fl_container);
		FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
		if (fragment == null) {
            // Only a new fragment receives the freshly parsed report and detail; a restored one is
            // shown as it is.
            fragment = SingleSubjectReportFragment.newInstance(questionReport, examInfo.getDetailList().get(0));
            transaction.add(R.id.fl_container, fragment);
        } else {
			transaction.show(fragment);
		}
		transaction.commit();
    }
}
