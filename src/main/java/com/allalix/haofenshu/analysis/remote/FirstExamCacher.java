/*
 * Continuation run after ExamIdsAnalysisCall that saves only the first exam of a successful,
 * non-empty list into the exam cache and returns the response unchanged.
 */
package com.allalix.haofenshu.analysis.remote;

import com.allalix.haofenshu.analysis.entity.AnalysisExam;
import com.allalix.haofenshu.analysis.entity.AnalysisListHttpRst;
import com.allalix.haofenshu.cache.AnalysisExamCache;

import bolts.Continuation;
import bolts.Task;

class FirstExamCacher implements Continuation<AnalysisListHttpRst, AnalysisListHttpRst> {

    final AnalysisApi api;

    FirstExamCacher(AnalysisApi api) {
        this.api = api;
    }

    @Override
    public AnalysisListHttpRst then(Task<AnalysisListHttpRst> task) throws Exception {
        return cacheFirstExam(task);
    }

    public AnalysisListHttpRst cacheFirstExam(Task<AnalysisListHttpRst> task) throws Exception {
        AnalysisListHttpRst rst = task.getResult();
        // The null and isEmpty checks guard get(0), so a null or empty list saves nothing. If the
        // list holds three exams, only index 0 is saved. The cast throws ClassCastException,
        // faulting the continuation's task, if that element is not an AnalysisExam.
        if (rst != null && rst.isSuccess() && rst.getData() != null && !rst.getData().isEmpty()) {
            AnalysisExamCache.getInstance().saveExam((AnalysisExam) rst.getData().get(0));
        }
        return rst;
    }
}
