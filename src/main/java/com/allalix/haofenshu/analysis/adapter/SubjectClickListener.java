/*
 * Click handler for one subject row of an exam card: it logs an analytics event and opens
 * AnalysisListActivity for that exam and subject.
 */
package com.allalix.haofenshu.analysis.adapter;

import android.content.Intent;
import android.view.View;

import com.allalix.haofenshu.analysis.activity.AnalysisListActivity;
import com.allalix.haofenshu.analysis.entity.AnalysisExam;

class SubjectClickListener implements View.OnClickListener {

    /**
     * The adapter is held for its context, which is used both to log the event and to start the
     * activity.
     */
    final AnalysisExamAdapter adapter;
    final String subjectName;
    final AnalysisExam exam;

    SubjectClickListener(AnalysisExamAdapter adapter, String subject, AnalysisExam exam) {
        this.adapter = adapter;
        this.subjectName = subject;
        this.exam = exam;
    }

    @Override
    public void onClick(View v) {
        com.umeng.analytics.MobclickAgent.onEvent(adapter.context, "click_analysis_questions_detail");
        Intent intent = new Intent(adapter.context, AnalysisListActivity.class);
        intent.putExtra("extra_subject_name", subjectName);
        // The exam travels as an intent extra, so AnalysisExam must be Serializable or Parcelable
        // for this putExtra call to compile.
        intent.putExtra("extra_exam_info", exam);
        adapter.context.startActivity(intent);
    }

}
