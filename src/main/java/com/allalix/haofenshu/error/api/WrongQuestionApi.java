/*
 * Entry point for the wrong-question network calls. Each public method starts a request on a bolts
 * background thread, chains a continuation that writes a successful reply into the local cache,
 * and returns the resulting Task. A new fetcher or request and a new saver are built on every
 * call, so calls share no state apart from the singleton caches.
 */
package com.allalix.haofenshu.error.api;

import android.content.Context;

import bolts.Task;

import com.allalix.haofenshu.App;
import com.allalix.haofenshu.common.HttpResult;
import com.allalix.haofenshu.error.entity.WrongDetailListHttpRst;
import com.allalix.haofenshu.error.entity.WrongSubjectListHttpRst;

public class WrongQuestionApi {

    private final String TAG = WrongQuestionApi.class.getSimpleName();

    private Context context;

    public WrongQuestionApi() {
        context = App.getInstance();
    }

    /**
     * 获取错题汇总列表
     */
    public Task<WrongSubjectListHttpRst> fetchSubjects() {
        // continueWith runs the saver even when the fetch throws. The saver then returns null
        // without rethrowing, so a failed fetch gives the caller a task with a null result, not a
        // faulted one.
        return Task.callInBackground(new SubjectListFetcher(this))
                .continueWith(new SubjectListSaver(this));
    }

    /**
     * 获取科目错题列表
     */
    public Task<WrongDetailListHttpRst> fetchDetails(String subject, String semesterName) {
        // Note the argument order: this method takes subject first, but the helper constructors
        // take semesterName first.
        return Task.callInBackground(new DetailListFetcher(this, semesterName, subject))
                .continueWith(new DetailListSaver(this, semesterName, subject));
    }

    /**
     * 更新掌握状态
     */
    public Task<HttpResult> updateMasterState(String questionId, String subject, boolean master) {
        return Task.callInBackground(new MasterUpdateRequest(this, questionId, subject, master))
                .continueWith(new MasterUpdateSaver(this, questionId, subject, master));
    }

    public static final int TYPE_WRONG = 0;
    public static final int TYPE_MASTERED = 1;
}
