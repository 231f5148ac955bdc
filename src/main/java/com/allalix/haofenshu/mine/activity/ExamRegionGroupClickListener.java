/*
 * Consumes every group header tap by returning true, so group headers never expand or collapse on
 * click.
 */
package com.allalix.haofenshu.mine.activity;

import android.view.View;
import android.widget.ExpandableListView;

class ExamRegionGroupClickListener implements ExpandableListView.OnGroupClickListener {
    final ExamRegionTypeActivity activity;

    ExamRegionGroupClickListener(ExamRegionTypeActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
        return true;
    }
}
