/*
 * Pages school search results: scrolling records the last visible row, and the next page loads
 * when scrolling stops on the final row.
 */
package com.allalix.haofenshu.mine.activity;

import android.support.v7.widget.RecyclerView;

class SchoolListScrollListener extends RecyclerView.OnScrollListener {
    final ChooseSchoolActivity activity;

    SchoolListScrollListener(ChooseSchoolActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        // Needs a shown footer, an idle list, the last visible row being the final item (index 19
        // of 20 items) and no load running; loading is set first to block repeat requests.
        if (activity.adapter.isShowFooter() && newState == RecyclerView.SCROLL_STATE_IDLE
                && activity.schoolIndex + 1 == activity.adapter.getItemCount()
                && !activity.adapter.isLoading()) {
            activity.adapter.setLoading(true);
            activity.searchSchools(activity.searchEdit.getText().toString().trim(), false);
        }
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        activity.schoolIndex = activity.layoutManager.findLastVisibleItemPosition();
    }
}
