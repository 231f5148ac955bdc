/*
 * Positive-button handler for the chosen-list cancel dialog: it requests
 * CollegeApi.fetchCollegeDetail for the row's college and runs UniversityRemoveCallback on the UI
 * thread with this listener, so the callback can reach the adapter, the college and the row
 * position captured when the dialog opened.
 */
package com.allalix.haofenshu.university.adapter;

import android.content.DialogInterface;

import com.allalix.haofenshu.university.collegelist.CollegeApi;
import com.allalix.haofenshu.university.entity.CollegeTargetInfo;

import bolts.Task;

class CancelConfirmListener implements DialogInterface.OnClickListener {
    final ChosenUniversityAdapter adapter;
    final CollegeTargetInfo info;
    final int position;

    CancelConfirmListener(ChosenUniversityAdapter adapter, CollegeTargetInfo info, int position) {
        this.adapter = adapter;
        this.info = info;
        this.position = position;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        new CollegeApi().fetchCollegeDetail(info.getCollegeId())
                .continueWith(new UniversityRemoveCallback(this), Task.UI_THREAD_EXECUTOR);
    }
}
