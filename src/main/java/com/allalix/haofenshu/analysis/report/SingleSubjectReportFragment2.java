/*
 * Shows one student's report for a single subject in one exam: a score summary against class and
 * grade with two medals, a line chart of the beat-grade rate across exams, a horizontal bar chart
 * of per-question score rates with lost points split by difficulty, a per-question-type score
 * table, and generated comment text for each section. newInstance stores the exam and subject as
 * arguments, onCreate reads them back, and onCreateView inflates the layout once and calls
 * initViews, which binds views and then starts loadScoreData. Loads run a callable in the
 * background and hand the result to a continuation on the UI thread executor; the show and set
 * methods here fill the views. showQuestionStats must run before showQuestionComment, because it
 * sets difficultyLevel, which the comment reads. mScoreList must hold the same list given to
 * setLineChartData, or the arrow bounds will not match the chart.
 */
package com.allalix.haofenshu.analysis.report;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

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
import com.allalix.haofenshu.R;
import com.allalix.haofenshu.analysis.activity.AnalysisListActivity;
import com.allalix.haofenshu.analysis.entity.AnalysisExam;
import com.allalix.haofenshu.analysis.entity.AnalysisSubject;
import com.allalix.haofenshu.analysis.entity.QuestionReport;
import com.allalix.haofenshu.analysis.entity.QuestionReport.QuestionDetailsEntity;
import com.allalix.haofenshu.analysis.entity.QuestionReport.QuestionStatsEntity;
import com.allalix.haofenshu.analysis.remote.AnalysisApi;
import com.allalix.haofenshu.base.BaseFragment;
import com.allalix.haofenshu.chart.format.PercentFormatter;
import com.allalix.haofenshu.chart.format.ScoreFormatter;
import com.allalix.haofenshu.membercenter.activity.RechargeActivity;
import com.allalix.haofenshu.score.activity.XOtherClassIndexActivity;
import com.allalix.haofenshu.score.entity.ExamInfo;
import com.allalix.haofenshu.score.entity.ProgressMedal;
import com.allalix.haofenshu.score.entity.ScoreData;
import com.allalix.haofenshu.score.entity.ScoreMedal;
import com.allalix.haofenshu.util.CommonUtils;
import com.allalix.haofenshu.util.ImageLoader;
import com.allalix.haofenshu.util.Logger;
import com.allalix.haofenshu.util.UserPreferences;
import com.allalix.haofenshu.view.CustomDialog;

import java.util.ArrayList;
import java.util.List;

public class SingleSubjectReportFragment2 extends BaseFragment implements
        View.OnClickListener {
    /**
     * Argument keys written by newInstance and read back in onCreate.
     */
    private static final String SUBJECT_KEY = "subject";
    private static final String EXAM_KEY = "exam";
    /**
     * Its paper id keys the question report request and picks out which point on the trend chart
     * is highlighted.
     */
    AnalysisSubject mSubject;
    /**
     * Cached so that onCreateView inflates and binds views only when this is still null.
     */
    private View mRootView;
    Activity mActivity;
    /**
     * 分数数据
     */
    ScoreData mScoreData;
    private LineChart mLineChart;
    private HorizontalBarChart mBarChart;
    private ImageView mAvatarImage;
    private TextView mEasyQuestionText;
    private TextView mMediumQuestionText;
    private TextView mHardQuestionText;
    /**
     * Read by the right-arrow handler and by updateArrowState to find the last index the line
     * chart can scroll to.
     */
    List<ScoreData> mScoreList;
    private ImageView mProgressMedalImage;
    private ImageView mRankMedalImage;
    private View mChangeLeftButton;
    private View mChangeRightButton;
    private ViewGroup mQuestionTypeContainer;
    private LayoutInflater mLayoutInflater;
    private ScrollView mScrollView;
    private ExamInfo mExamInfo;
    /**
     * Number of exams the line chart shows at once; also the left arrow's step and the base of the
     * right arrow's step.
     */
    private static final int VISIBLE_COUNT = 4;


    /**
     * Returns 0, 1 or 2 for whichever argument is largest, and a tie goes to the lower index.
     * Example: (5, 5, 3) gives 0 and (2, 5, 5) gives 1. showQuestionStats passes (easy, medium,
     * hard) lost points, so the result is the difficulty where the most points were lost.
     */
    private int maxIndexOf(float val1, float val2, float val3) {
        if (val1 >= val2) {
            return val1 >= val3 ? 0 : 2;
        } else if (val2 >= val3) {
            return 1;
        } else {
            return 2;
        }
    }


    /**
     * @param examInfo 考试的信息
     * @param subject  科目信息
     * @return 返回一个Fragment实例
     */
    public static SingleSubjectReportFragment2 newInstance(
            ExamInfo examInfo, AnalysisSubject subject) {
        // Both values go into the arguments Bundle, which the framework keeps when it recreates
        // the fragment; onCreate reads them from there.
        SingleSubjectReportFragment2 fragment = new SingleSubjectReportFragment2();
        Bundle arguments = new Bundle();
        arguments.putSerializable(SUBJECT_KEY, subject);
        arguments.putSerializable(EXAM_KEY, examInfo);
        fragment.setArguments(arguments);
        return fragment;
    }

    /**
     * 显示分数
     *
     * @param data
     */
    void showScoreData(ScoreData data) {
        // Title is the exam name, then the subject, then the fixed "成绩分析" suffix. Averages and
        // highest scores get "分" and beat rates get "%" after formatFloat.
        TextView textView = (TextView) mRootView.findViewById(R.id.tv_exam_name);
        textView.setText(data.getName() + mSubject.getSubject() + "成绩分析");
        ((TextView) mRootView.findViewById(R.id.tv_mine_score))
                .setText(CommonUtils.formatFloat(data.getRealScore()));

        ((TextView) mRootView.findViewById(R.id.tv_class_score_avg))
                .setText(CommonUtils.formatFloat(data.getClassAvg()) + "分");
        ((TextView) mRootView.findViewById(R.id.tv_class_highest_score))
                .setText(CommonUtils.formatFloat(data.getClassMaxScore()) + "分");
        ((TextView) mRootView.findViewById(R.id.tv_beat_class_student))
                .setText(CommonUtils.formatFloat(data.getBeatClassRate()) + "%");

        ((TextView) mRootView.findViewById(R.id.tv_grade_score_avg))
                .setText(CommonUtils.formatFloat(data.getGradeAvg()) + "分");
        ((TextView) mRootView.findViewById(R.id.tv_grade_highest_score))
                .setText(CommonUtils.formatFloat(data.getGradeMaxScore()) + "分");
        ((TextView) mRootView.findViewById(R.id.tv_beat_grade_student))
                .setText(CommonUtils.formatFloat(data.getBeatGradeRate()) + "%");
        // Medals and the score comment come from the same ScoreData, so the whole summary block is
        // always refreshed from a single record.
        updateProgressMedal(data.getProgressMedal());
        updateRankMedal(data.getScoreMedal());
        showScoreComment(data);
    }

    /**
     * 显示对比柱状图的数据
     *
     * @param gradeEntrys
     * @param mineEntrys
     * @param xValues
     */
    private void setBarChartData(
            ArrayList<BarEntry> gradeEntrys,
            ArrayList<BarEntry> mineEntrys, ArrayList<String> xValues) {

        // The bar chart is set up lazily on the first data set; later calls reuse it.
        if (mBarChart == null) {
            initBarChart();
        }

        //根据试卷大小 修改统计图大小
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mBarChart.getLayoutParams();
        // 40dp base plus 40dp per question row, converted to pixels. Example: 10 questions gives
        // 440dp. The chart grows with the paper, so the enclosing scroll view handles the
        // overflow.
        int newHeight = 40 + xValues.size() * 40;
        layoutParams.height = CommonUtils.dipToPx(mActivity, newHeight);
        mBarChart.setLayoutParams(layoutParams);
        // Grade-wide score rate per question, labelled "年级得分率"; values are shown with
        // PercentFormatter.
        BarDataSet gradeSet = new BarDataSet(gradeEntrys, "年级得分率");
        gradeSet.setDrawValues(true);
        gradeSet.setHighlightEnabled(false);
        gradeSet.setColor(getResources().getColor(R.color.p01));
        gradeSet.setValueTextColor(getResources().getColor(R.color.r12));
        gradeSet.setValueTextSize(9f);// 值的字体大小
        gradeSet.setValueFormatter(new PercentFormatter());
        // Bar space and group space are percentages of the slot each index gets, which keeps the
        // two bars in a group apart.
        gradeSet.setBarSpacePercent(33.3f);

        BarDataSet classSet = new BarDataSet(mineEntrys, "我的得分率");
        classSet.setDrawValues(true);
        classSet.setHighlightEnabled(false);
        classSet.setColor(getResources().getColor(R.color.y04));
        classSet.setValueTextColor(getResources().getColor(R.color.r12));
        classSet.setValueTextSize(9f);// 值的字体大小
        classSet.setValueFormatter(new PercentFormatter());
        classSet.setBarSpacePercent(33.3f);
        ArrayList<BarDataSet> dataSets = new ArrayList<>();
        // The student's set is added before the grade set, so within each question group the
        // student's bar is the first of the pair.
        dataSets.add(classSet);
        dataSets.add(gradeSet);

        // xValues gives one label per x index; both sets use the same index i for a question, so
        // their bars line up under that label.
        BarData data = new BarData(xValues, dataSets);
        data.setValueTextSize(10f);
        data.setGroupSpace(66.7f);
        mBarChart.setData(data);
        mBarChart.invalidate();
    }

    /**
     * Index of the difficulty where the most points were lost: 0 easy, 1 medium, 2 hard. It is
     * written by showQuestionStats, read by showQuestionComment, and stays 0 until the first
     * write.
     */
    private int difficultyLevel;

    /**
     * 显示难易得分的评语
     *
     * @param quesList
     */
    void showQuestionComment(List<QuestionReport.QuestionStatsEntity> quesList) {
        // An empty or null list returns early and leaves the previous comment text in place.
        if (quesList == null || quesList.size() == 0) {
            return;
        }
        String difficultComment = "";

        // With no mScoreData the opening sentence is skipped and the comment holds only the
        // question lists and the closing line. Bands: beat-grade rate of 85 or more, 25 up to 85
        // (worded by difficultyLevel), below 25.
        if (mScoreData != null) {
            if (mScoreData.getBeatGradeRate() >= 85) {
                difficultComment += getString(R.string.single_subject_report_3_1);
            } else if (mScoreData.getBeatGradeRate() >= 25) {
                // No default branch is needed, because maxIndexOf only returns 0, 1 or 2.
                switch (difficultyLevel) {
                    case 0:
                        difficultComment += getString(R.string.single_subject_report_3_2);
                        break;
                    case 1:
                        difficultComment += getString(R.string.single_subject_report_3_3);
                        break;
                    case 2:
                        difficultComment += getString(R.string.single_subject_report_3_4);
                        break;
                }
            } else {
                difficultComment += getString(R.string.single_subject_report_3_5);
            }
        }
        List<String> missQuesList = new ArrayList<>();
        List<String> handyQuesList = new ArrayList<>();
        for (QuestionStatsEntity item : quesList) {
            // Missed questions are those most of the grade got right (grade rate over 75) where
            // the student scored 25 or less. Example: grade 80, mine 20 gives a miss.
            if (item.getGradeScoreRate() > 75 && item.getMineScoreRate() <= 25) {
                missQuesList.add(item.getName());
            }
            // Strong questions are those the grade found hard (under 45) where the student scored
            // 75 or more. No question can land in both lists, because the grade-rate ranges do not
            // overlap.
            if (item.getGradeScoreRate() < 45 && item.getMineScoreRate() >= 75) {
                handyQuesList.add(item.getName());
            }
        }
        if (missQuesList.size() > 0) {
            // Names are joined with '、' and followed by a fixed suffix; an empty list adds
            // nothing.
            difficultComment += CommonUtils.join(missQuesList, '、') + getString(R.string.single_subject_report_3_6);
        }
        if (handyQuesList.size() > 0) {
            difficultComment += CommonUtils.join(handyQuesList, '、') + getString(R.string.single_subject_report_3_7);
        }

        // The closing sentence is always appended, even when neither list has entries.
        difficultComment += getString(R.string.single_subject_report_3_8);
        TextView difficultyCommentText = (TextView) mRootView.findViewById(R.id.single_subject_question_comment);
        difficultyCommentText.setText(difficultComment);

    }

    /**
     * 显示趋势的评语
     *
     * @param trendList
     */
    void showTrendComment(List<ScoreData> trendList,
                                  int position) {

        // position must be a valid index into trendList. Max and min start at the current exam's
        // rate, so the scan below only has to look for values beyond it.
        float maxScoreRate = trendList.get(position).getBeatGradeRate();
        float minScoreRate = trendList.get(position).getBeatGradeRate();
        String trendComment = "";
        float currentScoreRate = 0f;
        float pastExamScore = 0f;
        float latestExamScore = 0f;

        // The first exam has no earlier one to compare against, so only the intro string,
        // formatted with the subject name, is used.
        if (position == 0) {
            trendComment += String.format(getString(R.string.single_subject_report_2_1), mSubject.getSubject());
        } else if (position > 0) {

            currentScoreRate = trendList.get(position).getBeatGradeRate();
            latestExamScore = trendList.get(position - 1).getBeatGradeRate();
            // Difference in beat-grade rate from the previous exam. Example: 62 now and 50 before
            // gives +12, which falls in the 10–15 band and reads "有较大进步…". A difference of exactly
            // 0 takes the decline wording here, but it always falls in the under-5 band, which has
            // its own wording.
            float trendAccumulation = currentScoreRate - latestExamScore;
            // 进步或者退步(根据得分率判断)
            String declineOrProgress = "";
            if (trendAccumulation > 0) {
                declineOrProgress = "进步，希望你继续保持这种劲头。";
            } else {
                declineOrProgress = "退步，要汲取经验教训，不要再错不该错的题，争取下次有所进步。";
            }

            // 明显或者稍微
            String scopeOfChange = "";
            float absTrendAccumulation = Math.abs(trendAccumulation);
            // Bands on the absolute change: 15 or more, 10 up to 15, 5 up to 10, and below 5,
            // which reads as roughly level.
            if (absTrendAccumulation >= 15) {
                scopeOfChange = "有特别大" + declineOrProgress;
                trendComment += String.format(getString(R.string.single_subject_report_2_2), scopeOfChange);
            } else if (absTrendAccumulation >= 10
                    & absTrendAccumulation < 15) {
                scopeOfChange = "有较大" + declineOrProgress;
                trendComment += String.format(getString(R.string.single_subject_report_2_2), scopeOfChange);

            } else if (absTrendAccumulation >= 5
                    && absTrendAccumulation < 10) {
                scopeOfChange = "有一定" + declineOrProgress;
                trendComment += String.format(getString(R.string.single_subject_report_2_2), scopeOfChange);

            } else {
                scopeOfChange = "基本持平，希望下次考试看到你的进步。";
                trendComment += String.format(getString(R.string.single_subject_report_2_2), scopeOfChange);
            }
        }
        // From the third exam on, the scan covers the whole list, including exams after position,
        // so max and min are over every exam in trendList. If the current rate is the overall
        // maximum, 2_4 is prefixed; if it is the minimum, 2_5 is.
        if (position > 1) {
            for (ScoreData item : trendList) {
                if (item.getBeatGradeRate() > maxScoreRate) {
                    maxScoreRate = item.getBeatGradeRate();
                }
                if (item.getBeatGradeRate() < minScoreRate) {
                    minScoreRate = item.getBeatGradeRate();
                }
            }
            if (maxScoreRate == trendList.get(position).getBeatGradeRate()) {
                trendComment = getString(R.string.single_subject_report_2_4) + trendComment;
            } else if (minScoreRate == trendList.get(position).getBeatGradeRate()) {
                trendComment = getString(R.string.single_subject_report_2_5) + trendComment;
            }
            // Looks at the last two steps. Both non-negative gives 2_6, both negative gives 2_7,
            // and mixed gives 2_8. Example: 40, 50, 60 gives 2_6, and 60, 50, 55 gives 2_8. A flat
            // step counts on the rising side.
            pastExamScore = trendList.get(position - 2).getBeatGradeRate();
            if (latestExamScore - pastExamScore >= 0 && currentScoreRate - latestExamScore >= 0) {
                trendComment += getString(R.string.single_subject_report_2_6);
            } else if (latestExamScore - pastExamScore < 0 && currentScoreRate - latestExamScore < 0) {
                trendComment += getString(R.string.single_subject_report_2_7);
            } else {
                trendComment += getString(R.string.single_subject_report_2_8);
            }

        } else if (position == 1) {
            // The second exam gets only the band sentence plus 2_3; no max, min or two-step check
            // is done.
            trendComment += getString(R.string.single_subject_report_2_3);
        }
        TextView trendCommentText = (TextView) mRootView.findViewById(R.id.single_subject_trend_comment);
        trendCommentText.setText(trendComment);

    }

    /**
     * Binds views and registers this fragment as click listener. Members see the VIP badge, and
     * non-members see the become-member row, which gets a listener only in that case.
     * loadScoreData runs last, so every view is bound before any result arrives.
     */
    private void initViews() {
        mScrollView = (ScrollView) mRootView.findViewById(R.id.sv_score);
        mQuestionTypeContainer = (ViewGroup) mRootView.findViewById(R.id.ly_questiontype);
        mAvatarImage = (ImageView) mRootView.findViewById(R.id.iv_avatar);
        mProgressMedalImage = (ImageView) mRootView.findViewById(R.id.iv_progress_medal);
        mProgressMedalImage.setOnClickListener(this);
        mRankMedalImage = (ImageView) mRootView.findViewById(R.id.iv_rank_medal);
        mRankMedalImage.setOnClickListener(this);
        mEasyQuestionText = (TextView) mRootView.findViewById(R.id.tv_easy_question);
        mMediumQuestionText = (TextView) mRootView.findViewById(R.id.tv_medium_question);
        mHardQuestionText = (TextView) mRootView.findViewById(R.id.tv_hard_question);
        mChangeLeftButton = mRootView.findViewById(R.id.iv_change_left);
        mChangeLeftButton.setOnClickListener(this);
        mChangeRightButton = mRootView.findViewById(R.id.iv_change_right);
        mChangeRightButton.setOnClickListener(this);
        mRootView.findViewById(R.id.tv_into_analysis).setOnClickListener(this);
        mRootView.findViewById(R.id.tv_into_xdangan).setOnClickListener(this);
        if (UserPreferences.isMember()) {
            mRootView.findViewById(R.id.iv_vip).setVisibility(View.VISIBLE);
            mRootView.findViewById(R.id.ll_become_member).setVisibility(View.GONE);
        } else {
            mRootView.findViewById(R.id.iv_vip).setVisibility(View.GONE);
            mRootView.findViewById(R.id.ll_become_member).setVisibility(View.VISIBLE);
            mRootView.findViewById(R.id.ll_become_member).setOnClickListener(this);
        }
        // The user's stored avatar is loaded with favicon_boy as the fallback drawable.
        ImageLoader.loadTransformedImage(getContext(), UserPreferences.getUserString("avatar"), R.drawable.favicon_boy, mAvatarImage);
        TextView reporttitle = (TextView) mRootView.findViewById(R.id.tv_exam_reportname);
        // Report title is the stored student name followed by "专属报告".
        String reportName = UserPreferences.getUserString("studentName");
        String showMsg = reportName + "专属报告";
        reporttitle.setText(showMsg);

        loadScoreData();
    }

    /**
     * Opening sentence is formatted with subject, real score and beat-grade rate.
     */
    private void showScoreComment(ScoreData scoreData) {
        String scoreComment = getString(R.string.single_subject_report_1_1,
                scoreData.getSubject(), CommonUtils.formatFloat(scoreData.getRealScore()), CommonUtils.formatFloat(scoreData.getBeatGradeRate()) + "%");
        // Thresholds are 85% and 60% of getScore. Example: with 150, they are 127.5 and 90, so 130
        // adds 1_2, 80 adds 1_3, and 100 adds neither.
        double outBoundary = scoreData.getScore() * 0.85;
        double inBoundary = scoreData.getScore() * 0.6;
        if (scoreData.getRealScore() > outBoundary) {
            scoreComment += getString(R.string.single_subject_report_1_2);
        } else if (scoreData.getRealScore() < inBoundary) {
            scoreComment += getString(R.string.single_subject_report_1_3);
        }
        // Same 85/25 beat-rate bands as the question comment. Each band then adds a sentence on
        // whether the score is above or below the class average; a score equal to the average adds
        // nothing.
        if (scoreData.getBeatGradeRate() >= 85) {
            scoreComment = scoreComment + getString(R.string.single_subject_report_1_4);
            if (scoreData.getRealScore() > scoreData.getClassAvg()) {
                scoreComment += String.format(getString(R.string.single_subject_report_1_7), scoreData.getSubject());
            } else if (scoreData.getRealScore() < scoreData.getClassAvg()) {
                scoreComment += getString(R.string.single_subject_report_1_8);
            }
        } else if (scoreData.getBeatGradeRate() >= 25) {
            scoreComment += getString(R.string.single_subject_report_1_5);
            if (scoreData.getRealScore() > scoreData.getClassAvg()) {
                scoreComment += getString(R.string.single_subject_report_1_9);
            } else if (scoreData.getRealScore() < scoreData.getClassAvg()) {
                scoreComment += getString(R.string.single_subject_report_1_10);
            }
        } else {
            scoreComment += getString(R.string.single_subject_report_1_6);
            if (scoreData.getRealScore() > scoreData.getClassAvg()) {
                scoreComment += getString(R.string.single_subject_report_1_11);
            } else if (scoreData.getRealScore() < scoreData.getClassAvg()) {
                scoreComment += getString(R.string.single_subject_report_1_12);
            }
        }
        TextView scoreCommentText = (TextView) mRootView.findViewById(R.id.single_subject_score_comment);
        scoreCommentText.setText(scoreComment);


    }


    /**
     * Simple message dialog with a single positive "i_know" button and no click handler attached.
     */
    private void showDialog(String msg) {
        CustomDialog.AlertDialogBuilder builder = new CustomDialog.AlertDialogBuilder(
                mActivity);
        builder.setMessage(msg).setPositiveButton(
                R.string.i_know, null);
        CustomDialog customDialog = builder.create();
        customDialog.show();
    }


    /**
     * 显示 难中易题型的 总丢分数和得分率
     *
     * @param quesList
     */
    void showQuestionStats(
            List<QuestionStatsEntity> quesList) {
        // Null or empty returns early, so the lost-point texts, difficultyLevel and the bar chart
        // keep their previous values.
        if (quesList == null || quesList.size() == 0) {
            return;
        }
        ArrayList<BarEntry> gradeEntrys = new ArrayList<>();
        ArrayList<BarEntry> mineEntrys = new ArrayList<>();

        //横坐标
        ArrayList<String> xValues = new ArrayList<String>();
        float easyLoss = 0;
        float mediumLoss = 0;
        float hardLoss = 0;
        for (int i = 0; i < quesList.size(); i++) {
            // Walks the list from last to first, so index 0 in the chart belongs to the last
            // question; labels and both entry lists use the same i.
            QuestionStatsEntity item = quesList.get(quesList.size() - 1 - i);
            float gradeScoreRate = item.getGradeScoreRate();
            // Difficulty comes from the grade's score rate: under 45 is hard, 45 to 75 is medium,
            // over 75 is easy. Lost points are full score minus the student's score. Example: 10
            // points, 6 scored, grade rate 50 adds 4 to medium.
            if (gradeScoreRate < 45) {
                hardLoss += item.getScore() - item.getRealScore();
            } else if (gradeScoreRate >= 45 && gradeScoreRate <= 75) {
                mediumLoss += item.getScore() - item.getRealScore();
            } else {
                easyLoss += item.getScore() - item.getRealScore();
            }
            xValues.add(CommonUtils.stripPattern(item.getName()));
            gradeEntrys.add(new BarEntry(item.getGradeScoreRate(), i));
            mineEntrys.add(new BarEntry(item.getMineScoreRate(), i));
        }

        mEasyQuestionText.setText(CommonUtils.formatFloat(easyLoss));
        mMediumQuestionText.setText(CommonUtils.formatFloat(mediumLoss));
        mHardQuestionText.setText(CommonUtils.formatFloat(hardLoss));
        // Argument order easy, medium, hard is what makes 0/1/2 mean easy/medium/hard in
        // showQuestionComment.
        difficultyLevel = maxIndexOf(easyLoss, mediumLoss, hardLoss);
        setBarChartData(gradeEntrys, mineEntrys, xValues);
    }


    /**
     * startIndex is the lowest visible x index. Both arrows are enabled first, then disabled at
     * the edges. Example with 10 exams: start 5 gives 5+4 = 9 >= 9, so the right arrow is off;
     * start 4 gives 8, so it stays on.
     */
    private void updateArrowState(int startIndex) {
        mChangeRightButton.setEnabled(true);
        mChangeLeftButton.setEnabled(true);
        if (startIndex <= 0) {
            mChangeLeftButton.setEnabled(false);
        }
        if (startIndex + VISIBLE_COUNT >= mScoreList.size()-1) {
            mChangeRightButton.setEnabled(false);
        }
    }

    /**
     * 加载总分
     */
    private void loadScoreData() {
        // The continuation runs on bolts.Task.UI_THREAD_EXECUTOR, the executor passed in, so the results are
        // handled there after the callable finishes.
        bolts.Task.callInBackground(new ScoreListCallable(this)).continueWith(
                new ScoreLoadContinuation(this), bolts.Task.UI_THREAD_EXECUTOR);
    }

    /**
     * Null or empty returns before removeAllViews, so earlier rows stay. Otherwise the container
     * is rebuilt with one row per question type and a "合计" total row.
     */
    void showQuestionDetails(List<QuestionDetailsEntity> details) {
        if (details == null || details.size() == 0) {
            return;
        }
        mQuestionTypeContainer.removeAllViews();
        View childView = null;
        if (details != null && details.size() > 0) {
            float totalScore = 0f;
            float totalRealScore = 0f;
            float totalLoseScore = 0f;
            for (QuestionDetailsEntity item : details) {
                childView = mLayoutInflater.inflate(
                        R.layout.item_report_question_type, mQuestionTypeContainer, false);
                float score = item.getScore();
                float realScore = item.getRealScore();
                // Lost score is full score minus real score. Example: types of 60/45 and 40/30
                // give rows losing 15 and 10, and a total of 100 full, 75 real, 25 lost.
                float loseScore = (score - realScore);
                ((TextView) childView.findViewById(R.id.tv_question_type)).setText(item.getQuestionType());
                ((TextView) childView.findViewById(R.id.tv_total_score)).setText(CommonUtils.formatFloat(score) + "分");
                ((TextView) childView.findViewById(R.id.tv_lose_score)).setText(CommonUtils.formatFloat(loseScore) + "分");
                ((TextView) childView.findViewById(R.id.tv_real_score)).setText(CommonUtils.formatFloat(realScore) + "分");
                totalScore += score;
                mQuestionTypeContainer.addView(childView);

                totalRealScore += realScore;
                totalLoseScore += loseScore;
            }

            // Total row reuses the item layout and is added after all type rows, so it is always
            // last.
            childView = mLayoutInflater.inflate(
                    R.layout.item_report_question_type, mQuestionTypeContainer,
                    false);
            ((TextView) childView.findViewById(R.id.tv_question_type)).setText("合计");
            ((TextView) childView.findViewById(R.id.tv_total_score)).setText(CommonUtils.formatFloat(totalScore) + "分");
            ((TextView) childView.findViewById(R.id.tv_lose_score)).setText(CommonUtils.formatFloat(totalLoseScore) + "分");
            ((TextView) childView.findViewById(R.id.tv_real_score)).setText(CommonUtils.formatFloat(totalRealScore) + "分");
            mQuestionTypeContainer.addView(childView);
        }
    }

    /**
     * One point per exam, labelled with its time, with beat-grade rate as the value. The exam
     * whose paper id matches mSubject gets an r01 circle and all others get white, which marks the
     * current exam on the trend.
     */
    final void setLineChartData(List<ScoreData> trendData) {
        if (mLineChart == null) {
            initLineChart();
        }

        ArrayList<String> exams = new ArrayList<>();
        ArrayList<Entry> RateEntries = new ArrayList<>();
        ArrayList<Integer> circleColor = new ArrayList<>();
        for (int i = 0; i < trendData.size(); i++) {
            if (TextUtils.equals(trendData.get(i).getPaperId(), mSubject.getPaperId())) {
                circleColor.add(getResources().getColor(R.color.r01));
            } else {
                circleColor.add(Color.WHITE);
            }
            String name = trendData.get(i).getTime();
            exams.add(name);
            float rate = trendData.get(i).getBeatGradeRate();
            RateEntries.add(new Entry(rate, i));
        }
        LineDataSet labelSet = new LineDataSet(
                RateEntries, "DataSet 1");
        labelSet.setColor(getResources().getColor(R.color.r01));
        labelSet.setValueFormatter(new PercentFormatter());
        labelSet.setHighLightColor(getResources().getColor(
                R.color.r01));
        labelSet.setCircleColors(circleColor);
        labelSet.setDrawCircles(true);
        labelSet.setLineWidth(1.0f);
        labelSet.setDrawCircleHole(true);
        labelSet.setDrawValues(true);
        labelSet.setDrawFilled(true);
        // Fill under the line uses the line colour at alpha 0x33.
        labelSet.setFillAlpha(0x33);
        labelSet.setCircleSize(3f);
        labelSet.setCircleHoleRadius(2.0f);
        labelSet.setFillColor(getResources().getColor(
                R.color.r01));
        labelSet.setValueTextColor(getResources().getColor(
                R.color.r12));
        labelSet.setValueTextSize(9f);// 值的字体大小
        labelSet.setDrawHighlightIndicators(false);
        ArrayList<LineDataSet> dataSets = new ArrayList<>();
        dataSets.add(labelSet);

        // create a data object with the datasets
        LineData data = new LineData(
                exams, dataSets);
        mLineChart.setData(data);
        // Shows at most VISIBLE_COUNT exams and scrolls to the last ones. Example: 10 exams gives
        // a start of 5 and arrow state for 5. With 3 exams the start is -2, which disables both
        // arrows.
        mLineChart.setVisibleXRangeMaximum(VISIBLE_COUNT);
        mLineChart.moveViewToX((float) (trendData.size() - 1 - VISIBLE_COUNT));
        updateArrowState(trendData.size() - 1 - VISIBLE_COUNT);


    }

    /**
     * Runs its callable with this fragment in the background; the continuation runs on the UI
     * thread executor and can safely touch views.
     */
    final void loadTrendData() {
        bolts.Task.callInBackground(new QuestionReportCallable(this)).continueWith(
                new QuestionReportContinuation(this), bolts.Task.UI_THREAD_EXECUTOR);
    }

    final void loadQuestionReport() {
        // Requests the report for this subject's paper id; the callback gets the result on the UI
        // thread executor.
        new AnalysisApi().loadQuestionReport(mSubject.getPaperId()).continueWith(
                new QuestionReportCallback(this), bolts.Task.UI_THREAD_EXECUTOR);
    }


    /**
     * Touch, drag and scale are all off, so the chart moves only through the arrow buttons in
     * onClick. The Y axis is fixed at 0–110 whatever the data, and only the left axis is shown.
     */
    private void initLineChart() {
        mLineChart = (LineChart) mRootView.findViewById(R.id.line_chart);
        mLineChart.setDrawGridBackground(false);
        mLineChart.setBackgroundColor(Color.TRANSPARENT);
        mLineChart.setDescription("");
        mLineChart.setNoDataText("暂无数据");
        mLineChart.setTouchEnabled(false);

        // scaling and dragging
        mLineChart.setDragEnabled(false);
        mLineChart.setScaleEnabled(false);
        mLineChart.setPinchZoom(false);

        YAxis yAxis = mLineChart.getAxisLeft();
        yAxis.setAxisMaxValue(110f);
        yAxis.setAxisMinValue(0f);
        yAxis.setTextSize(9f);// 轴值的字体大小
        yAxis.setTextColor(getResources()
                .getColor(R.color.r08));// 轴值的字体大小颜色
        yAxis.setGridColor(getResources().getColor(
                R.color.c04));
        yAxis.setAxisLineColor(getResources().getColor(
                R.color.c05));
        yAxis.setLabelCount(6, false);
        yAxis.setDrawAxisLine(true);
        yAxis.setGridLineWidth(1f);
        yAxis.setAxisLineWidth(0.5f);
        yAxis.setDrawGridLines(true);

        yAxis.setValueFormatter(new PercentFormatter());
        yAxis.setStartAtZero(true);

        mLineChart.getAxisRight().setEnabled(false);

        XAxis xAxis = mLineChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);//最底部显示

        xAxis.setTextSize(9f);
        xAxis.setTextColor(getResources().getColor(
                R.color.r08));
        xAxis.setGridColor(getResources().getColor(
                R.color.c04));
        //X轴绘制线的颜色
        xAxis.setAxisLineColor(getResources().getColor(
                R.color.c05));
        xAxis.setGridLineWidth(1f);
        xAxis.setAxisLineWidth(0.5f);
        xAxis.setDrawAxisLine(true);
        xAxis.setDrawGridLines(true);
        // 0 skips no labels, so every exam's time label is drawn.
        xAxis.setLabelsToSkip(0);
        xAxis.setValueFormatter(new ScoreFormatter());

        mLineChart.getLegend().setEnabled(false);

        // The Y animation is started here, at setup, not when data is set.
        mLineChart.animateY(1500, Easing.EasingOption.EaseInCubic);
    }

    /**
     * Like the line chart, drag and scale are off and the value axes are fixed at 0–110 with
     * percent labels. The large max visible count keeps value labels drawn even on long papers.
     */
    private void initBarChart() {
        mBarChart = (HorizontalBarChart) mRootView.findViewById(R.id.bar_chart);
        mBarChart.setDrawBarShadow(false);
        mBarChart.setDrawValueAboveBar(true);
        mBarChart.setNoDataText("暂无数据");
        mBarChart.setDescription("");
        mBarChart.setMaxVisibleValueCount(1000);
        mBarChart.setPinchZoom(false);
        mBarChart.setDrawGridBackground(false);
        mBarChart.setDragEnabled(false);
        mBarChart.setScaleEnabled(false);

        XAxis xAxis = mBarChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawAxisLine(true);
        xAxis.setDrawGridLines(true);
        xAxis.setGridColor(getResources().getColor(
                R.color.c04));
        xAxis.setAxisLineColor(getResources().getColor(
                R.color.c05));
        xAxis.setGridLineWidth(1f);
        xAxis.setAxisLineWidth(0.5f);
        xAxis.setTextSize(9f);
        xAxis.setYOffset(2f);
        xAxis.setTextColor(getResources().getColor(
                R.color.r08));

        YAxis leftAxis = mBarChart.getAxisLeft();
        leftAxis.setAxisMaxValue(110f);
        leftAxis.setAxisMinValue(0f);
        leftAxis.setDrawAxisLine(false);
        leftAxis.setDrawGridLines(false);
        leftAxis.setLabelCount(6, false);
        leftAxis.setTextSize(9f);
        leftAxis.setTextColor(getResources().getColor(
                R.color.r08));
        leftAxis.setValueFormatter(new PercentFormatter());

        YAxis rightAxis = mBarChart.getAxisRight();
        rightAxis.setDrawAxisLine(true);
        rightAxis.setDrawGridLines(true);
        rightAxis.setTextSize(9f);
        rightAxis.setGridColor(getResources().getColor(
                R.color.c04));
        rightAxis.setAxisLineColor(getResources().getColor(
                R.color.c05));
        rightAxis.setGridLineWidth(1f);
        rightAxis.setAxisLineWidth(0.5f);
        rightAxis.setTextColor(getResources().getColor(
                R.color.r08));
        rightAxis.setLabelCount(6, false);
        rightAxis.setValueFormatter(new PercentFormatter());

        // Animation starts at setup time, like the line chart's.
        mBarChart.animateY(2500);
        mBarChart.getLegend().setEnabled(false);
    }


    /**
     * Null until onCreateView has run initViews.
     */
    public ScrollView getScrollView() {
        return mScrollView;
    }


    /**
     * Unknown medal values hide the image with INVISIBLE, which keeps its layout space.
     */
    public void updateProgressMedal(int medal) {
        if (medal == ProgressMedal.TONG.getValue()) {
            mProgressMedalImage.setVisibility(View.VISIBLE);
            mProgressMedalImage.setImageResource(R.drawable.copper_icon);
        } else if (medal == ProgressMedal.YIN.getValue()) {
            mProgressMedalImage.setVisibility(View.VISIBLE);
            mProgressMedalImage.setImageResource(R.drawable.silver_icon);
        } else if (medal == ProgressMedal.JIN.getValue()) {
            mProgressMedalImage.setVisibility(View.VISIBLE);
            mProgressMedalImage.setImageResource(R.drawable.gold_icon);
        } else {
            mProgressMedalImage.setVisibility(View.INVISIBLE);
        }
    }

    public void updateRankMedal(int medal) {
        // NONE and any unmatched value both hide the image.
        if (medal == ScoreMedal.NONE.getValue()) {
            mRankMedalImage.setVisibility(View.INVISIBLE);
        } else if (medal == ScoreMedal.SHEN.getValue()) {
            mRankMedalImage.setVisibility(View.VISIBLE);
            mRankMedalImage.setImageResource(R.drawable.shen_icon);
        } else if (medal == ScoreMedal.BA.getValue()) {
            mRankMedalImage.setVisibility(View.VISIBLE);
            mRankMedalImage.setImageResource(R.drawable.ba_icon);
        } else if (medal == ScoreMedal.YOU.getValue()) {
            mRankMedalImage.setVisibility(View.VISIBLE);
            mRankMedalImage.setImageResource(R.drawable.you_icon);
        } else if (medal == ScoreMedal.LIANG.getValue()) {
            mRankMedalImage.setVisibility(View.VISIBLE);
            mRankMedalImage.setImageResource(R.drawable.liang_icon);
        } else {
            mRankMedalImage.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        // Each branch logs an analytics event before acting where one is shown.
        switch (v.getId()) {
            case R.id.tv_into_analysis:
                com.umeng.analytics.MobclickAgent.onEvent(mActivity, "click_analysis_report_single_aquestion");
                Intent intent = new Intent(mActivity, AnalysisListActivity.class);
                intent.putExtra("extra_subject_name", mSubject.getSubject());
                // Analysis list gets a new AnalysisExam carrying only the exam id, time and type
                // copied from mExamInfo, plus the subject name.
                AnalysisExam examInfo = new AnalysisExam();
                examInfo.setExamId(mExamInfo.getExamId());
                examInfo.setTime(mExamInfo.getTime());
                examInfo.setType(mExamInfo.getType());
                intent.putExtra("extra_exam_info", examInfo);
                startActivity(intent);
                break;
            case R.id.tv_into_xdangan:
                com.umeng.analytics.MobclickAgent.onEvent(mActivity, "click_analysis_report_xarchives");
                Intent xdanganIntent = new Intent(mActivity, XOtherClassIndexActivity.class);
                xdanganIntent.putExtra("extra_score", mExamInfo);
                startActivity(xdanganIntent);
                break;
            case R.id.ll_become_member:
                com.umeng.analytics.MobclickAgent.onEvent(mActivity, "click_analysis_report_ad_pay");
                // Recharge opens only when charging is allowed; otherwise a dialog shows the fixed
                // message instead.
                if (UserPreferences.isShowCharge()) {
                    Intent rechargeIntent = new Intent(mActivity, RechargeActivity.class);
                    rechargeIntent.putExtra("extra_page", 0);
                    startActivity(rechargeIntent);
                } else {
                    showDialog("应校方要求，不对本学校开放任何增值服务");
                }
                break;
            case R.id.iv_progress_medal:
                CommonUtils.showProgressMedalDialog(getActivity());
                break;
            case R.id.iv_rank_medal:
                CommonUtils.showScoreMedalDialog(getActivity());
                break;
            case R.id.iv_change_left:
                // Arrows do nothing until setLineChartData has created the chart.
                if (mLineChart == null) {
                    break;
                }
                int lowestIndex = mLineChart.getLowestVisibleXIndex();
                Logger.debug("--lowestIndex--" + lowestIndex);
                // Steps back a full page, or to 0 when less than a page remains. Example: lowest 6
                // gives 2, lowest 3 gives 0, and lowest 0 does nothing.
                if (lowestIndex > VISIBLE_COUNT) {
                    int toLeftIndex = lowestIndex - VISIBLE_COUNT;
                    mLineChart.moveViewToX((float) toLeftIndex);
                    updateArrowState(toLeftIndex);
                } else if (lowestIndex > 0 && lowestIndex <= VISIBLE_COUNT) {
                    mLineChart.moveViewToX(0f);
                    updateArrowState(0);
                }
                break;
            case R.id.iv_change_right:
                if (mLineChart == null) {
                    break;
                }
                lowestIndex = mLineChart.getLowestVisibleXIndex();
                Logger.debug("--lowestIndex--" + lowestIndex);

                // Steps forward by VISIBLE_COUNT - 1, so one exam stays on screen. Example with 10
                // exams: lowest 2 moves to 5, since 5 < 9; at lowest 6, 9 is not < 9, so nothing
                // moves.
                if (lowestIndex + VISIBLE_COUNT -1 < mScoreList.size() - 1) {
                    int toRightIndex = lowestIndex + VISIBLE_COUNT -1;
                    mLineChart.moveViewToX((float) toRightIndex);
                    updateArrowState(toRightIndex);
                }
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requires the arguments set by newInstance; the two casts match the types stored there.
        mSubject = (AnalysisSubject) getArguments().getSerializable(SUBJECT_KEY);
        mExamInfo = (ExamInfo) getArguments().getSerializable(EXAM_KEY);
    }


    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        // On a later call the cached view is returned as is, keeping loaded data. The inflater is
        // kept for showQuestionDetails rows and the activity for dialogs and intents.
        if (mRootView == null) {
            mLayoutInflater = inflater;
            mRootView = inflater.inflate(
                    R.layout.fragment_subject_report, container, false);
            mActivity = getActivity();
            initViews();
        }
        return mRootView;
    }

}
