/*
 * Gson type token that captures QuestionReport as a runtime type for deserialization, holding a
 * reference to SampleSubjectActivity.
 */
package com.allalix.haofenshu.analysis.activity;

import com.google.gson.reflect.TypeToken;
import com.allalix.haofenshu.analysis.entity.QuestionReport;

class SampleSubjectQuestionReportTypeToken extends TypeToken<QuestionReport> {

    final SampleSubjectActivity activity;

    SampleSubjectQuestionReportTypeToken(SampleSubjectActivity activity) {
        this.activity = activity;
    }
}
