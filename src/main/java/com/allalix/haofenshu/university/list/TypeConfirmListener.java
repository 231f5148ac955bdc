/*
 * Applies the type chosen in the type dialog when OK is pressed. If the code differs from
 * typeCode, it stores the code, shows the name in the type label and reloads from page one,
 * keeping the region filter.
 */
package com.allalix.haofenshu.university.list;

import android.content.DialogInterface;
import android.text.TextUtils;

import com.allalix.haofenshu.mine.entity.RegionInfo;
import com.allalix.haofenshu.university.adapter.RegionAdapter;

class TypeConfirmListener implements DialogInterface.OnClickListener {
    final AllUniversityFragment fragment;
    final RegionAdapter adapter;

    TypeConfirmListener(AllUniversityFragment fragment, RegionAdapter adapter) {
        this.fragment = fragment;
        this.adapter = adapter;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        RegionInfo regionInfo = adapter.getSelectedRegion();
        // Re-choosing the current type, including the empty "no limit" code, triggers no request.
        if (!TextUtils.equals(fragment.typeCode, regionInfo.getCode())) {
            fragment.typeCode = regionInfo.getCode();
            fragment.typeText.setText(regionInfo.getName());
            fragment.page = 1;
            fragment.loadUniversities(true);
        }
    }
}
