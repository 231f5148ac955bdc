/*
 * Moves the highlighted row in the type dialog when tapped. Only the adapter's selection changes;
 * TypeConfirmListener applies it on OK.
 */
package com.allalix.haofenshu.university.list;

import android.view.View;

import com.allalix.haofenshu.base.BaseRecyclerAdapter;
import com.allalix.haofenshu.university.adapter.RegionAdapter;

class TypeSelectListener implements BaseRecyclerAdapter.OnItemClickListener {
    final AllUniversityFragment fragment;
    final RegionAdapter adapter;

    TypeSelectListener(AllUniversityFragment fragment, RegionAdapter adapter) {
        this.fragment = fragment;
        this.adapter = adapter;
    }

    @Override
    public void onItemClick(View view, int position) {
        adapter.setSelectedIndex(position);
    }
}
