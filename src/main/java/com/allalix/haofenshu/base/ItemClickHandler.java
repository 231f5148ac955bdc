/*
 * Click listener that reads the row's current layout position at click time and passes it, with
 * the item view, to the adapter's item click listener.
 */
package com.allalix.haofenshu.base;

import android.support.v7.widget.RecyclerView;
import android.view.View;

class ItemClickHandler implements View.OnClickListener {
    final BaseRecyclerAdapter adapter;
    final RecyclerView.ViewHolder viewHolder;

    ItemClickHandler(BaseRecyclerAdapter adapter, RecyclerView.ViewHolder viewHolder) {
        this.adapter = adapter;
        this.viewHolder = viewHolder;
    }

    @Override
    public void onClick(View v) {
        final int position = viewHolder.getLayoutPosition();
        adapter.clickListener.onItemClick(viewHolder.itemView, position);
    }
}
