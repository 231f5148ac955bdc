/*
 * Continuation that runs after DetailListFetcher's task finishes. It caches a successful detail
 * list under its semester and subject, then returns the response unchanged, so callers of
 * fetchDetails get the server result whether or not it was cached.
 */
package com.allalix.haofenshu.error.api;

import bolts.Continuation;
import bolts.Task;

import com.allalix.haofenshu.cache.WrongDetailCache;
import com.allalix.haofenshu.error.entity.WrongDetailListHttpRst;

class DetailListSaver implements Continuation {
    final WrongQuestionApi owner;
    final String semesterName;
    final String subject;

    DetailListSaver(WrongQuestionApi owner, String semesterName, String subject) {
        this.owner = owner;
        this.semesterName = semesterName;
        this.subject = subject;
    }

    @Override
    public Object then(Task task) throws Exception {
        return processDetailList(task);
    }

    public WrongDetailListHttpRst processDetailList(Task<WrongDetailListHttpRst> task) throws Exception {
        // When the fetch fails, the task holds an error instead of a result, so httpRst can be
        // null. Only a non-null reply that reports isSuccess is written to the cache.
        WrongDetailListHttpRst httpRst = task.getResult();

        if (httpRst != null && httpRst.isSuccess()) {

            WrongDetailCache.getInstance().saveWrongDetails(semesterName, subject, httpRst.getData());
        }

        return httpRst;
    }
}
