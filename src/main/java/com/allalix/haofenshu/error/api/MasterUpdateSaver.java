/*
 * Continuation that runs after MasterUpdateRequest. When the server reply has code 0, it writes
 * the new mastered flag into WrongDetailCache, then passes the reply through to the caller of
 * updateMasterState.
 */
package com.allalix.haofenshu.error.api;

import bolts.Continuation;
import bolts.Task;

import com.allalix.haofenshu.cache.WrongDetailCache;
import com.allalix.haofenshu.common.HttpResult;

class MasterUpdateSaver implements Continuation {
    final WrongQuestionApi owner;
    final String semesterName;
    final String subject;
    final boolean mastered;

    MasterUpdateSaver(WrongQuestionApi owner, String semesterName, String subject, boolean mastered) {
        this.owner = owner;
        this.semesterName = semesterName;
        this.subject = subject;
        this.mastered = mastered;
    }

    @Override
    public Object then(Task task) throws Exception {
        return processMasterUpdate(task);
    }

    public HttpResult processMasterUpdate(Task<HttpResult> task) throws Exception {
        HttpResult httpRst = task.getResult();

        // Success here means code 0, not the isSuccess check the list savers use. A null reply
        // from a failed task skips the cache update.
        if (httpRst != null && httpRst.code== 0) {

            WrongDetailCache.getInstance().updateMaster(semesterName, subject, mastered);
        }

        return httpRst;
    }
}
