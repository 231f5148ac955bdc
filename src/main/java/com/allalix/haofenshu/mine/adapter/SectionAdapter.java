/*
 * Shows study sections as a single-choice list of check boxes, with the chosen section loaded from
 * user preferences. bindItem checks the row whose raw name equals selectedSection. selectSection,
 * or selectItem by position, replaces that choice and redraws every row so the old check clears.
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

public class SectionAdapter extends BaseRecyclerAdapter<String, RecyclerView.ViewHolder> {
    private String selectedSection;

    public SectionAdapter(Context context, ArrayList<String> sections) {
        super(context);
        // Set after the base constructor, so the adapter shows the caller's list itself.
        data = sections;
        selectedSection = UserPreferences.getUserString("studysection");
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((SectionHolder) holder, position);
    }

    public void bindItem(SectionHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        String section = data.get(position);
        // Two specific section names get a fixed suffix in the label only. The comparison below
        // still uses the raw name.
        if (section.equals("中考") || section.equals("高考")) {
            holder.titleView.setText(section + "(总复习阶段)");
        } else {
            holder.titleView.setText(section);
        }

        // The box is set both ways, because recycled holders can carry an earlier row's state.
        if (selectedSection.equals(section)) {
            holder.checkBox.setChecked(true);
        } else {
            holder.checkBox.setChecked(false);
        }
    }

    public boolean selectSection(String section) {
        // An unchanged section returns false and skips the redraw.
        if (!selectedSection.equals(section)) {
            selectedSection = section;
            notifyDataSetChanged();
            return true;
        }
        return false;
    }

    public class SectionHolder extends RecyclerView.ViewHolder {
        private TextView titleView;
        private CheckBox checkBox;

        public SectionHolder(View itemView) {
            super(itemView);
            titleView = (TextView) itemView.findViewById(R.id.tv_item_learning_level);
            checkBox = (CheckBox) itemView.findViewById(R.id.cb_item_learning_level);
        }
    }

    public SectionHolder createHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.list_item_studysection, parent, false);
        SectionHolder holder = new SectionHolder(itemView);
        return holder;
    }

    public boolean selectItem(int position) {
        // position indexes data directly, so it must lie within 0 to size minus 1.
        return selectSection(data.get(position));
    }
}
