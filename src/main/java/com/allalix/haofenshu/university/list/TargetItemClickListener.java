/*
 * Opens the detail web page of a tapped target university. It reads the item at the tapped
 * position from the fragment's adapter, appends its college id to a fixed page address, and starts
 * WebViewActivity with it and pageType 1.
 */
package com.allalix.haofenshu.university.list;

import android.content.Intent;
import android.view.View;

import com.allalix.haofenshu.base.BaseRecyclerAdapter;
import com.allalix.haofenshu.homepage.WebViewActivity;
import com.allalix.haofenshu.university.entity.CollegeTargetInfo;

class TargetItemClickListener implements BaseRecyclerAdapter.OnItemClickListener {
    final TargetUniversityFragment fragment;

    TargetItemClickListener(TargetUniversityFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(View view, int position) {
        Intent intent = new Intent(fragment.getActivity(), WebViewActivity.class);
        intent.putExtra("url", "http://m.school.example/#/university/" + ((CollegeTargetInfo) fragment.adapter.getItem(position)).getCollegeId());
        intent.putExtra("pageType", 1);
        fragment.startActivity(intent);
    }
}
