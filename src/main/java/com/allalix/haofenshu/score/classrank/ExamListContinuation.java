/*
 * Builds the exam list of the medal wall on the UI thread from the result of ExamListCallable. It
 * inflates one row per exam into the fragment's examContainer. It then starts a separate score
 * load for that row's ly_score_container through MedalWallFragment.loadExamScores.
 */
package com.allalix.haofenshu.score.classrank;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.allalix.haofenshu.R;
import com.allalix.haofenshu.score.entity.ExamInfo;
import com.allalix.haofenshu.score.util.ScoreUtils;
import com.allalix.haofenshu.util.CommonUtils;

import java.util.List;

class ExamListContinuation implements bolts.Continuation<List<ExamInfo>, Object> {

    final MedalWallFragment fragment;

    ExamListContinuation(MedalWallFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public Object then(bolts.Task<List<ExamInfo>> task)
            throws Exception {
        List<ExamInfo> examInfos = task.getResult();
        // Clearing first means a repeated load replaces the rows instead of appending duplicates;
        // a null or empty result leaves the container empty.
        fragment.examContainer.removeAllViews();
        if (examInfos != null && examInfos.size() > 0) {
            for (int i = 0; i < examInfos.size(); i++) {
                ExamInfo examInfo = examInfos.get(i);
                View view = fragment.inflater.inflate(R.layout.item_medal_wall_exam,
                        fragment.examContainer,
                        false);
                TextView name = (TextView) view.findViewById(R.id.tv_exam_name);
                // The label is the exam type name, one space, then the formatted exam time.
                name.setText(ScoreUtils.examTypeName(examInfo.getType()) + " " + CommonUtils.formatIsoDate(examInfo.getTime()));
                // Only the first row hides its v_top_line view.
                if (i == 0) {
                    view.findViewById(R.id.v_top_line).setVisibility(View.GONE);
                }
                // The row is added before its scores load starts, so an empty score container is
                // visible until ExamScoreContinuation fills it.
                fragment.examContainer.addView(view);
                LinearLayout container = (LinearLayout) view.findViewById(R.id.ly_score_container);
                fragment.loadExamScores(container, examInfo);
            }
        }
        return null;
    }
}
