/*
 * Single-choice list of exam years, with the chosen year read from user preferences and checked on
 * bind. selectYear, or selectItem by position, replaces the choice and redraws all rows. The
 * structure and row layout match SectionAdapter.
 */
package com.allalix.haofenshu.mine.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.allalix.haofenshu.R;
import com.allalix.haofenshu.base.BaseRecyclerAdapter;
import com.allalix.haofenshu.util.UserPreferences;

import java.util.ArrayList;

public class YearAdapter extends BaseRecyclerAdapter<String, RecyclerView.ViewHolder> {
    private String selectedYear;

    public YearAdapter(Context context, ArrayList<String> sections) {
        super(context);
        // Set after the base constructor, so the adapter shows the caller's list itself.
        data = sections;
        selectedYear = UserPreferences.getUserString("examyear");
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((YearHolder) holder, position);
    }

    public void bindItem(YearHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        holder.titleView.setText(data.get(position));
        // The box is set both ways, so recycled rows do not keep an earlier check.
        if (selectedYear.equals(data.get(position))) {
            holder.checkBox.setChecked(true);
        } else {
            holder.checkBox.setChecked(false);
        }
    }

    public boolean selectYear(String year) {
        // year is the receiver of equals, so it must not be null. An unchanged year returns false
        // without a redraw.
        if (!year.equals(selectedYear)) {
            selectedYear = year;
            notifyDataSetChanged();
            return true;
        }
        return false;
    }

    public class YearHolder extends RecyclerView.ViewHolder {
        private TextView titleView;
        private CheckBox checkBox;

        public YearHolder(View itemView) {
            super(itemView);
            titleView = (TextView) itemView.findViewById(R.id.tv_item_learning_level);
            checkBox = (CheckBox) itemView.findViewById(R.id.cb_item_learning_level);
        }
    }

    /**
     * attachToRoot is false because RecyclerView adds the row itself.
     */
    public YearHolder createHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.list_item_studysection, parent, false);
        YearHolder holder = new YearHolder(itemView);
        return holder;
    }

    public boolean selectItem(int position) {
        // position indexes data directly, so it must lie within 0 to size minus 1.
        return selectYear(data.get(position));
    }
}
