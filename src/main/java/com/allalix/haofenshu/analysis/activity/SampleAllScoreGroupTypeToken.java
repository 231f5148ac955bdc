/*
 * Gson type token that captures the nested ScoreGroup type for deserialization, holding a
 * reference to SampleAllActivity.
 */
package com.allalix.haofenshu.analysis.activity;

import com.google.gson.reflect.TypeToken;
import com.allalix.haofenshu.analysis.entity.ScoreGroupHttpRst;

class SampleAllScoreGroupTypeToken extends TypeToken<ScoreGroupHttpRst.ScoreGroup> {

    final SampleAllActivity activity;

    SampleAllScoreGroupTypeToken(SampleAllActivity activity) {
        this.activity = activity;
    }
}
