/*
 * Adapter that shows one card per exam, each listing the exam's subjects with their scores.
 * onCreateViewHolder and onBindViewHolder hand off to createExamHolder and bindExam. bindExam
 * reads AnalysisExam items from the base class's data list and inflates one subject row per
 * subject into the card. Tapping a subject row opens that subject's questions through
 * SubjectClickListener.
 */
package com.allalix.haofenshu.analysis.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.allalix.haofenshu.R;
import com.allalix.haofenshu.analysis.entity.AnalysisExam;
import com.allalix.haofenshu.analysis.entity.AnalysisSubject;
import com.allalix.haofenshu.base.BaseRecyclerAdapter;
import com.allalix.haofenshu.score.util.ScoreUtils;
import com.allalix.haofenshu.util.CommonUtils;

import java.util.List;

public class AnalysisExamAdapter extends BaseRecyclerAdapter {

    public AnalysisExamAdapter(Context context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createExamHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindExam((ExamViewHolder) holder, position);
    }


    public class ExamViewHolder extends RecyclerView.ViewHolder {
        public TextView nameText;
        public View paddingView;
        public ViewGroup subjectContainer;

        public ExamViewHolder(View itemView) {
            super(itemView);
            nameText  = (TextView) itemView.findViewById(R.id.tv_exam_name);
            paddingView = itemView.findViewById(R.id.v_bottom_padding);
            subjectContainer = (ViewGroup) itemView.findViewById(R.id.ll_subject_container);
        }
    }

    public void bindExam(ExamViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        // The raw base type holds untyped items, so each one is cast to AnalysisExam.
        AnalysisExam exam = (AnalysisExam) data.get(position);
        // The title is the exam type name, a space, and the formatted exam date.
        holder.nameText.setText(ScoreUtils.examTypeName(exam.getType()) + " " + CommonUtils.formatIsoDate(exam.getTime()));
        // The bottom padding shows only under the last card.
        holder.paddingView.setVisibility(position == getItemCount() - 1 ? View.VISIBLE : View.GONE);
        // Holders are recycled, so rows left from an earlier exam are removed before this exam's
        // subjects are added.
        holder.subjectContainer.removeAllViews();
        List<AnalysisSubject> subjectList =exam.getSubjectList();
        for (int i = 0; i < subjectList.size(); i++) {
            String subjectName = subjectList.get(i).getSubject();
            //动态创建view并添加容器
            View subjectLayout = LayoutInflater.from(context).inflate(R.layout.item_analysis_subject, holder.subjectContainer,false);
            holder.subjectContainer.addView(subjectLayout);

            //容器上点击事件
            subjectLayout.setOnClickListener(new SubjectClickListener(this,subjectName,exam));
            ((ImageView)subjectLayout.findViewById(R.id.iv_subject)).setImageResource(CommonUtils.subjectIconFor(subjectName));
            ((TextView)subjectLayout.findViewById(R.id.tv_subject_name)).setText(subjectName);
            ((TextView)subjectLayout.findViewById(R.id.tv_subject_score)).setText(CommonUtils.formatFloat(subjectList.get(i).getRealScore()));
        }
    }


    public ExamViewHolder createExamHolder(ViewGroup parent, int viewType) {
        ExamViewHolder holder = new ExamViewHolder(LayoutInflater.from(context).inflate(R.layout.list_item_exam,parent,false));
        return holder;
    }
}
