/*
 * Lists a subject's semesters, with an optional summary header at position 0. The header exists
 * only while a subject is set: setSubject stores the subject and loads its semester list as data,
 * and getItemCount, getItemViewType and onBindViewHolder all shift by one to make room for it.
 * Each semester row wires a practice button and a review button to listeners that open the error
 * list.
 */
package com.allalix.haofenshu.error.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.allalix.haofenshu.R;
import com.allalix.haofenshu.base.BaseRecyclerAdapter;
import com.allalix.haofenshu.error.entity.WrongSemester;
import com.allalix.haofenshu.error.entity.WrongSubject;

public class WrongSemesterAdapter extends BaseRecyclerAdapter<WrongSemester, RecyclerView.ViewHolder> {

    WrongSubject subject;

    private static final int TYPE_HEADER = 1;

    private static final int TYPE_SEMESTER = 2;

    public WrongSemesterAdapter(Context context) {
        super(context);
    }

    @Override
    public int getItemCount() {
        // One extra item is counted for the header when a subject is set, so 4 semesters give a
        // count of 5.
        return subject == null ?
                super.getItemCount() : super.getItemCount() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        return position == 0 && subject != null ? TYPE_HEADER : TYPE_SEMESTER;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int mode) {
        // The mode argument is the view type returned by getItemViewType.
        return mode == TYPE_HEADER ? new HeaderHolder(LayoutInflater.from(context)
                .inflate(R.layout.error_header, parent, false)) : new SemesterHolder(LayoutInflater
                .from(context).inflate(R.layout.list_item_semester, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        if (getItemViewType(position) == TYPE_HEADER) {
            HeaderHolder headerHolder = (HeaderHolder) holder;
            // The header total sums getWrongNum over the subject's semesters, so 3, 0 and 12 give
            // 15.
            int num = 0;
            for (WrongSemester semester : subject.getSemesterList()){
                num += semester.getWrongNum();
            }
            int length = String.valueOf(num).length();
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(String
                    .format(context.getString(R.string.error_test_number),num));
            // The color span covers the digits, assuming the formatted string puts the number at
            // character 2; for 15 the length is 2 and the span runs from 2 to 4.
            spannableStringBuilder
                    .setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.y04)),
                            2, 2 + length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            headerHolder.notReviewView
                    .setText(spannableStringBuilder);
        } else {
            SemesterHolder semesterHolder = (SemesterHolder) holder;
            // Subtract one when the header takes position 0.
            WrongSemester semester = data.get(subject == null ? position : position - 1);
            semesterHolder.nameView.setText(semester.getName());
            // Only the last row shows the bottom padding view, which with a header and 4 semesters
            // is position 4.
            semesterHolder.bottomPaddingView
                    .setVisibility(position == getItemCount() - 1 ? View.VISIBLE : View.GONE);
            // The practice handler goes on masteredView and the review handler on totalView.
            semesterHolder.masteredView.setOnClickListener(new PractiseClickListener(this,semester));
            semesterHolder.totalView.setOnClickListener(new ReviewClickListener(this,semester));
        }
    }

    /**
     * Data is replaced only for a non-null subject, and the header then counts from that same
     * list.
     */
    public void setSubject(WrongSubject subject) {
        this.subject = subject;
        if (this.subject != null) {
            super.setData(this.subject.getSemesterList());
        }
    }

    public class HeaderHolder extends RecyclerView.ViewHolder {

        public TextView notReviewView;

        public TextView rankPercentView;

        public HeaderHolder(View itemView) {
            super(itemView);
            this.notReviewView = (TextView) itemView.findViewById(R.id.tv_not_review);
            this.rankPercentView = (TextView) itemView.findViewById(R.id.tv_rank_percent);
        }
    }

    /**
     * In this row holder, the two FrameLayouts act as the practice and review buttons.
     */
    public class SemesterHolder extends RecyclerView.ViewHolder {

        public TextView nameView;

        public FrameLayout masteredView;

        public FrameLayout totalView;

        public View bottomPaddingView;

        public SemesterHolder(View itemView) {
            super(itemView);
            this.nameView = (TextView) itemView.findViewById(R.id.tv_semester);
            this.masteredView = (FrameLayout) itemView.findViewById(R.id.tv_mastered);
            this.totalView = (FrameLayout) itemView.findViewById(R.id.tv_total);
            this.bottomPaddingView = itemView.findViewById(R.id.v_bottom_padding);
        }
    }

}
