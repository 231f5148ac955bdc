/*
 * Handles the network fetch of the exam rank list on the UI thread for the score list activity. It
 * always hides the progress view first. On success it reloads the exam list from the cache and
 * posts a refresh event. Codes 10 and 11 go to the bind prompt. Any other failure, or a null
 * result, shows the no-network view only while the list is still empty.
 */
package com.allalix.haofenshu.score.activity;

import com.allalix.haofenshu.event.ScoreRefreshEvent;
import com.allalix.haofenshu.score.entity.ExamInfo;
import com.allalix.haofenshu.score.entity.ExamRankListHttpRst;
import com.allalix.haofenshu.score.util.ScoreUtils;
import com.allalix.haofenshu.cache.ExamRankCache;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

class ExamRankCallback implements bolts.Continuation<ExamRankListHttpRst, Object> {

    final ScoreListActivity activity;

    ExamRankCallback(ScoreListActivity activity) {
        this.activity = activity;
    }

    @Override
    public Object then(bolts.Task<ExamRankListHttpRst> task) {
        activity.showProgress(false);
        ExamRankListHttpRst data = task.getResult();
        if (data == null) {
            if (activity.adapter.getItemCount() == 0) {
                activity.showNoNetwork(true);
            }
        } else if (data.isSuccess()) {
            ExamRankCache cache = ExamRankCache.getInstance();
            // The list is re-read from the cache rather than taken from the response object.
            activity.examList = (ArrayList<ExamInfo>) cache.getAllExamInfos(true);
            activity.refreshList();
            // Posting this also reaches ScoreDetailActivity.onScoreRefresh whenever that screen is
            // registered, which reloads its exam.
            EventBus.getDefault().post(new ScoreRefreshEvent(false));
        } else if (data.code == 10 || data.code == 11) {
            ScoreUtils.showBindRequiredAndNavigate(activity, data);
        } else {
            if (activity.adapter.getItemCount() == 0) activity.showNoNetwork(true);
        }
        return null;
    }
}
