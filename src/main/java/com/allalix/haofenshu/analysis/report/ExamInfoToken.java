/*
 * Gson TypeToken subclass that captures the ExamInfo type for deserialization and keeps a
 * reference to its owning fragment.
 */
package com.allalix.haofenshu.analysis.report;

import com.google.gson.reflect.TypeToken;
import com.allalix.haofenshu.score.entity.ExamInfo;

class ExamInfoToken extends TypeToken<ExamInfo> {

    final ExamReportFragment2 owner;

    ExamInfoToken(ExamReportFragment2 fragment) {
        this.owner = fragment;
    }
}
