/*
 * Provides endless scrolling for the all-universities list. It records the last visible position
 * on every scroll and requests the next page when scrolling settles at the end.
 */
package com.allalix.haofenshu.university.list;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

class UniversityScrollListener extends RecyclerView.OnScrollListener {
    final AllUniversityFragment fragment;
    final LinearLayoutManager layoutManager;

    UniversityScrollListener(AllUniversityFragment fragment, LinearLayoutManager layoutManager) {
        this.fragment = fragment;
        this.layoutManager = layoutManager;
    }

    // Loads the next page once scrolling stops on the last item.
    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        // All four checks are needed. The footer must be showing because the last page was full,
        // scrolling must have stopped, the last visible row must be the final adapter item (for
        // example position 30 when getItemCount is 31), and no load may already be in flight.
        if (fragment.adapter.isShowFooter() && newState == RecyclerView.SCROLL_STATE_IDLE && fragment.lastVisiblePosition + 1 == fragment.adapter.getItemCount() && !fragment.adapter.isFooterLoaded()) {
            // The flag is set before the request so repeated idle events cannot start a second
            // load; UniversityLoadCallback clears it when the response arrives.
            fragment.adapter.setFooterLoaded(true);
            fragment.page++;
            fragment.loadUniversities(false);
        }
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // Updated on every scroll event, so the position is current when the idle state arrives.
        fragment.lastVisiblePosition = layoutManager.findLastVisibleItemPosition();
    }
}
