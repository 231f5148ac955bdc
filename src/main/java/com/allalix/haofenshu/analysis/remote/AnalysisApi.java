/*
 * Starts background fetches of exam-analysis data and hands each result back to the caller as a
 * Bolts Task. Each load method builds a Callable that holds its query values and runs it with
 * Task.callInBackground. It then attaches a matching cacher with continueWith, passing the same
 * ids so the cacher can key the saved data. Caching happens only after the fetch task has
 * finished, and the cacher returns the response it received. loadBuyReport is the one path with no
 * cacher, so its response is never stored by this class.
 */
package com.allalix.haofenshu.analysis.remote;

import android.content.Context;

import com.allalix.haofenshu.App;
import com.allalix.haofenshu.analysis.entity.AnalysisDetailHttpRst;
import com.allalix.haofenshu.analysis.entity.AnalysisListHttpRst;
import com.allalix.haofenshu.analysis.entity.AnalysisQuestionListHttpRst;
import com.allalix.haofenshu.analysis.entity.BuyReportHttpRst;
import com.allalix.haofenshu.analysis.entity.QuestionReportHttpRst;
import com.allalix.haofenshu.analysis.entity.ScoreGroupHttpRst;

import bolts.Task;

public class AnalysisApi {

    private final String tag = AnalysisApi.class.getSimpleName();

    private Context context;

    public AnalysisApi() {
        context = App.getInstance();
    }

    /**
     * 查询考试分析列表
     * @return 任务
     */
    public Task<AnalysisListHttpRst> loadAnalysisList() {
        return Task.callInBackground(new AnalysisListCall(this)).continueWith(new AnalysisListCacher(this));
    }

    /**
     * 根据考试ID列表查询考试分析列表
     * @return 任务
     */
    public Task<AnalysisListHttpRst> loadAnalysisListByExamIds(String examIds) {
        // Unlike loadAnalysisList, this path caches only the first exam of the returned list,
        // through FirstExamCacher, and leaves the rest uncached.
        return Task.callInBackground(new ExamIdsAnalysisCall(this, examIds)).continueWith(new FirstExamCacher(this));
    }

    /**
     * 分析题目列表
     * @return 任务
     */
    public Task<AnalysisQuestionListHttpRst> loadQuestionList(String examId, String subject) {
        return Task.callInBackground(new QuestionListCall(this, examId, subject)).continueWith(new QuestionListCacher(this, examId, subject));
    }

    /**
     * 试卷分析统计信息
     * @return 任务
     */
    public Task<QuestionReportHttpRst> loadQuestionReport(String paperId) {
        return Task.callInBackground(new QuestionReportCall(this, paperId)).continueWith(new QuestionReportCacher(this, paperId));
    }

    /**
     * 题目分析详情
     * @return 任务
     */
    public Task<AnalysisDetailHttpRst> loadQuestionDetail(String paperId, String questionId) {
        // The cacher receives only paperId, so questionId never reaches the cache call even though
        // the request used it.
        return Task.callInBackground(new DetailCall(this, paperId, questionId)).continueWith(new DetailCacher(this, paperId));
    }

    /**
     * 订购报告
     * @return 任务
     */
    public Task<BuyReportHttpRst> loadBuyReport(String paperId) {
        // No continueWith here, so the task's result is exactly what BuyReportCall returned.
        return Task.callInBackground(new BuyReportCall(this, paperId));
    }

    /**
     * 分数分布
     * @return 任务
     */
    public Task<ScoreGroupHttpRst> loadScoreGroup(String examId) {
        return Task.callInBackground(new ScoreGroupCall(this, examId)).continueWith(new ScoreGroupCacher(this, examId));
    }

}
