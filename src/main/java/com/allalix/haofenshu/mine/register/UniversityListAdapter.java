/*
 * Recycler adapter that lists the student matches from the lookup, one row per school name with a
 * checkbox, and tracks one selected row. The item click listener changes the selection, and the
 * dialog listener reads it back through getSelectedStudent.
 */
package com.allalix.haofenshu.mine.register;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.allalix.haofenshu.R;
import com.allalix.haofenshu.base.BaseRecyclerAdapter;
import com.allalix.haofenshu.mine.entity.BindStudentHttpRst;

import java.util.List;

public class UniversityListAdapter extends BaseRecyclerAdapter {

    /**
     * -1 means no row has been selected yet.
     */
    private int selectedPosition = -1;

    public UniversityListAdapter(Context context, List data) {
        super(context);
        this.data = data;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createBottomViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast relies on onCreateViewHolder producing only UniversityViewHolder instances.
        bindSchoolItem((UniversityViewHolder) holder, position);
    }

    public void bindSchoolItem(UniversityViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        BindStudentHttpRst.StudentInfo info = (BindStudentHttpRst.StudentInfo) data.get(position);
        // A null or empty school name falls back to a fixed placeholder text.
        holder.schoolName.setText(TextUtils.isEmpty(info.schoolName) ? "学校名称未知" : info.schoolName);
        // The checkbox is set explicitly both ways on every bind, because a recycled holder keeps
        // the checked state of the row it showed before.
        if (selectedPosition == position) {
            holder.checkBox.setChecked(true);
        } else {
            holder.checkBox.setChecked(false);
        }
    }

    public UniversityViewHolder createBottomViewHolder(ViewGroup parent, int viewType) {
        return new UniversityViewHolder(LayoutInflater.from(context).inflate(
                R.layout.list_item_university_list_bottom, parent, false));
    }

    /**
     * Fetches the item at the stored position through the base getItem, which is called with -1
     * before any row is tapped; UniversitySelectDialogListener checks the result for null.
     */
    public BindStudentHttpRst.StudentInfo getSelectedStudent() {
        return (BindStudentHttpRst.StudentInfo) getItem(selectedPosition);
    }

    /**
     * Returns false and skips the redraw when the position is already selected. Otherwise it
     * stores the position and returns true. For example, selecting 2 while 0 is selected rebinds
     * all rows, so row 0 is unchecked and row 2 is checked.
     */
    public boolean setSelectedPosition(int position) {
        if (selectedPosition == position) {
            return false;
        }
        selectedPosition = position;
        notifyDataSetChanged();
        return true;
    }

    /**
     * Holds the school-name text view and the checkbox, looked up once per inflated row.
     */
    public class UniversityViewHolder extends RecyclerView.ViewHolder {

        private TextView schoolName;
        private CheckBox checkBox;

        public UniversityViewHolder(View itemView) {
            super(itemView);
            schoolName = (TextView) itemView.findViewById(R.id.tv_university_list_bottom);
            checkBox = (CheckBox) itemView.findViewById(R.id.cb_university_list_bottom);
        }

    }

}
