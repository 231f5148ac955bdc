/*
 * Positive-button handler for UniversityAdapter's cancel-target dialog; it requests
 * CollegeApi.fetchCollegeDetail for the college and passes the result to CancelTargetCallback on
 * the UI thread, which reads the adapter, college and position kept here.
 */
package com.allalix.haofenshu.university.adapter;

import android.content.DialogInterface;

import com.allalix.haofenshu.university.collegelist.CollegeApi;
import com.allalix.haofenshu.university.entity.CollegeTargetInfo;

import bolts.Task;

class CancelTargetDialogListener implements DialogInterface.OnClickListener {
    final UniversityAdapter adapter;
    final CollegeTargetInfo info;
    final int position;

    CancelTargetDialogListener(UniversityAdapter adapter, CollegeTargetInfo info, int position) {
        this.adapter = adapter;
        this.info = info;
        this.position = position;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        new CollegeApi().fetchCollegeDetail(info.getCollegeId())
                .continueWith(new CancelTargetCallback(this), Task.UI_THREAD_EXECUTOR);
    }
}
