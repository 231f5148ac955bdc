/*
 * Looks up a region's display name by walking every group of the bundled exam region list until a
 * code matches. The asset is read and parsed again on each call, and nothing is cached between
 * calls.
 */
package com.allalix.haofenshu.mine.activity;

import com.allalix.haofenshu.json.GsonUtil;
import com.allalix.haofenshu.mine.entity.RegionInfo;
import com.allalix.haofenshu.util.FileUtil;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

/**
 * Finds the name of a region code in the "examregion" asset (group letter to region list); an
 * unknown code gives "".
 */
class StudySettingRegionCallable implements Callable<String> {
    final StudySettingActivity activity;
    final String regionCode;

    StudySettingRegionCallable(StudySettingActivity activity, String regionCode) {
        this.activity = activity;
        this.regionCode = regionCode;
    }

    @Override
    public String call() throws Exception {
        String json = FileUtil.readAssetText(activity, "examregion");
        // Groups are visited in the order the parsed JSON object yields them, so a code that
        // appears in two groups gets the name from the first one seen.
        for (Map.Entry<String, JsonElement> entry : new JsonParser().parse(json).getAsJsonObject().entrySet()) {
            // Each group's value is turned back into JSON text so GsonUtil can map it to a list of
            // RegionInfo through the list type token.
            List<RegionInfo> regions = GsonUtil.fromJson(entry.getValue().toString(),
                    new RegionListTypeToken(null).getType());
            for (RegionInfo region : regions) {
                // The comparison starts from regionCode, so regions with a null code are skipped,
                // but regionCode itself must not be null.
                if (regionCode.equals(region.getCode())) {
                    return region.getName();
                }
            }
        }
        return "";
    }
}
