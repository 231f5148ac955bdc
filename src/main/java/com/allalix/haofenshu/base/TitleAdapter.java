/*
 * Adapter skeleton for title rows. It reports zero items and delegates holder creation and binding
 * to createTitleViewHolder and bindTitleViewHolder, whose base versions return null and do
 * nothing. A subclass must override these and getItemCount to show any rows.
 */
package com.allalix.haofenshu.base;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.allalix.haofenshu.R;

public class TitleAdapter extends RecyclerView.Adapter {

    @Override
    public int getItemCount() {
        return 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createTitleViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast requires every holder to be a TitleViewHolder.
        bindTitleViewHolder((TitleViewHolder) holder, position);
    }

    public void bindTitleViewHolder(TitleViewHolder titleViewHolder, int position) {

    }

    public TitleViewHolder createTitleViewHolder(ViewGroup parent, int viewType) {
        return null;
    }
    public class TitleViewHolder extends RecyclerView.ViewHolder {

        public TextView titleText;

        public TitleViewHolder(View itemView) {
            super(itemView);
            // titleText is null unless the row layout contains a view with id title_text.
            titleText = (TextView) itemView.findViewById( R.id.title_text );
        }
    }
}
