/*
 * Ties scroll direction to the header panel: scrolling down slides it away with hidePanel, and
 * scrolling up brings it back with showPanel.
 */
package com.allalix.haofenshu.analysis.report;

import com.allalix.haofenshu.analysis.adapter.EndlessScrollListener;

class PanelToggleListener extends EndlessScrollListener {

    final AnalysisListFragment owner;

    PanelToggleListener(AnalysisListFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public void onScrollDown() {
        owner.hidePanel();
    }

    @Override
    public void onScrollUp() {
        owner.showPanel();
    }
}
