/*
 * Once a rank list refresh completes, posts a ScoreRefreshEvent carrying false on the default
 * EventBus if the response is non-null and successful; a failed or null response posts nothing.
 */
package com.allalix.haofenshu.homepage;

import com.allalix.haofenshu.event.ScoreRefreshEvent;
import com.allalix.haofenshu.score.entity.ExamRankListHttpRst;

import org.greenrobot.eventbus.EventBus;

import bolts.Continuation;
import bolts.Task;

/**
 * 执行刷新后的回调
 */
class ScoreRefreshCallback implements Continuation<ExamRankListHttpRst, Object> {

    final ScoreTrendFragment homeFragment;

    ScoreRefreshCallback(ScoreTrendFragment homeFragment) {
        this.homeFragment = homeFragment;
    }

    @Override
    public Object then(Task<ExamRankListHttpRst> task) {
        ExamRankListHttpRst rst = task.getResult();
        if (rst != null && rst.isSuccess()) {
            EventBus.getDefault().post(new ScoreRefreshEvent(false));
        }
        return null;
    }
}
