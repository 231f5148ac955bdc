/*
 * Fills one exam row's score container on the UI thread once ScoreListCallable has returned that
 * exam's per-subject scores. It adds one total row built from the ExamInfo itself, then one row
 * per ScoreData. Each row gets a score, a subject label and two medal icons. The icons are set
 * through the fragment's setProgressMedalIcon and setScoreMedalIcon, which also attach the help
 * dialogs.
 */
package com.allalix.haofenshu.score.classrank;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.allalix.haofenshu.R;
import com.allalix.haofenshu.score.entity.ExamInfo;
import com.allalix.haofenshu.score.entity.ScoreData;
import com.allalix.haofenshu.util.CommonUtils;

import java.util.List;

class ExamScoreContinuation implements bolts.Continuation<List<ScoreData>, Object> {

    final MedalWallFragment fragment;

    /**
     * The ly_score_container of the exam row this result belongs to; rows are appended to it.
     */
    final ViewGroup container;

    /**
     * Supplies the total score and total medals for the first row.
     */
    final ExamInfo exam;

    ExamScoreContinuation(MedalWallFragment fragment, ViewGroup container, ExamInfo exam) {
        this.fragment = fragment;
        this.container = container;
        this.exam = exam;
    }

    @Override
    public Object then(bolts.Task<List<ScoreData>> task) throws Exception {
        List<ScoreData> dataList = task.getResult();
        // A null or empty subject list adds no rows at all, not even the total row.
        if (dataList != null && dataList.size() > 0) {
            // first row is the exam total, the others one subject each
            for (int i = 0; i < dataList.size() + 1; i++) {
                View itemView = fragment.inflater.inflate(R.layout.item_medal_wall_subject, container, false);
                container.addView(itemView);
                ImageView ivScoreMedal = (ImageView) itemView.findViewById(R.id.iv_score_medal);
                ImageView ivProgressMedal = (ImageView) itemView.findViewById(R.id.iv_progress_medal);
                TextView tvSubject = (TextView) itemView.findViewById(R.id.tv_subject_name);
                TextView tvScore = (TextView) itemView.findViewById(R.id.tv_score);
                if (i == 0) {
                    tvScore.setText(CommonUtils.formatFloat(exam.getRealScore()));
                    tvSubject.setText("总分");
                    fragment.setProgressMedalIcon(exam.getProgressMedal(), ivProgressMedal);
                    fragment.setScoreMedalIcon(exam.getScoreMedal(), ivScoreMedal);
                } else {
                    ScoreData scoreData = dataList.get(i - 1);
                    tvScore.setText(CommonUtils.formatFloat(scoreData.getRealScore()));
                    tvSubject.setText(scoreData.getSubject());
                    fragment.setProgressMedalIcon(scoreData.getProgressMedal(), ivProgressMedal);
                    fragment.setScoreMedalIcon(scoreData.getScoreMedal(), ivScoreMedal);
                }
            }
        }
        return null;
    }

}
