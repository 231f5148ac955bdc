/*
 * Gson type token that captures ExamInfo as a runtime type for deserialization, holding a
 * reference to SampleAllActivity.
 */
package com.allalix.haofenshu.analysis.activity;

import com.google.gson.reflect.TypeToken;
import com.allalix.haofenshu.score.entity.ExamInfo;

class SampleAllExamTypeToken extends TypeToken<ExamInfo> {

    final SampleAllActivity activity;

    SampleAllExamTypeToken(SampleAllActivity activity) {
        this.activity = activity;
    }
}
