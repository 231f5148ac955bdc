/*
 * Handles taps on a region row in the expandable region list: exam type 3 leads to a subject
 * picker, and any other type is selected and saved.
 */
package com.allalix.haofenshu.mine.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListView;

import com.allalix.haofenshu.mine.entity.RegionInfo;

class ExamRegionChildClickListener implements ExpandableListView.OnChildClickListener {
    final ExamRegionTypeActivity activity;

    ExamRegionChildClickListener(ExamRegionTypeActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition,
                                int childPosition, long id) {
        RegionInfo regionInfo = activity.adapter.getRegion(groupPosition, childPosition);
        // Type 3 opens ExamSubjectActivity with the region code under exam_regioncode, awaiting a
        // result with request code 1, instead of selecting here.
        if (regionInfo.getExamType() == 3) {
            Intent i = new Intent(activity,
                    ExamSubjectActivity.class);
            i.putExtra("exam_regioncode", regionInfo.getCode());
            activity.startActivityForResult(i, 1);
        } else if (activity.adapter.selectRegion(groupPosition, childPosition)) {
            activity.saveRegion(regionInfo);
        }
        return false;
    }
}
