/*
 * Lists schools in a RecyclerView, showing a check mark on the row whose id matches the stored
 * school id, plus an optional trailing footer row. The footer is one extra position after the
 * data, switched on and off by setShowFooter. getItemCount and getItemViewType together place the
 * footer, and onCreateViewHolder and onBindViewHolder branch on the resulting type. The adapter
 * also stores a loading flag and a load-more listener. setLoading only redraws the last position.
 */
package com.allalix.haofenshu.mine.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.allalix.haofenshu.R;
import com.allalix.haofenshu.base.BaseRecyclerAdapter;
import com.allalix.haofenshu.mine.entity.SchoolInfo;
import com.allalix.haofenshu.util.UserPreferences;

public class SchoolAdapter extends BaseRecyclerAdapter<SchoolInfo, RecyclerView.ViewHolder> {
    public static final int TYPE_ITEM = 1;
    public static final int TYPE_FOOTER = 2;

    private boolean showFooter = false;
    private boolean loading = false;
    private String schoolId;
    LoadMoreListener loadMoreListener;

    public SchoolAdapter(Context context) {
        super(context);
        // Each bind compares every school's id with this value, and selectSchool replaces it.
        schoolId = UserPreferences.getUserString("schoolid");
    }

    @Override
    public int getItemCount() {
        // With 10 schools and the footer on, the count is 11 and the footer sits at position 10.
        int count = super.getItemCount();
        return showFooter ? count + 1 : count;
    }

    // The extra last position holds the footer while it is shown
    @Override
    public int getItemViewType(int position) {
        // Only the last row is the footer, and only when showFooter is on.
        return showFooter && position == getItemCount() - 1 ? TYPE_FOOTER : TYPE_ITEM;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_FOOTER) {
            View footerView = LayoutInflater.from(context).inflate(R.layout.recyclerview_footer,
                    parent, false);
            FooterHolder holder = new FooterHolder(footerView);
            return holder;
        } else {
            View itemView = LayoutInflater.from(context).inflate(R.layout.list_item_chooseschool,
                    parent, false);
            SchoolHolder holder = new SchoolHolder(itemView);
            return holder;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Base binding runs for footer rows too. Only item rows are filled in afterwards.
        super.onBindViewHolder(holder, position);
        if (getItemViewType(position) == TYPE_ITEM) {
            SchoolHolder viewHolder = (SchoolHolder) holder;
            // Item rows can index data directly by position, because the footer always comes after
            // the data.
            viewHolder.nameView.setText(data.get(position).getName());
            // The check is set both ways, because recycled rows may still show an earlier state.
            if (schoolId.equals(data.get(position).getSchoolId())) {
                viewHolder.checkIcon.setVisibility(View.VISIBLE);
            } else {
                viewHolder.checkIcon.setVisibility(View.GONE);
            }
        }
    }

    public void setLoadMoreListener(LoadMoreListener loadMoreListener) {
        this.loadMoreListener = loadMoreListener;
    }

    public interface LoadMoreListener {
        void onLoadMore();
    }

    public boolean selectSchool(String schoolId) {
        // Returns true and redraws only when the id changes. Choosing the already checked school
        // does nothing.
        if (!this.schoolId.equals(schoolId)) {
            this.schoolId = schoolId;
            notifyDataSetChanged();
            return true;
        }
        return false;
    }

    public class FooterHolder extends RecyclerView.ViewHolder {
        public FooterHolder(View itemView) {
            super(itemView);
        }
    }

    public class SchoolHolder extends RecyclerView.ViewHolder {
        public TextView nameView;
        public ImageView checkIcon;

        public SchoolHolder(View itemView) {
            super(itemView);
            nameView = (TextView) itemView.findViewById(R.id.school_name);
            checkIcon = (ImageView) itemView.findViewById(R.id.iv_school_check);
        }
    }

    public void setShowFooter(boolean show) {
        // Turning the footer on or off changes the item count, so a full redraw follows. Passing
        // the current value does nothing.
        if (show != showFooter) {
            showFooter = show;
            notifyDataSetChanged();
        }
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
        // Redraws the last position, which is the footer when it is shown and otherwise the last
        // school row.
        notifyItemChanged(getItemCount() - 1);
    }

    public boolean isShowFooter() {
        return showFooter;
    }

    public boolean isLoading() {
        return loading;
    }
}
