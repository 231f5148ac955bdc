/*
 * Final step of a task chain: prints the stack trace of any error the preceding task ended with,
 * then returns null.
 */
package com.allalix.haofenshu.analysis.report;

import bolts.Continuation;
import bolts.Task;

class PrintErrorContinuation implements Continuation<Object, Object> {

    final ExamReportFragment fragment;

    PrintErrorContinuation(ExamReportFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public Object then(Task<Object> task) throws Exception {
        if (task.getError() != null) {
            task.getError().printStackTrace();
        }
        return null;
    }
}
