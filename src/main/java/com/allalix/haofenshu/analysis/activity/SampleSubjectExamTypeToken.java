/*
 * Gson type token that captures ExamInfo for deserialization, holding a reference to
 * SampleSubjectActivity.
 */
package com.allalix.haofenshu.analysis.activity;

import com.google.gson.reflect.TypeToken;
import com.allalix.haofenshu.score.entity.ExamInfo;

class SampleSubjectExamTypeToken extends TypeToken<ExamInfo>{

    final SampleSubjectActivity activity;

    SampleSubjectExamTypeToken(SampleSubjectActivity activity) {
        this.activity = activity;
    }

}
