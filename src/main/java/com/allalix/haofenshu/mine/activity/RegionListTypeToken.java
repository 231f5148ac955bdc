/*
 * Gson TypeToken subclass that captures List<RegionInfo> for deserializing region lists. The
 * activity passed in is only stored.
 */
package com.allalix.haofenshu.mine.activity;

import com.google.gson.reflect.TypeToken;
import com.allalix.haofenshu.mine.entity.RegionInfo;

import java.util.List;

class RegionListTypeToken extends TypeToken<List<RegionInfo>> {
    final ExamRegionTypeActivity activity;

    RegionListTypeToken(ExamRegionTypeActivity activity) {
        this.activity = activity;
    }
}
