package com.allalix.haofenshu.mine.activity;

import android.view.View;

import com.allalix.haofenshu.base.BaseRecyclerAdapter;

/**
 * Row taps are handled by NoticeAdapter itself (marking read, opening the URL), whose bind
 * replaces the row's click handler, so nothing is left to do here.
 */
class NoticeItemClickListener implements BaseRecyclerAdapter.OnItemClickListener {
    final NoticeCenterActivity activity;

    NoticeItemClickListener(NoticeCenterActivity activity) {
        this.activity = activity;
    }

    /**
     * Code added here would not run for rows whose bind replaces the click handler.
     */
    @Override
    public void onItemClick(View view, int position) {
    }
}
