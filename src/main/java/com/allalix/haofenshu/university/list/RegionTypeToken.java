/*
 * Gson type token that carries the generic type List<RegionInfo>, used to parse the province asset
 * into region entries.
 */
package com.allalix.haofenshu.university.list;

import com.google.gson.reflect.TypeToken;
import com.allalix.haofenshu.mine.entity.RegionInfo;

import java.util.List;

class RegionTypeToken extends TypeToken<List<RegionInfo>> {
    final AllUniversityFragment fragment;

    RegionTypeToken(AllUniversityFragment fragment) {
        this.fragment = fragment;
    }
}
