/*
 * Entry point for score network calls. Each fetch method starts its Callable on the Bolts
 * background executor and returns the Task, so callers can chain further steps such as UI updates.
 * Both rank calls also chain a continuation that caches successful results.
 */
package com.allalix.haofenshu.score.network;

import android.content.Context;

import bolts.Task;

import com.allalix.haofenshu.App;
import com.allalix.haofenshu.score.entity.ClassRankInfoHttpRst;
import com.allalix.haofenshu.score.entity.EventConfigHttpRst;
import com.allalix.haofenshu.score.entity.ExamRankListHttpRst;

public class ScoreRepository {
    private final String TAG = ScoreRepository.class.getSimpleName();
    private Context context;

    public ScoreRepository() {
        context = App.getInstance();
    }

    public Task<ExamRankListHttpRst> fetchExamRankList() {
        return Task.callInBackground(new ExamRankListCallable(this))
                .continueWith(new ExamRankListContinuation(this));
    }

    /**
     * The exam id goes to both steps, so ranks are cached under the same id that was requested.
     */
    public Task<ClassRankInfoHttpRst> fetchClassRank(String examId, float realScore) {
        return Task.callInBackground(new ClassRankCallable(this, examId, realScore))
                .continueWith(new ClassRankContinuation(this, examId));
    }

    public Task<EventConfigHttpRst> fetchEventConfig(){
        return Task.callInBackground(new EventConfigCallable(this));
    }

}
