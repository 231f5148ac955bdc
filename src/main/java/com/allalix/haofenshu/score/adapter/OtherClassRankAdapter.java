/*
 * Binds class rank rows. The first row is marked as the user's own class, ranks of -1 are masked
 * for non-members, and a bottom line is drawn only under the last row. onCreateViewHolder and
 * onBindViewHolder delegate to inflateViewHolder and bindView, which use the context and data
 * fields inherited from BaseRecyclerAdapter.
 */
package com.allalix.haofenshu.score.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.allalix.haofenshu.R;
import com.allalix.haofenshu.base.BaseRecyclerAdapter;
import com.allalix.haofenshu.score.entity.OtherClassRankInfo;
import com.allalix.haofenshu.util.UserPreferences;

/**
 * Adapter for the list of class ranks, fed through BaseRecyclerAdapter's data, which is
 * expected to hold OtherClassRankInfo items.
 */
public class OtherClassRankAdapter extends BaseRecyclerAdapter {

    public OtherClassRankAdapter(Context context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because every holder comes from inflateViewHolder.
        bindView((OtherClassViewHolder)holder, position);
    }

    public void bindView(OtherClassViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        OtherClassRankInfo otherClassRankInfo = (OtherClassRankInfo) data.get(position);
        // The first row is always labelled as the user's own class, so data must keep the
        // user's class at index 0.
        if (position == 0)
            holder.classNameText.setText(otherClassRankInfo.getClassName() + "班（我的班级）");
        else
            holder.classNameText.setText(otherClassRankInfo.getClassName() + "班");
        // A non-member with a rank of -1 sees the members-only label in colour r06. A member sees
        // the raw value, so -1 prints as "-1".
        if (!UserPreferences.isMember() && otherClassRankInfo.getRank() == -1) {
            holder.rankText.setText("会员可见");
            holder.rankText.setTextColor(context.getResources().getColor(R.color.r06));
        } else {
            // Concatenating with an empty string turns the int rank into text, so 5 becomes "5".
            holder.rankText.setText("" + otherClassRankInfo.getRank());
            holder.rankText.setTextColor(context.getResources().getColor(R.color.r10));
        }
        // For example, with 4 items only position 3 shows the line.
        holder.bottomLine.setVisibility(position == getItemCount()-1 ? View.VISIBLE : View.GONE);
    }

    public OtherClassViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        View vg = LayoutInflater.from(context).inflate(R.layout.list_item_otherclassindex, parent, false);
        return new OtherClassViewHolder(vg, viewType);
    }

    /**
     * Keeps the three views found once per inflated row, so binding does not look them up again.
     */
    public class OtherClassViewHolder extends RecyclerView.ViewHolder {
        public TextView classNameText;
        public TextView rankText;
        public View bottomLine;

        public OtherClassViewHolder(View itemView, int viewType) {
            super(itemView);
            classNameText = (TextView) itemView.findViewById(R.id.tv_otherclass_name);
            rankText = (TextView) itemView.findViewById(R.id.tv_otherclass_index);
            bottomLine = itemView.findViewById(R.id.v_bottom_line);
        }
    }
}
