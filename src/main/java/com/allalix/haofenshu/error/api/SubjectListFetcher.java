/*
 * Background GET for the per-subject summary of wrong questions, sent with no query parameters.
 * WrongQuestionApi.fetchSubjects runs it through Task.callInBackground and hands the response to
 * SubjectListSaver.
 */
package com.allalix.haofenshu.error.api;

import com.allalix.haofenshu.common.ErrorCallback;
import com.allalix.haofenshu.common.HttpClientHelper;
import com.allalix.haofenshu.common.YXServerAPI;
import com.allalix.haofenshu.error.entity.WrongSubjectListHttpRst;

import java.util.Map;
import java.util.concurrent.Callable;

class SubjectListFetcher implements Callable {
    final WrongQuestionApi owner;

    SubjectListFetcher(WrongQuestionApi owner) {
        this.owner = owner;
    }

    public WrongSubjectListHttpRst fetchSubjectList() throws Exception {
        // The casts pick the getWithParams overload while passing null for both the parameter map
        // and the error callback.
        return HttpClientHelper.getWithParams(YXServerAPI.URLTYPE.HAOFENSHU, YXServerAPI.wrongInfoPath,
                (Map<String, String>) null, WrongSubjectListHttpRst.class, (ErrorCallback) null);
    }

    @Override
    public Object call() throws Exception {
        return fetchSubjectList();
    }
}
