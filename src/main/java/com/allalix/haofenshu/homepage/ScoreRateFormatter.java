/*
 * Formats the rank values on the score trend chart: members see the number with a percent sign,
 * and everyone else sees a letter band instead of the exact value.
 */
package com.allalix.haofenshu.homepage;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.utils.ViewPortHandler;
import com.allalix.haofenshu.util.CommonUtils;
import com.allalix.haofenshu.util.UserPreferences;

/**
 * 分数排名格式化
 */
class ScoreRateFormatter implements ValueFormatter {

    final ScoreTrendFragment homeFragment;

    ScoreRateFormatter(ScoreTrendFragment homeFragment) {
        this.homeFragment = homeFragment;
    }

    @Override
    public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
        String percent;
        if (UserPreferences.isMember()) {
            percent = CommonUtils.formatFloat(value) + "%";
        } else {
            // Bands are 20 wide, with inclusive upper bounds: 20 gives E, 20.5 gives D, 80 gives
            // B, and anything above 80, even above 100, gives A. Negative values fall into E.
            if (value <= 20.0F) {
                percent = "E档";
            } else if (value <= 40.0F) {
                percent = "D档";
            } else if (value <= 60.0F) {
                percent = "C档";
            } else if (value <= 80.0F) {
                percent = "B档";
            } else {
                percent = "A档";
            }
        }
        return percent;
    }
}
