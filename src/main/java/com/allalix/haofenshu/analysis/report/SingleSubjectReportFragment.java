/*
 * Builds a single-subject sample exam report screen from a QuestionReport and a ScoreData passed
 * as fragment arguments. onCreateView inflates the layout once, and initViews then fills it in a
 * fixed order: score figures and medals, the trend comment and line chart, the per-question-type
 * table, then the bar chart with loss totals, and finally the question comment. fillQuestionStats
 * writes lossLevel, and fillQuestionComment reads it afterwards, so the stats step must run first.
 * The line chart takes no touch input and is paged only by the two arrow views, whose enabled
 * state updateArrowState keeps in step with the chart's lowest visible index.
 */
package com.allalix.haofenshu.analysis.report;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.HorizontalBarChart;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.umeng.analytics.MobclickAgent;
import com.allalix.haofenshu.R;
import com.allalix.haofenshu.analysis.entity.QuestionReport;
import com.allalix.haofenshu.analysis.entity.QuestionReport.QuestionDetailsEntity;
import com.allalix.haofenshu.analysis.entity.QuestionReport.QuestionStatsEntity;
import com.allalix.haofenshu.base.BaseFragment;
import com.allalix.haofenshu.membercenter.activity.RechargeActivity;
import com.allalix.haofenshu.score.entity.ProgressMedal;
import com.allalix.haofenshu.score.entity.ScoreData;
import com.allalix.haofenshu.score.entity.ScoreMedal;
import com.allalix.haofenshu.util.UserPreferences;
import com.allalix.haofenshu.util.CommonUtils;
import com.allalix.haofenshu.util.Logger;
import com.allalix.haofenshu.chart.format.ScoreFormatter;
import com.allalix.haofenshu.chart.format.PercentFormatter;
import com.allalix.haofenshu.view.CustomDialog.AlertDialogBuilder;
import com.allalix.haofenshu.view.glide.GlideRoundTransformWhiteBg;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements OnClickListener itself, so onClick handles the two chart arrows, the analysis and
 * archive links, and the membership entry registered in initViews.
 */
public class SingleSubjectReportFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Bundle keys used by newInstance to store the arguments and by onCreate to read them back.
     */
    private static final String ARG_QUESTION_REPORT = "subject";
    private static final String ARG_SCORE_DATA = "exam";
    /**
     * Set by fillQuestionStats from indexOfMax and read by fillQuestionComment to pick the
     * middle-band opening sentence, so it holds 0, 1 or 2 once stats have been filled.
     */
    private int lossLevel;//丢分最多的题型难度，0：易题；1：中档题，2：难题

    /**
     * Returns 0, 1 or 2 for the largest of the three losses, breaking ties toward the easier
     * level. For example, easy 3, normal 5, hard 5: easy is below normal, and normal >= hard, so
     * the result is 1. With all three equal the result is 0.
     */
    private int indexOfMax(float easyLoss, float normalLoss, float hardLoss) {
        // Hard is the fallback whenever neither of the easier losses reaches it.
        int value = 2;//hard
        if(easyLoss >= normalLoss) {
            if(easyLoss >= hardLoss) {
                value = 0;
            }
        }else {
            if(normalLoss >= hardLoss) {
                value = 1;
            }
        }
        return value;
    }

    /**
     * Number of x points the line chart shows at once; the arrow paging steps and the arrow enable
     * checks are also derived from it.
     */
    private static final int VISIBLE_COUNT = 4;//折线图上最大可见点个数
    //data
    private QuestionReport questionReport;
    private ScoreData scoreData;

    private View rootView;
    private Activity activity;
    private LineChart lineChart;
    private HorizontalBarChart barChart;
    /**
     * Trend points for the line chart, built in initTrendData; the arrow handlers and
     * updateArrowState read its size.
     */
    private List<ScoreData> scoreList;
    private TextView easyQuestionText;//易题丢分
    private TextView mediumQuestionText;//中档题丢分
    private TextView hardQuestionText;//难题丢分
    private ImageView avatarImage;//头像
    private ImageView progressMedalImage;
    private ImageView rankMedalImage;
    private View leftArrow;
    private View rightArrow;
    private ViewGroup questionTypeContainer;
    /**
     * Kept from onCreateView so fillQuestionDetails can inflate table rows after the view exists.
     */
    private LayoutInflater inflater;
    /**
     * Creates the fragment with both data objects stored as Serializable arguments; onCreate reads
     * them back under the same keys.
     */
    public static SingleSubjectReportFragment newInstance(QuestionReport questionReport, ScoreData scoreData) {
        SingleSubjectReportFragment fragment = new SingleSubjectReportFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable(ARG_QUESTION_REPORT, questionReport);
        bundle.putSerializable(ARG_SCORE_DATA, scoreData);
        fragment.setArguments(bundle);
        return fragment;
    }
    /**
     * Looks up the views, wires click handlers, and fills every section. It runs only once per
     * fragment because onCreateView caches rootView, and it depends on questionReport and
     * scoreData already being set by onCreate.
     */
    private void initViews() {
        questionTypeContainer = (ViewGroup) rootView.findViewById(R.id.ly_questiontype);
        avatarImage = (ImageView) rootView.findViewById(R.id.iv_avatar);
        progressMedalImage = (ImageView) rootView.findViewById(R.id.iv_progress_medal);
        rankMedalImage = (ImageView) rootView.findViewById(R.id.iv_rank_medal);
        easyQuestionText = (TextView) rootView.findViewById(R.id.tv_easy_question);
        mediumQuestionText = (TextView) rootView.findViewById(R.id.tv_medium_question);
        hardQuestionText = (TextView) rootView.findViewById(R.id.tv_hard_question);
        leftArrow = rootView.findViewById(R.id.iv_change_left);
        leftArrow.setOnClickListener(this);
        rightArrow = rootView.findViewById(R.id.iv_change_right);
        rightArrow.setOnClickListener(this);
        rootView.findViewById(R.id.tv_into_analysis).setOnClickListener(this);
        rootView.findViewById(R.id.tv_into_xdangan).setOnClickListener(this);
        // The bottom bar is hidden whether or not the user is a member.
        rootView.findViewById(R.id.ll_bottom).setVisibility(View.GONE);

        // Members see the VIP badge; non-members instead see the become-member entry. Only the
        // non-member branch registers a click listener for that entry, so onClick's member case
        // can only fire for non-members.
        if(UserPreferences.isMember()) {
            //vip
            rootView.findViewById(R.id.iv_vip).setVisibility(View.VISIBLE);
            rootView.findViewById(R.id.ll_become_member).setVisibility(View.GONE);//成为vip
        }else {
            rootView.findViewById(R.id.iv_vip).setVisibility(View.GONE);
            rootView.findViewById(R.id.ll_become_member).setVisibility(View.VISIBLE);//成为vip
            rootView.findViewById(R.id.ll_become_member).setOnClickListener(this);//成为vip
        }

        //load data
        Glide.with(getContext())
                .load(R.drawable.haofenshu_app_logo)
                .transform(new GlideRoundTransformWhiteBg(getContext()))
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(avatarImage);
        // The report title is a fixed string, not taken from the data.
        TextView examNameText = (TextView) rootView.findViewById(R.id.tv_exam_reportname);
        examNameText.setText("好分数单科样例分析报告");
        //获取分析数据，目前固定数据

        initTrendData();
        fillQuestionDetails(questionReport.getQuestionDetails());
        List<QuestionStatsEntity> questionStatsList = questionReport.getQuestionStats();
        // Must run before fillQuestionComment, because it computes lossLevel, which the comment's
        // middle band depends on.
        fillQuestionStats(questionStatsList);
        fillQuestionComment(questionStatsList);
    }
    /**
     * Writes the score figures into their labels, appending a points or percent unit to each value
     * except the student's own score, and then shows both medals and the score comment. The exam
     * name is a fixed sample label.
     */
    private void fillScores(ScoreData scoreData) {
        //云校考试
        TextView examName = (TextView) rootView.findViewById(R.id.tv_exam_name);
        examName.setText("云校考试示例");
        //我的得分
        TextView mineSubject = (TextView) rootView.findViewById(R.id.tv_mine_score);
        mineSubject.setText(CommonUtils.formatFloat(scoreData.getRealScore()));
        //班级平均分
        TextView classAvg = (TextView) rootView.findViewById(R.id.tv_class_score_avg);
        classAvg.setText(CommonUtils.formatFloat(scoreData.getClassAvg()) + "分");
        //班级最高分
        TextView classHighestScore = (TextView) rootView.findViewById(R.id.tv_class_highest_score);
        classHighestScore.setText(CommonUtils.formatFloat(scoreData.getClassMaxScore()) + "分");
        //超越班级学生百分比
        TextView classPassRate = (TextView) rootView.findViewById(R.id.tv_beat_class_student);
        classPassRate.setText(CommonUtils.formatFloat(scoreData.getBeatClassRate()) + "%");
        //年级平均分
        TextView gradeAvg = (TextView) rootView.findViewById(R.id.tv_grade_score_avg);
        gradeAvg.setText(CommonUtils.formatFloat(scoreData.getGradeAvg()) + "分");
        //年级最高分
        TextView gradeHighestScore = (TextView) rootView.findViewById(R.id.tv_grade_highest_score);
        gradeHighestScore.setText(CommonUtils.formatFloat(scoreData.getGradeMaxScore()) + "分");
        //超越年级学生百分比
        TextView gradePassRate = (TextView) rootView.findViewById(R.id.tv_beat_grade_student);
        gradePassRate.setText(CommonUtils.formatFloat(scoreData.getBeatGradeRate()) + "%");
        showProgressMedal(scoreData.getProgressMedal());
        showRankMedal(scoreData.getScoreMedal());
        fillScoreComment(scoreData);
    }
    /**
     * Draws the horizontal bar chart comparing grade and personal score rates per knowledge point.
     * The chart is configured lazily on first use, and its height grows with the number of
     * categories.
     */
    private void drawBarChart(ArrayList<BarEntry> gradeVals, ArrayList<BarEntry> mineVals, ArrayList<String> xVals) {
        if(null == barChart) {
            setupBarChart();
        }
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) barChart.getLayoutParams();
        // The chart height is 40 dp per category plus 40 dp, so 5 categories give 240 dp. The cast
        // assumes the chart sits in a LinearLayout.
        params.height = CommonUtils.dipToPx(activity, xVals.size() * 40 + 40);
        barChart.setLayoutParams(params);

        BarDataSet gradeSet = new BarDataSet(gradeVals, "年级得分率");
        gradeSet.setDrawValues(true);
        gradeSet.setHighlightEnabled(false);
        gradeSet.setColor(getResources().getColor(R.color.p01));
        gradeSet.setValueTextColor(getResources().getColor(R.color.r12));
        gradeSet.setValueTextSize(9f);
        gradeSet.setValueFormatter(new PercentFormatter());
        // Together with the 66.7 group space below, these settings control the spacing of the two
        // bars in each category group.
        gradeSet.setBarSpacePercent(33.3f);

        BarDataSet mineSet = new BarDataSet(mineVals, "我的得分率");
        mineSet.setDrawValues(true);
        mineSet.setHighlightEnabled(false);
        mineSet.setColor(getResources().getColor(R.color.y04));
        mineSet.setValueTextColor(getResources().getColor(R.color.r12));
        mineSet.setValueTextSize(9f);
        mineSet.setValueFormatter(new PercentFormatter());
        mineSet.setBarSpacePercent(33.3f);

        ArrayList<BarDataSet> dataSets = new ArrayList<BarDataSet>();
        // Adds the personal set first and the grade set second, which fixes their order within
        // each group.
        dataSets.add(mineSet);
        dataSets.add(gradeSet);

        BarData data = new BarData(xVals, dataSets);
        data.setValueTextSize(10f);
        data.setGroupSpace(66.7f);
        barChart.setData(data);
        barChart.invalidate();
    }
    /**
     * Builds the question-analysis paragraph: an opening chosen by the grade beat rate, then the
     * weak and strong knowledge points, then a closing sentence. It does nothing when there are no
     * stats, leaving the text view unchanged.
     */
    private void fillQuestionComment(List<QuestionStatsEntity> questionStatsList) {
        if(null == questionStatsList || 0 == questionStatsList.size()) {
            return;
        }
        String commentBuilder = "";
        //第一句
        if(null != scoreData) {
            if(scoreData.getBeatGradeRate() >= 85) {
                commentBuilder += getString(R.string.single_subject_report_3_1);
            }else if(scoreData.getBeatGradeRate() >= 25) {
                switch (lossLevel) {
                    case 0:
                        commentBuilder += getString(R.string.single_subject_report_3_2);
                        break;
                    case 1:
                        commentBuilder += getString(R.string.single_subject_report_3_3);
                        break;
                    case 2:
                        commentBuilder += getString(R.string.single_subject_report_3_4);
                        break;
                }
            }else {
                commentBuilder += getString(R.string.single_subject_report_3_5);
            }

        }
        //薄弱与擅长的知识点
        List<String> minusNames = new ArrayList<>();
        List<String> plusNames = new ArrayList<>();
        // A point is weak when the grade scored above 75% on it but the student scored 25% or
        // less. It is strong when the grade scored below 45% but the student scored 75% or more.
        // One entity can't be both, since the grade-rate ranges don't overlap.
        for(QuestionStatsEntity entity : questionStatsList) {
            if(entity.getGradeScoreRate() > 75 && entity.getMineScoreRate() <= 25) {//薄弱
                minusNames.add(entity.getName());
            }if(entity.getGradeScoreRate() < 45 && entity.getMineScoreRate() >= 75) {//擅长
                plusNames.add(entity.getName());
            }
        }
        if(minusNames.size() > 0) {
            // Names are joined with the Chinese enumeration comma before the suffix sentence, for
            // example "A、B".
            commentBuilder += CommonUtils.join(minusNames, '、') + getString(R.string.single_subject_report_3_6);
        }
        if(plusNames.size() > 0) {
            commentBuilder += CommonUtils.join(plusNames, '、') + getString(R.string.single_subject_report_3_7);
        }
        //最后一句
        commentBuilder += getString(R.string.single_subject_report_3_8);
        ((TextView)rootView.findViewById(R.id.single_subject_question_comment)).setText(commentBuilder);

    }

    /**
     * Builds the trend comment for the point at selectedIndex using the grade beat rate. Index 0
     * gives a first-exam sentence. A later index compares the point with the one before it and,
     * from index 2 on, also adds an all-time high or low prefix and a three-exam direction
     * sentence. The caller must pass an index within scoreList.
     */
    private void fillTrendComment(List<ScoreData> scoreList, int selectedIndex) {
        String trendComment = "";
        float lastScore = 0;
        float secondLastScore = 0;
        // Both the maximum and the minimum start at the selected point's rate, so the "is max" and
        // "is min" tests below compare the scan result against that same value.
        float maxScore = scoreList.get(selectedIndex).getBeatGradeRate();//maxScore计算初值
        float minScore = scoreList.get(selectedIndex).getBeatGradeRate();//minScore计算初值
        if(selectedIndex == 0) {
            //第一次
            trendComment = String.format(getString(R.string.single_subject_report_2_1), scoreData.getSubject());

        }else if(selectedIndex > 0){
            lastScore = scoreList.get(selectedIndex).getBeatGradeRate();
            secondLastScore = scoreList.get(selectedIndex - 1).getBeatGradeRate();
            float change = lastScore - secondLastScore;
            String noticeStr;
            // A change of exactly 0 takes the setback wording, but any change under 5 falls into
            // the flat sentence below anyway.
            if(change > 0) {
                noticeStr = "进步，希望你继续保持这种劲头。";
            }else {
                noticeStr = "退步，要汲取经验教训，不要再错不该错的题，争取下次有所进步。";
            }
            float difference = Math.abs(change);
            // The absolute change is bucketed as 15 or more, 10 to 15, 5 to 10, or below 5. For
            // example, going from 79 to 70 gives a difference of 9, so the "some" level is used
            // with the setback wording.
            if(difference >= 15) {
                //大幅
                trendComment = String.format(getString(R.string.single_subject_report_2_2), "有特别大" + noticeStr);
            }else if(difference >= 10 & difference < 15) {
                trendComment = String.format(getString(R.string.single_subject_report_2_2), "有较大" + noticeStr);
            }else if(difference >= 5 & difference < 10) {
                trendComment = String.format(getString(R.string.single_subject_report_2_2), "有一定" + noticeStr);
            }else {
                trendComment = String.format(getString(R.string.single_subject_report_2_2), "基本持平，希望下次考试看到你的进步。");
            }
        }
        if(selectedIndex > 1) {
            // The maximum and minimum are taken over the whole list, including points after
            // selectedIndex.
            for(ScoreData data : scoreList) {
                if(data.getBeatGradeRate() > maxScore) {
                    maxScore = data.getBeatGradeRate();
                }
                minScore = data.getBeatGradeRate() < minScore ? data.getBeatGradeRate() : minScore;
            }
            // The selected point gets at most one prefix. The high check wins when both hold,
            // which happens when all rates are equal.
            if(maxScore == scoreList.get(selectedIndex).getBeatGradeRate()) {
                trendComment = getString(R.string.single_subject_report_2_4) + trendComment;
            }else if(minScore == scoreList.get(selectedIndex).getBeatGradeRate()) {
                trendComment = getString(R.string.single_subject_report_2_5) + trendComment;
            }
            float thirdLastScore = scoreList.get(selectedIndex - 2).getBeatGradeRate();

            //三次联动
            if(((lastScore - secondLastScore) >= 0) && ((secondLastScore - thirdLastScore) >= 0)) {
                //一直进步
                trendComment = trendComment + getString(R.string.single_subject_report_2_6);
            }else if(((lastScore - secondLastScore) < 0) && ((secondLastScore - thirdLastScore)) < 0) {
                trendComment = trendComment + getString(R.string.single_subject_report_2_7);
            }else {
                trendComment = trendComment + getString(R.string.single_subject_report_2_8);
            }
        }else if(selectedIndex == 1){
            trendComment = trendComment + getString(R.string.single_subject_report_2_3);
        }

        ((TextView)(rootView.findViewById(R.id.single_subject_trend_comment))).setText(trendComment);
    }

    /**
     * Builds a five-point sample trend with the passed scoreData at index 2, fills the score
     * section, and then comments on and draws that point. The selected index 2 passed below
     * matches the position of scoreData in the list.
     */
    private void initTrendData() {
        //data
        scoreList = new ArrayList<>();
        ScoreData score1 = new ScoreData();
        score1.setTime("2015-10-15T03:45:00.000Z");
        score1.setBeatGradeRate(74f);
        scoreList.add(score1);
        ScoreData score11 = new ScoreData();
        score11.setTime("2014-11-18T03:45:00.000Z");
        score11.setBeatGradeRate(79f);
        scoreList.add(score11);

        // scoreData sits between the fixed sample points. Its own time and rate come from the
        // arguments.
        scoreList.add(scoreData);
        ScoreData score4 = new ScoreData();
        score4.setTime("2015-04-14T03:45:00.000Z");
        score4.setBeatGradeRate(79f);
        scoreList.add(score4);
        ScoreData score5 = new ScoreData();
        score5.setTime("2015-06-04T03:45:00.000Z");
        score5.setBeatGradeRate(81f);
        scoreList.add(score5);
        //first fill data
        fillScores(scoreData);
        fillTrendComment(scoreList, 2);
        drawLineChart(scoreList, 2);//draw line chart

    }

    /**
     * Builds the score paragraph: a summary with subject, score and beat rate, an optional
     * sentence based on the share of full marks, a band sentence based on the grade beat rate, and
     * a sentence comparing the score with the class average. A score exactly equal to the class
     * average adds no comparison sentence.
     */
    private void fillScoreComment(ScoreData scoreData) {
        String commentBuilder;
        commentBuilder = getString(R.string.single_subject_report_1_1, scoreData.getSubject(), CommonUtils.formatFloat(scoreData.getRealScore()), CommonUtils.formatFloat(scoreData.getBeatGradeRate()) + "%");
        // Thresholds are relative to the full score. With a full score of 150, a score above 127.5
        // adds 1_2, a score below 90 adds 1_3, and anything between adds nothing.
        if(scoreData.getRealScore() > scoreData.getScore() * 0.85) {
            commentBuilder += getString(R.string.single_subject_report_1_2);

        }else if(scoreData.getRealScore() < scoreData.getScore() * 0.6) {
            commentBuilder += getString(R.string.single_subject_report_1_3);
        }
        // Uses the same 85 and 25 beat-rate bands as the question comment. Each band has its own
        // pair of sentences for scoring above or below the class average.
        if(scoreData.getBeatGradeRate() >= 85) {
            commentBuilder += getString(R.string.single_subject_report_1_4);
            if(scoreData.getRealScore() > scoreData.getClassAvg()) {
                commentBuilder += String.format(getString(R.string.single_subject_report_1_7), scoreData.getSubject());
            }else if(scoreData.getRealScore() < scoreData.getClassAvg()) {
                commentBuilder += getString(R.string.single_subject_report_1_8);
            }
        }else if(scoreData.getBeatGradeRate() >= 25) {
            commentBuilder += getString(R.string.single_subject_report_1_5);
            if(scoreData.getRealScore() > scoreData.getClassAvg()) {
                commentBuilder += getString(R.string.single_subject_report_1_9);
            }else if(scoreData.getRealScore() < scoreData.getClassAvg()) {
                commentBuilder += getString(R.string.single_subject_report_1_10);
            }

        }else {
            commentBuilder += getString(R.string.single_subject_report_1_6);
            if(scoreData.getRealScore() > scoreData.getClassAvg()) {
                commentBuilder += getString(R.string.single_subject_report_1_11);
            }else if(scoreData.getRealScore() < scoreData.getClassAvg()) {
                commentBuilder += getString(R.string.single_subject_report_1_12);
            }
        }

        ((TextView)rootView.findViewById(R.id.single_subject_score_comment)).setText(commentBuilder);
    }

    /**
     * Shows a one-button notice dialog built on the activity.
     */
    private void showTipDialog(String alertMsg) {
        AlertDialogBuilder builder = new AlertDialogBuilder(activity);
        builder.setMessage(alertMsg).setPositiveButton(R.string.i_know, null);
        builder.create().show();
    }

    /**
     * Walks the stats in reverse, so bar index 0 is the last entity. For each entity it sorts the
     * lost points (full minus actual) into a difficulty bucket by grade score rate and collects
     * the bar values and labels. It then shows the three loss totals, sets lossLevel and draws the
     * bar chart. Nothing happens on a null or empty list, and lossLevel then stays 0.
     */
    private void fillQuestionStats(List<QuestionStatsEntity> questionStatsList) {
        if(null != questionStatsList && 0 != questionStatsList.size()) {
            ArrayList<BarEntry> gradeVals = new ArrayList<>();
            ArrayList<BarEntry> mineVals = new ArrayList<>();
            ArrayList<String> xVals = new ArrayList<>();
            float easyLoss = 0;//丢分在易
            float mediumLoss = 0;//丢分在中
            float hardLoss = 0;//丢分在难
            for(int i = 0; i < questionStatsList.size(); i++) {
                QuestionStatsEntity entity = questionStatsList.get(questionStatsList.size() - 1 - i);
                //按年级得分率划分难度
                float gradeRate = entity.getGradeScoreRate();
                // A grade rate below 45 counts as hard, 45 to 75 inclusive as medium, and above 75
                // as easy. For example, a rate of 50 with score 10 and real score 6 adds 4 to the
                // medium loss.
                if(gradeRate < 45) {
                    hardLoss += (entity.getScore() - entity.getRealScore());
                }else if(gradeRate >= 45 && gradeRate <= 75) {
                    mediumLoss += (entity.getScore() - entity.getRealScore());
                }else {
                    easyLoss += (entity.getScore() - entity.getRealScore());
                }
                // Labels go through stripPattern, while fillQuestionComment uses the raw names.
                xVals.add(CommonUtils.stripPattern(entity.getName()));
                gradeVals.add(new BarEntry(entity.getGradeScoreRate(), i));
                mineVals.add(new BarEntry(entity.getMineScoreRate(), i));
            }
            easyQuestionText.setText(CommonUtils.formatFloat(easyLoss));
            mediumQuestionText.setText(CommonUtils.formatFloat(mediumLoss));
            hardQuestionText.setText(CommonUtils.formatFloat(hardLoss));
            lossLevel = indexOfMax(easyLoss, mediumLoss, hardLoss);
            drawBarChart(gradeVals, mineVals, xVals);
        }
    }
    /**
     * Feeds the trend list into the line chart, one point per entry with the grade beat rate as
     * the value and the time string as the label. Only the selected point's circle gets the accent
     * color. It then scrolls to the last VISIBLE_COUNT points and syncs the arrows.
     */
    private void drawLineChart(List<ScoreData> scoreList, int selectedIndex) {
        if(null == lineChart) {
            setupLineChart();
        }
        ArrayList<String> xValues = new ArrayList<>();
        ArrayList<Entry> yValues = new ArrayList<>();
        ArrayList<Integer> colors = new ArrayList<>();

        for(int i = 0; i < scoreList.size(); i++) {
            if(selectedIndex == i) {
                colors.add(getResources().getColor(R.color.r01));
            }else {
                // -1 is Color.WHITE, so the other points get white circles.
                colors.add(-1);
            }
            // The x labels are the raw time strings, left for ScoreFormatter to render.
            xValues.add(scoreList.get(i).getTime());
            float percentage = scoreList.get(i).getBeatGradeRate() ;
            yValues.add(new Entry(percentage, i));
        }
        LineDataSet set1 = new LineDataSet(yValues, "DataSet 1");
        set1.setColor(getResources().getColor(R.color.r01));
        set1.setValueFormatter(new PercentFormatter());
        set1.setHighLightColor(getResources().getColor(R.color.r01));
        set1.setCircleColors(colors);
        set1.setDrawCircles(true);
        set1.setLineWidth(1f);
        set1.setDrawCircleHole(true);
        set1.setDrawValues(true);
        set1.setDrawFilled(true);
        set1.setFillAlpha(0x33);
        set1.setCircleSize(3f);
        set1.setCircleHoleRadius(2f);
        set1.setFillColor(getResources().getColor(R.color.r01));
        set1.setValueTextColor(getResources().getColor(R.color.r12));
        set1.setValueTextSize(9f);
        set1.setDrawHighlightIndicators(false);

        ArrayList<LineDataSet> dataSets = new ArrayList<>();
        dataSets.add(set1);
        LineData data = new LineData(xValues, dataSets);
        lineChart.setData(data);
        lineChart.setVisibleXRangeMaximum(VISIBLE_COUNT);//最多同时显示VISIBLE_COUNT个点
        // With 5 points this moves to x = 5 - 1 - 4 = 0. The same index goes to updateArrowState,
        // which then disables both arrows.
        lineChart.moveViewToX((float) (scoreList.size() - 1 - VISIBLE_COUNT));//默认显示最后VISIBLE_COUNT个点
        updateArrowState(scoreList.size() - 1 - VISIBLE_COUNT);
    }
    /**
     * One-time chart setup, called lazily from drawLineChart. Touch, drag and scale are off, so
     * the view moves only through moveViewToX from the arrow handlers.
     */
    private void setupLineChart() {
        lineChart = (LineChart) rootView.findViewById(R.id.line_chart);
        lineChart.setDrawGridBackground(false);
        lineChart.setBackgroundColor(Color.TRANSPARENT);
        lineChart.setDescription("");
        lineChart.setNoDataText("暂无数据");
        lineChart.setTouchEnabled(false);
        lineChart.setDragEnabled(false);
        lineChart.setScaleEnabled(false);
        lineChart.setPinchZoom(false);
        YAxis yAxis = lineChart.getAxisLeft();
        // The left axis is fixed from 0 to 110, so a 100% point and its value label stay inside
        // the plot. The right axis is hidden.
        yAxis.setAxisMaxValue(110f);
        yAxis.setAxisMinValue(0f);
        yAxis.setTextSize(9f);
        yAxis.setTextColor(getResources().getColor(R.color.r08));
        yAxis.setGridColor(getResources().getColor(R.color.c04));
        yAxis.setAxisLineColor(getResources().getColor(R.color.c05));
        yAxis.setLabelCount(6, false);
        yAxis.setDrawAxisLine(true);
        yAxis.setGridLineWidth(1f);
        yAxis.setAxisLineWidth(0.5f);
        yAxis.setDrawGridLines(true);
        yAxis.setSpaceTop(0f);
        yAxis.setValueFormatter(new PercentFormatter());
        yAxis.setStartAtZero(true);
        YAxis yAxis1 = lineChart.getAxisRight();
        yAxis1.setEnabled(false);
        XAxis xAxis = lineChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setTextSize(9f);
        xAxis.setTextColor(getResources().getColor(R.color.r08));
        xAxis.setGridColor(getResources().getColor(R.color.c04));
        xAxis.setAxisLineColor(getResources().getColor(R.color.c05));
        xAxis.setGridLineWidth(1f);
        xAxis.setAxisLineWidth(0.5f);
        xAxis.setDrawAxisLine(true);
        xAxis.setDrawGridLines(true);
        xAxis.setLabelsToSkip(0);
        // ScoreFormatter renders the raw time strings stored as x labels by drawLineChart.
        xAxis.setValueFormatter(new ScoreFormatter());

        lineChart.getLegend().setEnabled(false);
        lineChart.animateY(1500, Easing.EasingOption.EaseInCubic);
    }
    /**
     * Enables both arrows, then disables the left one at or before index 0 and the right one when
     * lowestIndex plus VISIBLE_COUNT reaches the last index. For example, 5 points with
     * lowestIndex 0 gives 0 + 4 >= 4, so both arrows end up disabled.
     */
    private void updateArrowState(int lowestIndex) {
        rightArrow.setEnabled(true);
        leftArrow.setEnabled(true);
        if(lowestIndex <= 0) {
            //最左端
            leftArrow.setEnabled(false);
        }
        if(lowestIndex + VISIBLE_COUNT >= (scoreList.size() - 1)) {
            //最右端
            rightArrow.setEnabled(false);
        }
    }
    /**
     * Rebuilds the question-type table: one inflated row per entity showing full, lost and actual
     * score, then a totals row. It clears the container first, so repeated calls don't stack rows.
     * For example, full 20 and actual 15 shows 5 lost.
     */
    private void fillQuestionDetails(List<QuestionDetailsEntity> questionDetails) {
        if(null == questionDetails || 0 == questionDetails.size()) {
            return;
        }
        // A null or empty list returns above, before this clear, so any old rows stay in place in
        // that case.
        questionTypeContainer.removeAllViews();
        if(questionDetails != null && questionDetails.size() > 0) {
            //添加表格
            float sumTotal = 0;
            float sumReal = 0;
            float sumLose = 0;
            for(QuestionDetailsEntity entity : questionDetails) {
                View view = inflater.inflate(R.layout.item_report_question_type, questionTypeContainer, false);
                float total = entity.getScore();
                float realScore = entity.getRealScore();
                float lose = total - realScore;
                ((TextView)view.findViewById(R.id.tv_question_type)).setText(entity.getQuestionType());
                ((TextView) view.findViewById(R.id.tv_total_score)).setText(CommonUtils.formatFloat(total) + "分");
                ((TextView) view.findViewById(R.id.tv_lose_score)).setText(CommonUtils.formatFloat(lose) + "分");
                ((TextView) view.findViewById(R.id.tv_real_score)).setText(CommonUtils.formatFloat(realScore) + "分");
                sumTotal += total;
                questionTypeContainer.addView(view);
                sumReal += realScore;
                sumLose += lose;
            }
            View view = inflater.inflate(R.layout.item_report_question_type, questionTypeContainer, false);
            ((TextView)view.findViewById(R.id.tv_question_type)).setText("合计");
            ((TextView) view.findViewById(R.id.tv_total_score)).setText(CommonUtils.formatFloat(sumTotal) + "分");
            ((TextView) view.findViewById(R.id.tv_lose_score)).setText(CommonUtils.formatFloat(sumLose) + "分");
            ((TextView) view.findViewById(R.id.tv_real_score)).setText(CommonUtils.formatFloat(sumReal) + "分");
            questionTypeContainer.addView(view);
        }
    }
    /**
     * One-time setup of the horizontal bar chart, called lazily from drawBarChart, with drag and
     * scale off and percent labels on both value axes.
     */
    private void setupBarChart() {
        barChart = (HorizontalBarChart) rootView.findViewById(R.id.bar_chart);
        barChart.setDrawBarShadow(false);
        barChart.setDrawValueAboveBar(true);
        barChart.setNoDataText("暂无数据");
        barChart.setDescription("");
        barChart.setMaxVisibleValueCount(200);
        barChart.setPinchZoom(false);
        barChart.setDrawGridBackground(false);
        barChart.setDragEnabled(false);
        barChart.setScaleEnabled(false);

        XAxis xAxis = barChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawAxisLine(true);
        xAxis.setDrawGridLines(true);
        xAxis.setGridColor(getResources().getColor(R.color.c04));
        xAxis.setAxisLineColor(getResources().getColor(R.color.c05));
        xAxis.setGridLineWidth(1f);
        xAxis.setAxisLineWidth(0.5f);
        xAxis.setTextSize(9f);
        xAxis.setYOffset(2f);
        xAxis.setTextColor(getResources().getColor(R.color.r08));

        YAxis yAxis = barChart.getAxisLeft();
        // The left axis is fixed from 0 to 110, like the line chart. The right axis has no fixed
        // range but uses the same percent formatter and label count.
        yAxis.setAxisMaxValue(110f);
        yAxis.setAxisMinValue(0f);
        yAxis.setDrawAxisLine(false);
        yAxis.setDrawGridLines(false);
        yAxis.setLabelCount(6, false);
        yAxis.setTextSize(9f);
        yAxis.setTextColor(getResources().getColor(R.color.r08));
        yAxis.setValueFormatter(new PercentFormatter());

        YAxis rightAxis = barChart.getAxisRight();
        rightAxis.setDrawAxisLine(true);
        rightAxis.setDrawGridLines(true);
        rightAxis.setTextSize(9f);
        rightAxis.setGridColor(getResources().getColor(R.color.c04));
        rightAxis.setAxisLineColor(getResources().getColor(R.color.c05));
        rightAxis.setGridLineWidth(1f);
        rightAxis.setAxisLineWidth(0.5f);
        rightAxis.setTextColor(getResources().getColor(R.color.r08));
        rightAxis.setLabelCount(6, false);
        rightAxis.setValueFormatter(new PercentFormatter());
        barChart.animateY(2500);

        barChart.getLegend().setEnabled(false);
    }


    /**
     * Reads both data objects from the arguments, so the fragment relies on arguments set by
     * newInstance. It runs before onCreateView, which needs both objects.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        scoreData = (ScoreData) getArguments().getSerializable(ARG_SCORE_DATA);
        questionReport = (QuestionReport) getArguments().getSerializable(ARG_QUESTION_REPORT);
    }


    /**
     * Inflates and initializes only on the first call. Later calls return the cached rootView as
     * it is, so the data is not refreshed.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if(null == rootView) {
            this.inflater = inflater;
            rootView = inflater.inflate(R.layout.fragment_subject_report, container, false);
            activity = getActivity();
            initViews();
        }
        return rootView;
    }

    /**
     * Maps the progress medal value to the copper, silver or gold drawable. Any other value makes
     * the image INVISIBLE, which keeps its layout space.
     */
    public void showProgressMedal(int mergeValue) {
        if (mergeValue == ProgressMedal.TONG.getValue()) {
            progressMedalImage.setVisibility(View.VISIBLE);
            progressMedalImage.setImageResource(R.drawable.copper_icon);
        } else if (mergeValue == ProgressMedal.YIN.getValue()) {
            progressMedalImage.setVisibility(View.VISIBLE);
            progressMedalImage.setImageResource(R.drawable.silver_icon);
        } else if (mergeValue == ProgressMedal.JIN.getValue()) {
            progressMedalImage.setVisibility(View.VISIBLE);
            progressMedalImage.setImageResource(R.drawable.gold_icon);
        } else {
            progressMedalImage.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Maps the rank medal value to one of four drawables. NONE and unmatched values both hide the
     * image while keeping its space.
     */
    public void showRankMedal(int scoreMedal) {
        if (scoreMedal == ScoreMedal.NONE.getValue()) {
            rankMedalImage.setVisibility(View.INVISIBLE);
        } else if (scoreMedal == ScoreMedal.SHEN.getValue()) {
            rankMedalImage.setVisibility(View.VISIBLE);
            rankMedalImage.setImageResource(R.drawable.shen_icon);
        } else if (scoreMedal == ScoreMedal.BA.getValue()) {
            rankMedalImage.setVisibility(View.VISIBLE);
            rankMedalImage.setImageResource(R.drawable.ba_icon);
        } else if (scoreMedal == ScoreMedal.YOU.getValue()) {
            rankMedalImage.setVisibility(View.VISIBLE);
            rankMedalImage.setImageResource(R.drawable.you_icon);
        } else if (scoreMedal == ScoreMedal.LIANG.getValue()) {
            rankMedalImage.setVisibility(View.VISIBLE);
            rankMedalImage.setImageResource(R.drawable.liang_icon);
        } else {
            rankMedalImage.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Pages the line chart with the arrows and handles the membership entry. The analysis and
     * archive links registered in initViews have no case here, so their clicks do nothing.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Pages left by up to VISIBLE_COUNT points. A lowest index of 7 moves to 3, while a
            // lowest index of 1 to 4 moves to 0. Index 0 does nothing.
            case R.id.iv_change_left: {
                //左移 - 最多同时显示4个点
                int lowestIndex = lineChart.getLowestVisibleXIndex();
                Logger.debug("--lowestIndex--" + lowestIndex);
                if(lowestIndex > VISIBLE_COUNT) {
                    //如果大于VISIBLE_COUNT，则左移VISIBLE_COUNT个
                    lineChart.moveViewToX((float) (lowestIndex - VISIBLE_COUNT));
                    updateArrowState(lowestIndex - VISIBLE_COUNT);
                }else if(lowestIndex > 0 && lowestIndex <= VISIBLE_COUNT){
                    //如果大于0，小于等于VISIBLE_COUNT，则移到最左端
                    lineChart.moveViewToX(0f);
                    updateArrowState(0);
                }
            }
            break;
            // Pages right by VISIBLE_COUNT - 1 points while the window's last point is not the
            // final one. For example, 8 points with lowest index 0 gives 3 < 7, so the view moves
            // to 3.
            case R.id.iv_change_right: {
                int lowestIndex = lineChart.getLowestVisibleXIndex();
                Logger.debug("--lowestIndex--" + lowestIndex);
                if(lowestIndex + VISIBLE_COUNT - 1 < scoreList.size() - 1) {
                    lineChart.moveViewToX((float) (lowestIndex + VISIBLE_COUNT - 1));
                    updateArrowState(lowestIndex + VISIBLE_COUNT - 1);
                }
            }
            break;
            // Logs an analytics event, then either opens RechargeActivity at page 0 or, when
            // charging is not allowed, shows a notice dialog.
            case R.id.ll_become_member: {
                MobclickAgent.onEvent(activity, "click_analysis_report_singlesample_pay");
                //会员支付入口
                if (UserPreferences.isShowCharge()) {
                    //学校允许增值服务
                    Intent intent = new Intent(activity, RechargeActivity.class);
                    intent.putExtra("extra_page", 0);
                    startActivity(intent);
                } else {
                    //学校不允许增值服务
                    showTipDialog("应校方要求，不对本学校开放任何增值服务");
                }
            }
            break;
        }
    }
}
