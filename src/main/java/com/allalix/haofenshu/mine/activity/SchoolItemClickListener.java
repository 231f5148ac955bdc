/*
 * Handles taps in the school list. Only rows of view type 1 are treated as schools. The adapter
 * selects the tapped school by id, and the activity saves it only if that call returns true.
 */
package com.allalix.haofenshu.mine.activity;

import android.view.View;

import com.allalix.haofenshu.base.BaseRecyclerAdapter;
import com.allalix.haofenshu.mine.entity.SchoolInfo;

class SchoolItemClickListener implements BaseRecyclerAdapter.OnItemClickListener {
    final ChooseSchoolActivity activity;

    SchoolItemClickListener(ChooseSchoolActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View view, int position) {
        if (activity.adapter.getItemViewType(position) == 1) {
            SchoolInfo school = (SchoolInfo) activity.adapter.getItem(position);
            if (activity.adapter.selectSchool(school.getSchoolId())) {
                activity.saveSchool(school);
            }
        }
    }
}
