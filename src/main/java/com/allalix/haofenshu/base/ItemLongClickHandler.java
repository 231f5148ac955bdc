/*
 * Long-click listener that reads the row's layout position at click time and forwards it, with the
 * item view, to the adapter's long-click listener.
 */
package com.allalix.haofenshu.base;

import android.support.v7.widget.RecyclerView;
import android.view.View;

class ItemLongClickHandler implements View.OnLongClickListener {
    final BaseRecyclerAdapter adapter;
    final RecyclerView.ViewHolder viewHolder;

    ItemLongClickHandler(BaseRecyclerAdapter adapter, RecyclerView.ViewHolder viewHolder) {
        this.adapter = adapter;
        this.viewHolder = viewHolder;
    }

    @Override
    public boolean onLongClick(View v) {
        final int position = viewHolder.getLayoutPosition();
        adapter.longClickListener.onItemLongClick(viewHolder.itemView, position);
        // Returning false leaves the event unconsumed, so a plain click can still follow.
        return false;
    }
}
