/*
 * Target button click handler for UniversityAdapter rows, switching on the college's current
 * state: a target (isTarget 1) opens the cancel confirmation dialog for the holder's current
 * position, anything else calls CollegeApi.fetchCollegeInfo and handles the reply in
 * SetTargetCallback on the UI thread.
 */
package com.allalix.haofenshu.university.adapter;

import android.view.View;

import com.allalix.haofenshu.university.collegelist.CollegeApi;
import com.allalix.haofenshu.university.entity.CollegeTargetInfo;

import bolts.Task;

class TargetToggleListener implements View.OnClickListener {
    final UniversityAdapter adapter;
    final CollegeTargetInfo info;
    final UniversityAdapter.UniversityViewHolder holder;

    TargetToggleListener(UniversityAdapter adapter, CollegeTargetInfo info, UniversityAdapter.UniversityViewHolder holder) {
        this.adapter = adapter;
        this.info = info;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        if (info.getIsTarget() == 1) {
            adapter.showCancelTargetDialog(info, holder.getLayoutPosition());
        } else {
            new CollegeApi().fetchCollegeInfo(info.getCollegeId())
                    .continueWith(new SetTargetCallback(this), Task.UI_THREAD_EXECUTOR);
        }
    }
}
