/*
 * Click handler for the school list that marks the tapped row as the adapter's selected position,
 * which redraws the checkboxes. Tapping the row that is already selected changes nothing.
 */
package com.allalix.haofenshu.mine.register;

import android.view.View;

import com.allalix.haofenshu.base.BaseRecyclerAdapter;

class UniversityItemClickListener implements BaseRecyclerAdapter.OnItemClickListener {

    final RegisterBindStudentActivity activity;
    final UniversityListAdapter adapter;

    UniversityItemClickListener(RegisterBindStudentActivity activity, UniversityListAdapter adapter) {
        this.activity = activity;
        this.adapter = adapter;
    }

    @Override
    public void onItemClick(View view, int position) {
        adapter.setSelectedPosition(position);
    }
}
