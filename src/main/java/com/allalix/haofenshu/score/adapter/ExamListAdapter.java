/*
 * RecyclerView adapter that shows one card per ExamInfo from the inherited data list. Each card
 * has a header with the exam type name and date, a total-score row followed by one row per
 * subject, and buttons for the analysis report and the X archive. Each button is tagged with the
 * exam bound to its row and sends its clicks to the adapter itself. onClick logs an analytics
 * event and starts the matching activity, passing that exam as an extra.
 */
package com.allalix.haofenshu.score.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.allalix.haofenshu.R;
import com.allalix.haofenshu.analysis.activity.AnalysisReportActivity;
import com.allalix.haofenshu.base.BaseRecyclerAdapter;
import com.allalix.haofenshu.score.activity.XOtherClassIndexActivity;
import com.allalix.haofenshu.score.entity.ExamInfo;
import com.allalix.haofenshu.score.entity.ScoreData;
import com.allalix.haofenshu.score.util.ScoreUtils;
import com.allalix.haofenshu.util.CommonUtils;

import java.util.List;

public class ExamListAdapter extends BaseRecyclerAdapter<ExamInfo, RecyclerView.ViewHolder> implements View.OnClickListener {

    public ExamListAdapter(Context context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return createExamListHolder(viewGroup, i);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {

        // The cast holds because every holder comes from createExamListHolder.
        bindExamInfo((ExamListHolder) viewHolder, i);
    }

    /**
     * Runs the base bind first and then fills the row, so it expects a holder built by
     * createExamListHolder.
     */
    public void bindExamInfo(ExamListHolder holder, int i) {
        super.onBindViewHolder(holder, i);

        ExamInfo info = data.get(i);
        holder.examNameView.setText(ScoreUtils.examTypeName(info.getType()) + " " + CommonUtils.formatIsoDate(info.getTime()));
        // The tag is reset on every bind, so a click on a recycled row reports the exam now shown,
        // not an earlier one.
        holder.xArchivesView.setOnClickListener(this);
        holder.xArchivesView.setTag(info);
        holder.analysisReportView.setOnClickListener(this);
        holder.analysisReportView.setTag(info);


        LinearLayout scoreContainer = (LinearLayout) holder.itemView.findViewById(R.id.score_container);
        // The container is cleared first because holders are recycled; otherwise subject rows from
        // a previous exam would remain, and the new rows would be appended after them.
        scoreContainer.removeAllViews();
        // The view is inflated with attachToRoot false and then added explicitly, so each addView
        // adds exactly one child.
        View scoreView = LayoutInflater.from(context).inflate(R.layout.score_list_item_layout, scoreContainer, false);
        TextView tv_subject_name = (TextView) scoreView.findViewById(R.id.tv_subject_name);
        TextView tv_score = (TextView) scoreView.findViewById(R.id.tv_score);
        // The total is always the first child, so an exam with 3 subjects yields 4 rows in the
        // container.
        tv_subject_name.setText("总分");
        tv_score.setText(CommonUtils.formatFloat(info.getRealScore()));
        scoreContainer.addView(scoreView);
        List<ScoreData> scoreDataList = info.getDetailList();

        // A null detail list leaves only the total row.
        if (scoreDataList != null) {
            for (ScoreData scoreData : scoreDataList) {
                View view = LayoutInflater.from(context).inflate(R.layout.score_list_item_layout, scoreContainer, false);

                TextView name = (TextView) view.findViewById(R.id.tv_subject_name);
                TextView score = (TextView) view.findViewById(R.id.tv_score);

                name.setText(scoreData.getSubject());
                score.setText(CommonUtils.formatFloat(scoreData.getRealScore()));

                scoreContainer.addView(view);
            }
        }

    }

    public ExamListHolder createExamListHolder(ViewGroup viewGroup, int i) {

        View view = LayoutInflater.from(viewGroup.getContext()).inflate(
                R.layout.item_score_list, viewGroup, false);
        ExamListHolder holder = new ExamListHolder(view);
        return holder;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        ExamInfo exam = (ExamInfo) v.getTag();
        // Clicks are dispatched by view id, and the tag holds the ExamInfo set in bindExamInfo.
        switch (v.getId()) {
            case R.id.analysis_report:
                // 点击分析报告
                MobclickAgent.onEvent(context, "click_query_score_analysisreport");
                intent.setClass(context, AnalysisReportActivity.class);
                intent.putExtra("extra_exam", exam);
                context.startActivity(intent);
                break;
            case R.id.xdangan:
                // 点击X档案
                MobclickAgent.onEvent(context, "click_query_score_xarchives");
                Intent i = new Intent(context, XOtherClassIndexActivity.class);
                // Both targets receive the same ExamInfo, but under different extra keys:
                // extra_exam for the report and extra_score here.
                i.putExtra("extra_score", exam);
                context.startActivity(i);
                break;
            default:
                break;
        }

    }

    protected class ExamListHolder extends RecyclerView.ViewHolder {

        public TextView examNameView;
        public TextView analysisReportView;
        public TextView xArchivesView;

        public ExamListHolder(View itemView) {
            super(itemView);
            examNameView = (TextView) itemView.findViewById(R.id.tv_exam_name);
            analysisReportView = (TextView) itemView.findViewById(R.id.analysis_report);
            xArchivesView = (TextView) itemView.findViewById(R.id.xdangan);
        }

    }
}
