/*
 * Opens the detail web page of a tapped university in the all-universities list, passing its
 * college id and pageType 1 to WebViewActivity.
 */
package com.allalix.haofenshu.university.list;

import android.content.Intent;
import android.view.View;

import com.allalix.haofenshu.base.BaseRecyclerAdapter;
import com.allalix.haofenshu.homepage.WebViewActivity;
import com.allalix.haofenshu.university.entity.CollegeTargetInfo;

class UniversityItemClickListener implements BaseRecyclerAdapter.OnItemClickListener {
    final AllUniversityFragment fragment;

    UniversityItemClickListener(AllUniversityFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(View view, int position) {
        // Only rows of view type 1 are opened. Rows of any other view type are ignored, so getItem
        // is never cast for them.
        if (fragment.adapter.getItemViewType(position) == 1) {
            Intent intent = new Intent(fragment.getActivity(), WebViewActivity.class);
            intent.putExtra("url", "http://m.school.example/#/university/" + ((CollegeTargetInfo) fragment.adapter.getItem(position)).getCollegeId());
            intent.putExtra("pageType", 1);
            fragment.startActivity(intent);
        }
    }
}
