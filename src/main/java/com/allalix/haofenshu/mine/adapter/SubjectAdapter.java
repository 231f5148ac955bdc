/*
 * Multiple-choice list of subjects. A row's box is checked when its name is in selectedSubjects,
 * which starts as the list parsed from the stored preference string. toggleSubject adds or removes
 * the tapped subject and redraws the list. getSelectedSubjects returns that same list object,
 * including every toggle made so far.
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
import com.allalix.haofenshu.util.CommonUtils;
import com.allalix.haofenshu.util.UserPreferences;

import java.util.ArrayList;
import java.util.List;

public class SubjectAdapter extends BaseRecyclerAdapter<String, RecyclerView.ViewHolder> {
    private List<String> selectedSubjects;

    public SubjectAdapter(Context context, ArrayList<String> letterSubjects) {
        super(context, letterSubjects);
        // The parsed list may be null, and both bindItem and toggleSubject handle that case.
        selectedSubjects = CommonUtils.parseStringList(UserPreferences.getUserString("examsubject"));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((SubjectHolder) holder, position);
    }

    public void bindItem(SubjectHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        String subject = data.get(position);
        holder.titleView.setText(subject);
        // A null list means no row is checked. Otherwise membership decides, and the box is
        // cleared explicitly for recycled rows.
        if (selectedSubjects != null && selectedSubjects.contains(subject)) {
            holder.checkBox.setChecked(true);
        } else {
            holder.checkBox.setChecked(false);
        }
    }

    protected class SubjectHolder extends RecyclerView.ViewHolder {
        public TextView titleView;
        public CheckBox checkBox;

        public SubjectHolder(View itemView) {
            super(itemView);
            titleView = (TextView) itemView.findViewById(R.id.tv_item_learning_level);
            checkBox = (CheckBox) itemView.findViewById(R.id.cb_item_learning_level);
        }
    }

    public SubjectHolder createHolder(ViewGroup parent, int viewType) {
        // Uses the same row layout and view ids as SectionAdapter and YearAdapter, but inflates
        // with the parent's context.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_studysection, parent, false);
        SubjectHolder holder = new SubjectHolder(itemView);
        return holder;
    }

    public List<String> getSelectedSubjects() {
        return selectedSubjects;
    }

    /**
     * position indexes data directly, so it must be a valid row.
     */
    public void toggleSubject(int position) {
        String subject = data.get(position);
        // The first toggle on a null list creates it holding just that subject. Later toggles flip
        // membership: starting from [A], toggling A gives [] and toggling B gives [A, B]. contains
        // is checked before add, so a toggle never adds a duplicate.
        if (selectedSubjects == null) {
            selectedSubjects = new ArrayList<>();
            selectedSubjects.add(subject);
        } else if (selectedSubjects.contains(subject)) {
            selectedSubjects.remove(subject);
        } else {
            selectedSubjects.add(subject);
        }
        // Redraws every row, even though only one box changed.
        notifyDataSetChanged();
    }
}
