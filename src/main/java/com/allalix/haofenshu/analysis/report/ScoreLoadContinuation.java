/*
 * Stores the loaded score list on the owning fragment and finds the first entry whose paper id
 * matches the current subject. It shows that entry's score and a trend comment based on its index,
 * keeps it as mScoreData, then charts the whole list. The trend and question report loads run
 * afterwards whatever the result, even for a null or empty list.
 */
package com.allalix.haofenshu.analysis.report;

import android.text.TextUtils;

import com.allalix.haofenshu.score.entity.ScoreData;

import java.util.List;

import bolts.Continuation;
import bolts.Task;

class ScoreLoadContinuation implements Continuation<List<ScoreData>, Object> {

    final SingleSubjectReportFragment2 owner;

    ScoreLoadContinuation(SingleSubjectReportFragment2 fragment) {
        this.owner = fragment;
    }

    @Override
    public Object then(Task<List<ScoreData>> task) throws Exception {
        owner.mScoreList = task.getResult();
        if (owner.mScoreList != null && owner.mScoreList.size() > 0) {
            for (int i = 0; i < owner.mScoreList.size(); i++) {
                if (TextUtils.equals(owner.mScoreList.get(i).getPaperId(), owner.mSubject.getPaperId())) {
                    owner.showScoreData(owner.mScoreList.get(i));
                    owner.showTrendComment(owner.mScoreList, i);
                    owner.mScoreData = owner.mScoreList.get(i);
                    break;
                }
            }
            owner.setLineChartData(owner.mScoreList);
        }
        owner.loadTrendData();
        owner.loadQuestionReport();
        return null;
    }
}
