/*
 * Routes taps in the university target list: a row holding a college opens that college's page in
 * the in-app web view, and an add row opens the full university list.
 */
package com.allalix.haofenshu.homepage;

import android.content.Intent;
import android.view.View;

import com.allalix.haofenshu.base.BaseRecyclerAdapter;
import com.allalix.haofenshu.university.activity.UniversityListActivity;
import com.allalix.haofenshu.university.entity.CollegeTargetInfo;

/**
 * 学校清单的点击监听
 */
class UniversityItemClickListener implements BaseRecyclerAdapter.OnItemClickListener {
    final UniversityFragment fragment;

    UniversityItemClickListener(UniversityFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(View view, int position) {
        Intent intent;
        // The row type comes from the adapter, so any position past the loaded data counts as an
        // add row; for example, with one target, taps on rows 1 and 2 open the list. pageType 1 is
        // passed along with the college page.
        if (fragment.adapter.getItemViewType(position) == UniversityFragment.TargetAdapter.TYPE_TARGET) {
            intent = new Intent(fragment.getActivity(), WebViewActivity.class);
            intent.putExtra("url", "http://m.scores.example/#/university/" + ((CollegeTargetInfo) fragment.adapter
                    .getItem(position)).getCollegeId());
            intent.putExtra("pageType", 1);
            fragment.startActivity(intent);
        } else {
            intent = new Intent(fragment.getActivity(), UniversityListActivity.class);
            fragment.startActivity(intent);
        }
    }
}
