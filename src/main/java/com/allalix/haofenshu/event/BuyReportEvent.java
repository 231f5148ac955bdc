package com.allalix.haofenshu.event;

import com.allalix.haofenshu.analysis.entity.AnalysisSubject;

/**
 * Posted after a subject report has been bought.
 */
public class BuyReportEvent {

    /**
     * Not checked, so receivers may get a null subject.
     */
    public final AnalysisSubject subject;

    public BuyReportEvent(AnalysisSubject subject) {
        this.subject = subject;
    }
}
