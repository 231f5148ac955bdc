/*
 * Passes the loaded exam list to the score trend fragment's chart; when the callback was built
 * with refreshOnLoad, it then asks the fragment to load fresh rankings.
 */
package com.allalix.haofenshu.homepage;

import com.allalix.haofenshu.App;
import com.allalix.haofenshu.score.entity.ExamInfo;

import java.util.List;

import bolts.Continuation;
import bolts.Task;

/**
 * 考试列表的执行回调
 */
class ExamListCallback implements Continuation<List<ExamInfo>, Object> {

    final ScoreTrendFragment homeFragment;
    final boolean refreshOnLoad;

    /**
     * @param refreshOnLoad 是否在加载完毕后继续刷新数据
     */
    ExamListCallback(ScoreTrendFragment homeFragment, boolean refreshOnLoad) {
        this.homeFragment = homeFragment;
        this.refreshOnLoad = refreshOnLoad;
    }

    @Override
    public Object then(Task<List<ExamInfo>> task) throws Exception {
        List<ExamInfo> exams = task.getResult();
        homeFragment.updateChart(exams);
        // Without a bound student, no ranking load starts, even when refreshOnLoad is true.
        if (App.isBindStudent() && refreshOnLoad) {
            homeFragment.loadRank();
        }
        return null;
    }
}
