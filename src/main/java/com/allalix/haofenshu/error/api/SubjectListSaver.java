/*
 * Continuation that runs after SubjectListFetcher. It stores a successful subject list in
 * WrongSubjectCache, where WrongSubjectFragment later reads it, and returns the response
 * unchanged.
 */
package com.allalix.haofenshu.error.api;

import bolts.Continuation;
import bolts.Task;

import com.allalix.haofenshu.cache.WrongSubjectCache;
import com.allalix.haofenshu.error.entity.WrongSubjectListHttpRst;

class SubjectListSaver implements Continuation {
    final WrongQuestionApi owner;

    SubjectListSaver(WrongQuestionApi owner) {
        this.owner = owner;
    }

    @Override
    public Object then(Task task) throws Exception {
        return processSubjectList(task);
    }

    public WrongSubjectListHttpRst processSubjectList(Task<WrongSubjectListHttpRst> task) throws Exception {
        WrongSubjectListHttpRst httpRst = task.getResult();

        // A null result from a failed fetch, or a reply that is not isSuccess, leaves the cached
        // subjects untouched.
        if (httpRst != null && httpRst.isSuccess()) {

            WrongSubjectCache.getInstance().saveWrongSubjects(httpRst.getData());
        }

        return httpRst;
    }
}
