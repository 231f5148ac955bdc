/*
 * Opens the chosen adapter's cancel-target dialog for a row. The position is read from the holder
 * at click time with getLayoutPosition, not captured at bind time, so it follows the holder's
 * current place in the layout.
 */
package com.allalix.haofenshu.university.adapter;

import android.view.View;

import com.allalix.haofenshu.university.entity.CollegeTargetInfo;

class ChosenClickListener implements View.OnClickListener {
    final ChosenUniversityAdapter adapter;
    final CollegeTargetInfo info;
    final ChosenUniversityAdapter.ChosenViewHolder holder;

    ChosenClickListener(ChosenUniversityAdapter adapter, CollegeTargetInfo info, ChosenUniversityAdapter.ChosenViewHolder holder) {
        this.adapter = adapter;
        this.info = info;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        adapter.showCancelTargetDialog(info, holder.getLayoutPosition());
    }
}
