/*
 * Builds an analysis report for one exam, made of a per-subject score table, a rank comparison bar
 * chart against the previous exam, a subject radar chart, a score-band distribution chart and a
 * same-level comparison chart, each paired with generated Chinese summary text. The ExamInfo
 * arrives through newInstance and is read in onCreate; onCreateView inflates the layout and calls
 * initViews, which leads to fillExamInfo. fillExamInfo draws the parts that need only ExamInfo,
 * then starts a background score-group load whose results go to callback objects that hold this
 * fragment. The four-slot summaries array is shared state: the rank report writes slot 0, the
 * group and same-level reports write slots 1 and 2, slot 3 holds a fixed text, and renderSummaries
 * turns the non-empty slots into rows. Each chart is looked up and configured on its first update
 * and reused after that.
 */
package com.allalix.haofenshu.analysis.report;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.RadarChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.RadarData;
import com.github.mikephil.charting.data.RadarDataSet;
import com.github.mikephil.charting.highlight.Highlight;
import com.allalix.haofenshu.R;
import com.allalix.haofenshu.analysis.entity.ScoreGroupHttpRst;
import com.allalix.haofenshu.analysis.remote.AnalysisApi;
import com.allalix.haofenshu.base.BaseFragment;
import com.allalix.haofenshu.cache.ExamRankCache;
import com.allalix.haofenshu.score.entity.ExamInfo;
import com.allalix.haofenshu.score.entity.ScoreData;
import com.allalix.haofenshu.util.CommonUtils;
import com.allalix.haofenshu.util.ImageLoader;
import com.allalix.haofenshu.util.UserPreferences;
import com.allalix.haofenshu.chart.format.PercentFormatter;
import com.allalix.haofenshu.view.CustomMarkerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Fragment whose fields are package-visible where the helper callback classes constructed with
 * "this" need them (examInfo, activity and the update and request methods); everything else is
 * private view state filled by initViews.
 */
public class ExamReportFragment extends BaseFragment {
    private static final String		EXAM_KEY	= "exam";
    /**
     * Exam being reported, deserialized from the arguments in onCreate; every render and update
     * method reads it, so none of them may run before onCreate.
     */
    ExamInfo						examInfo;
    Activity						activity;
    private View					rootView;
    private ViewGroup				scoreContainer;
    private ViewGroup				summaryContainer;
    private View					radarContainer;
    private TextView				scoreSummary;
    private TextView				groupSummary;
    private TextView				rankSummary;
    private TextView				radarSummary;
    private TextView				sameLevelSummary;
    private TextView				gradeHighestScore;
    private TextView				classHighestScore;
    private TextView				yourScore;
    private TextView				totalScoreRate;
    private BarChart				rankChart;
    private RadarChart				radarChart;
    private BarChart				groupChart;
    private BarChart				sameLevelChart;
    /**
     * Summary lines in display order: 0 is the rank brief, 1 is the score-group text, 2 is the
     * same-level text and 3 is a fixed closing string; resetSummaries fills all four before any
     * report writes to them.
     */
    private String[]				summaries	= new String[4];
    /**
     * Inflater kept from onCreateView so renderScoreList and renderSummaries can inflate row
     * layouts later, including from callbacks that run after the view was created.
     */
    private LayoutInflater			inflater;

    /**
     * Only supported way to create the fragment, because onCreate reads the exam back from the
     * arguments Bundle under EXAM_KEY; a fragment built any other way has no arguments there.
     */
    public static ExamReportFragment newInstance(ExamInfo exam) {
        ExamReportFragment fragment = new ExamReportFragment();
        Bundle args = new Bundle();
        args.putSerializable(EXAM_KEY, exam);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * 拼接总结内容
     * 
     * @param groups Map<String, Float>
     * @return String
     */
    private String joinRates(Map<String, Float> groups, String splitLabel, String spliter) {
        // Produces entries of the form subject + splitLabel + value + "%" and puts the separator
        // only between entries: two entries A=7.2 and B=9.0 with label "科目提升了" and separator "，"
        // give "A科目提升了7.2%，B科目提升了9.0%", with each value formatted to one decimal place by
        // CommonUtils.
        StringBuilder builder = new StringBuilder();
        // A null or empty map gives the empty string; callers only call this when the map has
        // entries.
        if (groups != null && groups.size() > 0) {
            int i = 0;
            // Entries come out in the map's key iteration order, which for the HashMaps built in
            // updateRankReport is not the order of the subjects.
            for (String subject : groups.keySet()) {
                ++i;
                float value = groups.get(subject);
                builder.append(subject).append(splitLabel)
                        .append(CommonUtils.formatFloatWithScale(value, 1) + "%");
                // The counter i is compared with the map size to detect the last entry, so no
                // separator trails the final item.
                if (i < groups.size()) {
                    builder.append(spliter);
                }
            }
        }
        return builder.toString();
    }

    /**
     * update group report
     * 
     * @param group
     */
    void updateGroupReport(ScoreGroupHttpRst.ScoreGroup group) {
        // min and MAX are the bounds of the band holding the student's total and num is that
        // band's count; they stay 0 when no band matches.
        int min = 0;
        int MAX = 0;
        int num = 0;
        // The chart is configured only on the first call; later calls reuse it and only replace
        // its data.
        if (groupChart == null) {
            initGroupChart();
        }
        gradeHighestScore.setText("年级最高分：" + CommonUtils.formatFloat(group.getGradeMaxScore()));
        classHighestScore.setText("班级最高分：" + CommonUtils.formatFloat(group.getClassMaxScore()));

        ArrayList<String> xVals = new ArrayList<String>();
        ArrayList<BarEntry> yVals = new ArrayList<BarEntry>();
        int highLight = 0;
        // Each element of the grade list is the number of students in one 20-point band, indexed
        // from 0, so the list length decides how many bars and x labels appear.
        List<Integer> re = group.getGrade();

        for (int i = 0; i < re.size(); i++) {
            // Each x label shows the band's lower bound, so index 3 is labelled "60分".
            xVals.add(i * 20 + "分");
            // Bucket i covers scores from i*20 up to but not including i*20+20, shown as the band
            // i*20-(i*20+19); for a real score of 87 that is
            // bucket 4, so min=80, MAX=99 and the bar at index 4 is highlighted. A score above the
            // last band's upper bound leaves min, MAX, num at 0 and highLight at 0.
            if (examInfo.getRealScore() >= i * 20 && examInfo.getRealScore() < i * 20 + 20) {
                min = i * 20;
                // The upper bound is clamped to the exam's full score: with a full score of 150
                // and a real score of 145, i is 7, 7*20+19 = 159 is not below 150, so MAX becomes
                // 150 rather than 159.
                MAX = (i * 20 + 19 < examInfo.getScore() ? i * 20 + 19
                        : (int) examInfo.getScore());
                num = re.get(i);
                highLight = i;
            }
            // The bar's x index equals the band index, which keeps it aligned with xVals and with
            // the highLight index chosen above.
            yVals.add(new BarEntry(re.get(i), i));
        }
        BarDataSet set = new BarDataSet(yVals, "DataSet");
        set.setBarSpacePercent(21.7f);
        set.setDrawValues(false);
        set.setHighlightEnabled(false);
        set.setColor(getResources().getColor(R.color.y04));

        ArrayList<BarDataSet> dataSets = new ArrayList<BarDataSet>();
        dataSets.add(set);

        // One data set paired with the band labels; value labels are off, so the bars carry no
        // numbers.
        BarData data = new BarData(xVals, dataSets);
        data.setValueTextSize(10f);
        groupChart.setData(data);

        // Marks the student's band on data set 0 at x index highLight, which is the only data set
        // in this chart.
        groupChart.highlightValue(new Highlight(highLight, 0));
        // set summary
        String summary = String.format(getString(R.string.all_subject_report_20),
                CommonUtils.formatFloat(examInfo.getRealScore()), min, MAX, num - 1);
        // A positive raise amount from the server outranks the beat-rate test; only without it
        // does the text depend on whether the student beat more than half of the grade.
        if (group.getCanRaise() > 0) {
            summary += String.format(getString(R.string.all_subject_report_21), group.getCanRaise());
        }
        else if (examInfo.getBeatGradeRate() > 50) {
            summary += getString(R.string.all_subject_report_22);
        }
        else {
            summary += getString(R.string.all_subject_report_23);
        }
        groupSummary.setText(summary);

        // Builds the slot-1 summary line: the class beat rate, then a grade tier, then the band
        // text. The tiers are checked from the top, so a grade beat rate of 72 fails 95 and 85,
        // meets 70 and adds report_3_3.
        String tempStr = String.format(getString(R.string.all_subject_report_2),
                CommonUtils.formatFloat(examInfo.getBeatClassRate()) + "%");
        if (examInfo.getBeatGradeRate() >= 95) {
            tempStr += getString(R.string.all_subject_report_3_1);
        }
        else if (examInfo.getBeatGradeRate() >= 85) {
            tempStr += getString(R.string.all_subject_report_3_2);
        }
        else if (examInfo.getBeatGradeRate() >= 70) {
            tempStr += getString(R.string.all_subject_report_3_3);
        }
        else if (examInfo.getBeatGradeRate() >= 50) {
            tempStr += getString(R.string.all_subject_report_3_4);
        }
        else if (examInfo.getBeatGradeRate() >= 25) {
            tempStr += getString(R.string.all_subject_report_3_5);
        }
        else {
            tempStr += getString(R.string.all_subject_report_3_6);
        }
        // Slot 1 ends here without a raise or advice suffix; updateSameLevelReport appends that
        // suffix.
        tempStr += String.format(getString(R.string.all_subject_report_4_1), min, MAX, num - 1);
        // Writing this slot replaces any earlier value, so repeated group loads do not stack text.
        summaries[1] = tempStr;
    }

    /**
     * update same level report
     */
    final void updateSameLevelReport(ScoreGroupHttpRst.ScoreGroup group) {
        // Subjects whose score is at least 5 points below or above the same-level average, filled
        // in subject order for the summary lists.
        List<String> low = new ArrayList<String>();
        List<String> high = new ArrayList<String>();
        Map<String, Float> sames = group.getSameLevel();
        // Without same-level averages or subject details the method returns before touching the
        // chart, the same-level text or slot 2, and before appending the slot-1 suffix at the end.
        if (sames == null) {
            return;
        }
        List<ScoreData> scores = examInfo.getDetailList();
        if (scores == null || scores.size() == 0) {
            return;
        }

        if (sameLevelChart == null) {
            initSameLevelChart();
        }

        ArrayList<String> xVals = new ArrayList<String>();
        ArrayList<BarEntry> yVals0 = new ArrayList<BarEntry>();
        ArrayList<BarEntry> yVals1 = new ArrayList<BarEntry>();

        // Each subject gets a pair of bars at x index i, the same-level average first and the
        // student's score second, in the order the data sets are added below.
        for (int i = 0; i < scores.size(); i++) {
            ScoreData scoreData = scores.get(i);
            if (sames.containsKey(scoreData.getSubject())) {
                // Subjects with an average are classified by score minus average: a score of 92
                // against 86 gives a delta of 6, at least 5, so the subject counts as high; deltas
                // between -5 and 5 exclusive fall into neither list.
                float sameValue = sames.get(scoreData.getSubject());
                yVals0.add(new BarEntry(sameValue, i)); // same level score
                float delta = scoreData.getRealScore() - sameValue;
                if (delta >= 5) {
                    high.add(scoreData.getSubject());
                }
                if (delta <= -5) {
                    low.add(scoreData.getSubject());
                }
            }
            else {
                // A subject with no same-level average still gets a zero bar, so both data sets
                // keep one entry per x index, and it is never classified as high or low.
                yVals0.add(new BarEntry(0f, i));
            }
            xVals.add(scoreData.getSubject());
            yVals1.add(new BarEntry(scoreData.getRealScore(), i));
        }

        BarDataSet set0 = new BarDataSet(yVals0, "同组平均分");
        set0.setColor(getResources().getColor(R.color.p01));
        set0.setBarSpacePercent(33.3f);

        BarDataSet set1 = new BarDataSet(yVals1, "本次分数");
        set1.setColor(getResources().getColor(R.color.y04));
        set1.setBarSpacePercent(33.3f);

        ArrayList<BarDataSet> dataSets = new ArrayList<BarDataSet>();
        dataSets.add(set0);
        dataSets.add(set1);

        BarData data = new BarData(xVals, dataSets);
        // Group spacing and hidden values match the rank chart, so the two two-set charts look
        // alike.
        data.setGroupSpace(100f);
        data.setDrawValues(false);
        sameLevelChart.setData(data);
        sameLevelChart.invalidate();

        // Slot 2 is cleared first because the branches below only append to it or wrap it.
        summaries[2] = "";
        String summary = "";
        // Three tiers by grade beat rate: 85 and up, 25 up to 85, and below 25. Each opens with
        // its own lead text, then either a "no clear gap" sentence or the high and low subject
        // lists.
        if (examInfo.getBeatGradeRate() >= 85) {
            summary += getString(R.string.all_subject_report_50);
            // When no subject differs by 5 or more, slot 2 gets the tier's fixed sentence and is
            // not wrapped by a format string.
            if (low.size() == 0 && high.size() == 0) {
                summary += getString(R.string.all_subject_report_53);
                summaries[2] += getString(R.string.all_subject_report_5_4);

            }
            else {
                if (high.size() > 0) {
                    summary += String.format(getString(R.string.all_subject_report_51),
                            CommonUtils.join(high, '、'));
                    summaries[2] += String.format(getString(R.string.all_subject_report_5_2),
                            CommonUtils.join(high, '、'));
                }
                if (low.size() > 0) {
                    summary += String.format(getString(R.string.all_subject_report_52),
                            CommonUtils.join(low, '、'));
                    summaries[2] += String.format(getString(R.string.all_subject_report_5_3),
                            CommonUtils.join(low, '、'));
                }

                // The high and low fragments gathered above are wrapped into the tier's outer
                // sentence, which takes them as one argument.
                summaries[2] = String.format(getString(R.string.all_subject_report_5_1),
                        summaries[2]);
            }

        }
        else if (examInfo.getBeatGradeRate() >= 25) {
            summary += getString(R.string.all_subject_report_54);
            if (low.size() == 0 && high.size() == 0) {
                summary += getString(R.string.all_subject_report_57);
                summaries[2] += getString(R.string.all_subject_report_5_8);

            }
            else {
                if (high.size() > 0) {
                    summary += String.format(getString(R.string.all_subject_report_55),
                            CommonUtils.join(high, '、'));
                    summaries[2] += String.format(getString(R.string.all_subject_report_5_6),
                            CommonUtils.join(high, '、'));
                }
                if (low.size() > 0) {
                    summary += String.format(getString(R.string.all_subject_report_56),
                            CommonUtils.join(low, '、'));
                    summaries[2] += String.format(getString(R.string.all_subject_report_5_7),
                            CommonUtils.join(low, '、'));
                }

                summaries[2] = String.format(getString(R.string.all_subject_report_5_5),
                        summaries[2]);

            }
        }
        else {
            summary += getString(R.string.all_subject_report_58);
            if (low.size() == 0 && high.size() == 0) {
                summary += getString(R.string.all_subject_report_5b);
                summaries[2] += getString(R.string.all_subject_report_5_12);
            }
            else {
                if (high.size() > 0) {
                    summary += String.format(getString(R.string.all_subject_report_59),
                            CommonUtils.join(high, '、'));
                    summaries[2] += String.format(getString(R.string.all_subject_report_5_10),
                            CommonUtils.join(high, '、'));
                }
                if (low.size() > 0) {
                    if (!TextUtils.isEmpty(summary)) {
                        summary += "\n";
                    }
                    summary += String.format(getString(R.string.all_subject_report_5a),
                            CommonUtils.join(low, '、'));
                    summaries[2] += String.format(getString(R.string.all_subject_report_5_11),
                            CommonUtils.join(low, '、'));
                }
                summaries[2] = String.format(getString(R.string.all_subject_report_5_9),
                        summaries[2]);
            }
        }
        sameLevelSummary.setText(summary);

        // Appends the advice suffix to the slot-1 text written by updateGroupReport, so this
        // method must run after it for the same result; if it runs alone, the suffix lands on the
        // empty string from resetSummaries.
        if (group.getCanRaise() > 0) {
            summaries[1] += String.format(getString(R.string.all_subject_report_4_4),
                    group.getCanRaise());
        }
        else if (examInfo.getBeatGradeRate() > 50) {
            summaries[1] += getString(R.string.all_subject_report_4_2);
        }
        else {
            summaries[1] += getString(R.string.all_subject_report_4_3);
        }

    }

    /**
     * Looks up the views kept in fields, fills the header (avatar, member badge, report name) from
     * user preferences, then hands over to fillExamInfo; it runs once per inflated root view.
     */
    private void initViews() {
        ImageView avatar = (ImageView) rootView.findViewById(R.id.iv_avatar);
        scoreContainer = (ViewGroup) rootView.findViewById(R.id.ll_score_container);
        radarContainer = rootView.findViewById(R.id.ll_radar);
        summaryContainer = (ViewGroup) rootView.findViewById(R.id.ll_exam_summary);
        scoreSummary = (TextView) rootView.findViewById(R.id.tv_score_summary);
        groupSummary = (TextView) rootView.findViewById(R.id.tv_group_summary);
        rankSummary = (TextView) rootView.findViewById(R.id.tv_rank_summary);
        radarSummary = (TextView) rootView.findViewById(R.id.tv_radar_summary);
        sameLevelSummary = (TextView) rootView.findViewById(R.id.tv_samelevel_summary);
        gradeHighestScore = (TextView) rootView.findViewById(R.id.tv_grade_highest_score);
        classHighestScore = (TextView) rootView.findViewById(R.id.tv_class_highest_score);
        yourScore = (TextView) rootView.findViewById(R.id.tv_your_score);
        totalScoreRate = (TextView) rootView.findViewById(R.id.tv_total_score_rate);

        // The member badge is shown or removed from layout by the stored membership flag.
        rootView.findViewById(R.id.iv_vip).setVisibility(
                UserPreferences.isMember() ? View.VISIBLE : View.GONE);
        // Loads the user's avatar into the header image, with R.drawable.favicon_boy passed as the
        // fallback resource.
        ImageLoader.loadTransformedImage(getContext(),
                UserPreferences.getUserString("avatar"), R.drawable.favicon_boy,
                avatar);

        TextView reportName = (TextView) rootView.findViewById(R.id.tv_exam_reportname);
        reportName.setText(UserPreferences.getUserString("studentName") + "专属报告");
        fillExamInfo();
    }

    /**
     * Order matters: resetSummaries must come before updateRankReport, which writes slot 0, and
     * loadData comes last so the asynchronous group results fill slots 1 and 2 after the
     * synchronous parts are drawn.
     */
    private void fillExamInfo() {
        TextView title = (TextView) rootView.findViewById(R.id.tv_exam_name);
        title.setText(examInfo.getName() + "成绩分析");
        yourScore.setText("你的成绩：" + CommonUtils.formatFloat(examInfo.getRealScore()));
        resetSummaries();

        renderScoreList();
        updateRankReport();
        renderRadarChart();

        // load score group reports
        loadData();
    }

    /**
     * Slots 0 to 2 start empty so renderSummaries skips any report that has not produced text yet;
     * slot 3 always holds the closing string.
     */
    private void resetSummaries() {
        summaries[0] = "";
        summaries[1] = "";
        summaries[2] = "";
        summaries[3] = getString(R.string.all_subject_report_00);
    }

    private void loadData() {
        // The score-group fetch runs off the calling thread; the load callback continues on
        // bolts.Task.UI_THREAD_EXECUTOR and errors fall through to the last continuation.
        bolts.Task.callInBackground(new ScoreGroupCallable(this)).continueWith(new ScoreGroupLoadCallback(this),
                bolts.Task.UI_THREAD_EXECUTOR).continueWith(new PrintErrorContinuation(this));
    }

    /**
     * Sets up the score-band chart: touch and tap highlighting are off, so the marker view only
     * shows the programmatic highlight from updateGroupReport. The left axis starts at 0 with no
     * top padding and labels through ScoreAxisValueFormatter.
     */
    private void initGroupChart() {
        groupChart = (BarChart) rootView.findViewById(R.id.chart_group);

        groupChart.setDrawBarShadow(false);
        groupChart.setDrawValueAboveBar(true);

        groupChart.setDescription("");
        groupChart.setNoDataText("暂无数据");

        CustomMarkerView mv = new CustomMarkerView(getContext(), R.layout.custom_marker_view);
        groupChart.setMarkerView(mv);

        // Value labels are drawn only while the chart shows no more than 60 entries.
        groupChart.setMaxVisibleValueCount(60);
        groupChart.setHighlightPerTapEnabled(false);
        groupChart.setTouchEnabled(false);

        // scaling can now only be done on x- and y-axis separately
        groupChart.setPinchZoom(false);

        groupChart.setDrawGridBackground(false);

        XAxis xl = groupChart.getXAxis();
        xl.setPosition(XAxis.XAxisPosition.BOTTOM);
        xl.setTextSize(9f);
        xl.setTextColor(getResources().getColor(R.color.r08));
        xl.setGridColor(getResources().getColor(R.color.c04));
        xl.setAxisLineColor(getResources().getColor(R.color.c05));
        xl.setGridLineWidth(1f);
        xl.setAxisLineWidth(0.5F);
        xl.setDrawAxisLine(true);
        xl.setDrawGridLines(true);

        YAxis leftAxis = groupChart.getAxisLeft();
        leftAxis.setTextSize(9f);
        leftAxis.setTextColor(getResources().getColor(R.color.r08));
        leftAxis.setGridColor(getResources().getColor(R.color.c04));
        leftAxis.setAxisLineColor(getResources().getColor(R.color.c05));
        leftAxis.setLabelCount(6, false);
        leftAxis.setDrawAxisLine(true);
        leftAxis.setGridLineWidth(1f);
        leftAxis.setAxisLineWidth(0.5F);
        leftAxis.setDrawGridLines(true);
        leftAxis.setSpaceTop(0f);
        leftAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
        leftAxis.setAxisMinValue(0f);
        leftAxis.setValueFormatter(new ScoreAxisValueFormatter(this));

        groupChart.getAxisRight().setEnabled(false);
        groupChart.getLegend().setEnabled(false);
    }

    /**
     * Starts the score-group request for this exam's id through AnalysisApi; the result is handled
     * by ScoreGroupRstCallback on the UI thread, so it may touch views.
     */
    final void requestGroupData() {
        new AnalysisApi().loadScoreGroup(examInfo.getExamId()).continueWith(new ScoreGroupRstCallback(this),
                bolts.Task.UI_THREAD_EXECUTOR);
    }

    /**
     * Sets up the rank comparison chart with a left axis from 0 to 100 labelled as percentages,
     * since its bars are beat rates; the last max value set is the one that applies.
     */
    private void initRankChart() {
        rankChart = (BarChart) rootView.findViewById(R.id.chart_rank);
        rankChart.setDescription("");
        // scaling can now only be done on x- and y-axis separately
        rankChart.setPinchZoom(false);
        rankChart.setNoDataText("暂无数据");
        rankChart.setDrawBarShadow(false);
        rankChart.setTouchEnabled(false);
        rankChart.setDrawGridBackground(false);
        rankChart.setDragEnabled(false);

        XAxis xAxis = rankChart.getXAxis();
        // Skips no x labels, so every subject name shows under its bar pair.
        xAxis.setLabelsToSkip(0);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setTextSize(9f);
        xAxis.setTextColor(getResources().getColor(R.color.r08));
        xAxis.setGridColor(getResources().getColor(R.color.c04));
        xAxis.setAxisLineColor(getResources().getColor(R.color.c05));
        xAxis.setGridLineWidth(1f);
        xAxis.setAxisLineWidth(0.5F);
        xAxis.setDrawAxisLine(true);
        xAxis.setDrawGridLines(true);

        YAxis left = rankChart.getAxisLeft();
        left.setDrawGridLines(true);
        left.setAxisMaxValue(110f);
        left.setTextSize(9f);
        left.setTextColor(getResources().getColor(R.color.r08));
        left.setGridColor(getResources().getColor(R.color.c04));
        left.setAxisLineColor(getResources().getColor(R.color.c05));
        left.setGridLineWidth(1f);
        left.setAxisLineWidth(0.5F);
        left.setDrawAxisLine(true);
        left.setDrawGridLines(true);
        left.setLabelCount(6, false);
        left.setValueFormatter(new PercentFormatter());
        left.setAxisMinValue(0f);
        left.setAxisMaxValue(100f);
        left.setSpaceTop(0f);
        rankChart.getAxisRight().setEnabled(false);

        rankChart.getLegend().setEnabled(false);
    }

    /**
     * Compares this exam's grade beat rates with the previous exam from ExamRankCache: the total
     * first, then each subject, in a two-set bar chart, a rank summary text and the slot-0 brief.
     */
    private void updateRankReport() {
        Map<String, Float> improves = new HashMap<String, Float>();
        Map<String, Float> drops = new HashMap<String, Float>();

        List<ScoreData> scores = examInfo.getDetailList();
        // With no subject details the method returns before the chart, the rank text and slot 0,
        // so slot 0 keeps its empty value and is not shown.
        if (scores == null || scores.size() == 0) {
            return;
        }

        if (rankChart == null) {
            initRankChart();
        }

        String summary = "";
        String brief = "";
        ExamRankCache rankCache = ExamRankCache.getInstance();
        // The previous exam is looked up by this exam's time; null means no earlier exam, handled
        // in the else branch below.
        ExamInfo preInfo = rankCache.getPreviousExamInfo(examInfo.getTime());

        ArrayList<String> xVals = new ArrayList<String>();
        ArrayList<BarEntry> yVals0 = new ArrayList<BarEntry>();
        ArrayList<BarEntry> yVals1 = new ArrayList<BarEntry>();

        // x index 0 is the total; subjects follow at i + 1 in the loop below.
        xVals.add("总分");
        yVals1.add(new BarEntry(examInfo.getBeatGradeRate(), 0));
        if (preInfo != null) {
            yVals0.add(new BarEntry(preInfo.getBeatGradeRate(), 0));
            // The total's beat-rate change picks the text: below -5 is a drop, -5 to 5 inclusive
            // is steady, and above 5 is a rise. A change from 70 to 78 gives a delta of 8, which
            // falls in the 5 to 10 band and picks the first praise phrase.
            float delta = examInfo.getBeatGradeRate() - preInfo.getBeatGradeRate();
            if (delta < -5) {
                summary += String.format(getString(R.string.all_subject_report_33),
                        CommonUtils.formatFloatWithScale(Math.abs(delta), 1) + "%");
                brief += getString(R.string.all_subject_report_1_3);
            }
            else if (delta >= -5 && delta <= 5) {
                summary += String.format(getString(R.string.all_subject_report_32));
                brief += getString(R.string.all_subject_report_1_2);
            }
            else {
                brief += getString(R.string.all_subject_report_1_1);
                if (delta > 5 && delta <= 10) {
                    summary += String.format(getString(R.string.all_subject_report_31),
                            CommonUtils.formatFloatWithScale(delta, 1) + "%", "进步可喜喔！");
                }
                else if (delta > 10 && delta <= 15) {
                    summary += String.format(getString(R.string.all_subject_report_31),
                            CommonUtils.formatFloatWithScale(delta, 1) + "%", "真是进步神速！");
                }
                else {
                    summary += String.format(getString(R.string.all_subject_report_31),
                            CommonUtils.formatFloatWithScale(delta, 1) + "%", "简直是超音速！");
                }
            }

        }
        else {
            // Without a previous exam the previous-rank bar is drawn at 0 and a first-exam text is
            // used.
            yVals0.add(new BarEntry(0f, 0));
            summary += getString(R.string.all_subject_report_30);
            brief += getString(R.string.all_subject_report_1_4);
        }

        for (int i = 0; i < scores.size(); i++) {
            ScoreData scoreData = scores.get(i);
            xVals.add(scoreData.getSubject());
            // preValue stays 0 when there is no previous exam or the subject is missing from it,
            // so the bar pair keeps one entry per x index.
            float preValue = 0f;
            yVals1.add(new BarEntry(scoreData.getBeatGradeRate(), i + 1));
            if (preInfo != null && preInfo.getDetailList() != null) {
                for (ScoreData preScore : preInfo.getDetailList()) {
                    // Subjects are matched by name and the first match is taken; a change of more
                    // than 5 points either way records the subject with the size of the change for
                    // the summary lists.
                    if (TextUtils.equals(scoreData.getSubject(), preScore.getSubject())) {
                        preValue = preScore.getBeatGradeRate();
                        float delta = scoreData.getBeatGradeRate() - preScore.getBeatGradeRate();
                        if (delta < -5) {
                            drops.put(scoreData.getSubject(), Math.abs(delta));
                        }
                        else if (delta > 5) {
                            improves.put(scoreData.getSubject(), delta);
                        }
                        break;
                    }
                }
            }
            yVals0.add(new BarEntry(preValue, i + 1));
        }

        BarDataSet set0 = new BarDataSet(yVals0, "前一次排名");
        set0.setColor(getResources().getColor(R.color.p01));
        set0.setBarSpacePercent(33.3f);

        BarDataSet set1 = new BarDataSet(yVals1, "本次排名");
        set1.setColor(getResources().getColor(R.color.y04));
        set1.setBarSpacePercent(33.3f);

        ArrayList<BarDataSet> dataSets = new ArrayList<BarDataSet>();
        dataSets.add(set0);
        dataSets.add(set1);

        BarData data = new BarData(xVals, dataSets);
        data.setGroupSpace(100f);
        data.setDrawValues(false);
        rankChart.setData(data);
        rankChart.invalidate();

        // Improvements and drops each go on their own new line, joined by joinRates with a label
        // and a comma.
        if (improves.size() > 0) {
            summary += "\n"
                    + String.format(getString(R.string.all_subject_report_34),
                            joinRates(improves, "科目提升了", "，"));
        }

        if (drops.size() > 0) {
            summary += "\n"
                    + String.format(getString(R.string.all_subject_report_35),
                            joinRates(drops, "科目下降了", "，"));
        }

        rankSummary.setText(summary);

        // Slot 0 is the formatted real score followed by the one-line brief chosen above.
        summaries[0] = String.format(getString(R.string.all_subject_report_0),
                CommonUtils.formatFloat(examInfo.getRealScore()))
                + brief;
    }

    /**
     * Sets up the radar chart with touch off, web line widths and alpha, a value axis fixed to
     * 0–100 and hidden, and no legend.
     */
    private void initRadarChart() {
        radarChart = (RadarChart) rootView.findViewById(R.id.chart1);
        radarChart.setDescription("");
        radarChart.setNoDataText("暂无数据");
        radarChart.setTouchEnabled(false);

        radarChart.setWebLineWidth(1f); // 主线宽度
        radarChart.setWebLineWidthInner(0.5f); // 次线宽度
        radarChart.setWebAlpha(33); // 主次线透明度

        // The entry animation is started here, when the chart is first configured, before any data
        // is set.
        radarChart.animateXY(1400, 1400, Easing.EasingOption.EaseInOutQuad, Easing.EasingOption.EaseInOutQuad);

        XAxis xAxis = radarChart.getXAxis();
        xAxis.setTextSize(9f);
        xAxis.setTextColor(getResources().getColor(R.color.r08));
        xAxis.setGridColor(getResources().getColor(R.color.c04));
        xAxis.setAxisLineColor(getResources().getColor(R.color.c05));
        xAxis.setGridLineWidth(1f);
        xAxis.setAxisLineWidth(0.5f);
        xAxis.setDrawAxisLine(true);
        xAxis.setDrawGridLines(true);

        YAxis yAxis = radarChart.getYAxis();
        yAxis.setLabelCount(6, false);
        yAxis.setAxisMaxValue(100f);
        yAxis.setAxisMinValue(0f);
        yAxis.setGridColor(getResources().getColor(R.color.c04));
        yAxis.setAxisLineWidth(0.5f);
        yAxis.setDrawAxisLine(false);
        yAxis.setDrawGridLines(true);

        yAxis.setSpaceTop(0f);
        yAxis.setEnabled(false);
        radarChart.getLegend().setEnabled(false);
    }

    /**
     * Sets up the same-level bar chart with the same styling as the rank chart, but the left axis
     * has only a minimum of 0 and scales its top to the data.
     */
    private void initSameLevelChart() {
        sameLevelChart = (BarChart) rootView.findViewById(R.id.chart_same_level);
        sameLevelChart.setDescription("");
        sameLevelChart.setNoDataText("暂无数据");
        // scaling can now only be done on x- and y-axis separately
        sameLevelChart.setPinchZoom(false);
        sameLevelChart.setDrawBarShadow(false);
        sameLevelChart.setDrawGridBackground(false);
        sameLevelChart.setDragEnabled(false);
        sameLevelChart.setTouchEnabled(false);

        XAxis xAxis = sameLevelChart.getXAxis();
        xAxis.setLabelsToSkip(0);
        xAxis.setTextSize(9f);
        xAxis.setTextColor(getResources().getColor(R.color.r08));
        xAxis.setGridColor(getResources().getColor(R.color.c04));
        xAxis.setAxisLineColor(getResources().getColor(R.color.c05));
        xAxis.setGridLineWidth(1f);
        xAxis.setAxisLineWidth(0.5F);
        xAxis.setDrawAxisLine(true);
        xAxis.setDrawGridLines(true);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);

        YAxis left = sameLevelChart.getAxisLeft();
        left.setDrawGridLines(true);
        left.setLabelCount(6, false);
        left.setTextSize(9f);
        left.setTextColor(getResources().getColor(R.color.r08));
        left.setGridColor(getResources().getColor(R.color.c04));
        left.setAxisLineColor(getResources().getColor(R.color.c05));
        left.setGridLineWidth(1f);
        left.setAxisLineWidth(0.5F);
        left.setDrawAxisLine(true);
        left.setDrawGridLines(true);

        left.setSpaceTop(0f);
        left.setAxisMinValue(0f);
        sameLevelChart.getAxisRight().setEnabled(false);

        sameLevelChart.getLegend().setEnabled(false);
    }

    /**
     * Rebuilds the summary list from scratch: existing rows are removed, then one row is inflated
     * per non-empty slot in slot order, so it can be called again after an asynchronous report
     * updates a slot.
     */
    public void renderSummaries() {
        summaryContainer.removeAllViews();
        for (int i = 0; i < 4; i++) {
            if (!TextUtils.isEmpty(summaries[i])) {
                View view = inflater.inflate(R.layout.item_exam_summary, summaryContainer, false);
                TextView textView = (TextView) view.findViewById(R.id.tv_summary_text);
                textView.setText(summaries[i]);
                summaryContainer.addView(view);
            }
        }
    }

    /**
     * Fills the score table with a total row followed by one row per subject, then writes a
     * summary that compares the total with the class average and lists strong and weak subjects.
     */
    public void renderScoreList() {

        List<String> goodSubjects = new ArrayList<String>();
        List<String> badSubjects = new ArrayList<String>();
        String summary = "";
        if (examInfo.getRealScore() >= examInfo.getClassAvg()) {
            summary += getString(R.string.all_subject_report_10);
        }
        else {
            summary += getString(R.string.all_subject_report_11);
        }

        // Existing rows are cleared so a repeated call does not duplicate the table.
        scoreContainer.removeAllViews();

        View headview = inflater.inflate(R.layout.item_exam_report_score, scoreContainer, false);

        // Each visibility setting is a stored string: empty means shown (1); otherwise it is
        // parsed as an integer, any value other than 1 replaces the figure with "已隐藏", and text
        // that is not a number makes Integer.valueOf throw.
        int showClassAvg = 1;
        if (TextUtils.isEmpty(UserPreferences.getUserString("class_avg"))) {
            showClassAvg = 1;
        }
        else {
            showClassAvg = Integer.valueOf(UserPreferences
                    .getUserString("class_avg"));
        }
        int showClassRank = 1;
        if (TextUtils.isEmpty(UserPreferences.getUserString("class_rank"))) {
            showClassRank = 1;
        }
        else {
            showClassRank = Integer.valueOf(UserPreferences
                    .getUserString("class_rank"));
        }
        int showGradeAvg = 1;
        if (TextUtils.isEmpty(UserPreferences.getUserString("grade_avg"))) {
            showGradeAvg = 1;
        }
        else {
            showGradeAvg = Integer.valueOf(UserPreferences
                    .getUserString("grade_avg"));
        }
        int showGradeRank = 1;
        if (TextUtils.isEmpty(UserPreferences.getUserString("grade_rank"))) {
            showGradeRank = 1;
        }
        else {
            showGradeRank = Integer.valueOf(UserPreferences
                    .getUserString("grade_rank"));
        }

        // The header row reuses the subject row layout, filled with exam-wide totals, averages and
        // ranks.
        TextView scoreext = (TextView) headview.findViewById(R.id.tv_score_text);
        scoreext.setText("总分");
        TextView scoreview = (TextView) headview.findViewById(R.id.tv_score);
        scoreview.setText(CommonUtils.formatFloat(examInfo.getRealScore()));

        TextView classScoreAvg = (TextView) headview.findViewById(R.id.tv_class_score_avg);
        classScoreAvg.setText("班级平均分 "
                + (showClassAvg == 1 ? CommonUtils.formatFloat(examInfo.getClassAvg()) : "已隐藏"));

        TextView classRank = (TextView) headview.findViewById(R.id.tv_class_rank);
        classRank.setText("班级排名 "
                + (showClassRank == 1 ? String.valueOf(examInfo.getClassRank()) : "已隐藏"));

        TextView gradeScoreAvg = (TextView) headview.findViewById(R.id.tv_grade_score_avg);
        gradeScoreAvg.setText("年级平均分 "
                + (showGradeAvg == 1 ? CommonUtils.formatFloat(examInfo.getGradeAvg()) : "已隐藏"));

        TextView gradeRank = (TextView) headview.findViewById(R.id.tv_grade_rank);
        gradeRank.setText("年级排名 "
                + (showGradeRank == 1 ? String.valueOf(examInfo.getGradeRank()) : "已隐藏"));
        scoreContainer.addView(headview);

        // A null detail list is treated as empty, so only the total row appears.
        for (ScoreData score : examInfo.getDetailList() != null ? examInfo.getDetailList() : new ArrayList<ScoreData>()) {
            View view = inflater.inflate(R.layout.item_exam_report_score, scoreContainer, false);

            scoreext = (TextView) view.findViewById(R.id.tv_score_text);
            scoreext.setText(score.getSubject());

            scoreview = (TextView) view.findViewById(R.id.tv_score);
            scoreview.setText(CommonUtils.formatFloat(score.getRealScore()));

            classScoreAvg = (TextView) view.findViewById(R.id.tv_class_score_avg);
            classScoreAvg.setText("班级平均分 "
                    + (showClassAvg == 1 ? CommonUtils.formatFloat(score.getClassAvg()) : "已隐藏"));

            classRank = (TextView) view.findViewById(R.id.tv_class_rank);
            classRank.setText("班级排名 "
                    + (showClassRank == 1 ? String.valueOf(score.getClassRank()) : "已隐藏"));

            gradeScoreAvg = (TextView) view.findViewById(R.id.tv_grade_score_avg);
            gradeScoreAvg.setText("年级平均分 "
                    + (showGradeAvg == 1 ? CommonUtils.formatFloat(score.getGradeAvg()) : "已隐藏"));

            gradeRank = (TextView) view.findViewById(R.id.tv_grade_rank);
            gradeRank.setText("年级排名 "
                    + (showGradeRank == 1 ? String.valueOf(score.getGradeRank()) : "已隐藏"));
            scoreContainer.addView(view);
            // A subject counts as strong above 85% of its full score and weak below 60%: with a
            // full score of 150 that is above 127.5 and below 90, and scores in between appear in
            // neither list.
            if (score.getRealScore() > score.getScore() * 0.85) {
                goodSubjects.add(score.getSubject());
            }
            if (score.getRealScore() < score.getScore() * 0.6) {
                badSubjects.add(score.getSubject());
            }
        }

        if (goodSubjects.size() > 0) {
            summary += "\n"
                    + String.format(getString(R.string.all_subject_report_12),
                            CommonUtils.join(goodSubjects, '、'));
        }
        if (badSubjects.size() > 0) {
            summary += "\n"
                    + String.format(getString(R.string.all_subject_report_13),
                            CommonUtils.join(badSubjects, '、'));

        }
        scoreSummary.setText(summary);
    }

    /**
     * Draws each subject's grade beat rate against the overall rate on the radar and writes its
     * text; with two subjects or fewer, or no details, the whole radar block is hidden and nothing
     * else is updated.
     */
    public void renderRadarChart() {
        List<ScoreData> scores = examInfo.getDetailList();

        if (scores == null || scores.size() <= 2) {
            radarContainer.setVisibility(View.GONE);
            return;
        }
        radarContainer.setVisibility(View.VISIBLE);
        // update text

        List<String> bad = new ArrayList<String>();
        List<String> good = new ArrayList<String>();
        // The total beat-rate label is set before the chart so it matches the data drawn below.
        totalScoreRate.setText("总成绩排名击败率："
                + CommonUtils.formatFloat(examInfo.getBeatGradeRate()) + "%");

        if (radarChart == null) {
            initRadarChart();
        }

        ArrayList<Entry> yVals1 = new ArrayList<Entry>();
        ArrayList<Entry> yVals2 = new ArrayList<Entry>();
        ArrayList<String> xVals = new ArrayList<String>();
        for (int i = 0; i < scores.size(); i++) {
            ScoreData score = scores.get(i);
            // The first set repeats the overall beat rate on every axis, forming a regular
            // reference shape for the per-subject set to be compared with.
            yVals1.add(new Entry(examInfo.getBeatGradeRate(), i));
            yVals2.add(new Entry(score.getBeatGradeRate(), i));
            xVals.add(score.getSubject());
            // update summary content
            if (score.getBeatGradeRate() - examInfo.getBeatGradeRate() > 5) {
                good.add(score.getSubject());
            }
            else if (score.getBeatGradeRate() - examInfo.getBeatGradeRate() < -5) {
                bad.add(score.getSubject());
            }
        }

        RadarDataSet set1 = new RadarDataSet(yVals1, "总成绩年级排名击败率");
        set1.setColor(getResources().getColor(R.color.r09));
        set1.setFillColor(getResources().getColor(R.color.r09));
        set1.setDrawFilled(true);
        set1.setLineWidth(1.5f);
        set1.setDrawHighlightIndicators(false);
        set1.setDrawValues(false);

        RadarDataSet set2 = new RadarDataSet(yVals2, "单科年级排名击败率");
        set2.setColor(getResources().getColor(R.color.r01));
        set2.setFillColor(getResources().getColor(R.color.r01));
        set2.setDrawFilled(true);
        set2.setDrawHighlightIndicators(false);
        set2.setLineWidth(1.5f);
        // Only the per-subject set shows value labels, formatted as percentages; the reference set
        // hides them.
        set2.setDrawValues(true);
        set2.setValueFormatter(new PercentFormatter());

        ArrayList<RadarDataSet> sets = new ArrayList<RadarDataSet>();
        sets.add(set1);
        sets.add(set2);

        RadarData data = new RadarData(xVals, sets);
        data.setValueTextSize(9f);

        radarChart.setData(data);
        radarChart.invalidate();

        String tmp = "";
        // With no strong or weak subject the text falls back to a tier by overall beat rate (85
        // and up, 25 up to 85, below 25); otherwise it lists the subjects, each list on its own
        // new line.
        if (bad.size() == 0 && good.size() == 0) {
            if (examInfo.getBeatGradeRate() >= 85) {
                tmp += "\n" + getString(R.string.all_subject_report_43);
            }
            else if (examInfo.getBeatGradeRate() >= 25) {
                tmp += "\n" + getString(R.string.all_subject_report_44);
            }
            else {
                tmp += "\n" + getString(R.string.all_subject_report_45);
            }
        }
        else {
            if (good.size() > 0) {
                tmp += "\n" + String.format(getString(R.string.all_subject_report_41),
                        CommonUtils.join(good, '、'));
            }
            if (bad.size() > 0) {
                tmp += "\n" + String.format(getString(R.string.all_subject_report_42),
                        CommonUtils.join(bad, '、'));
            }
        }
        radarSummary.setText(getString(R.string.all_subject_report_40) + tmp);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reads the exam written by newInstance; a fragment created without those arguments fails
        // here, since getArguments() is null.
        examInfo = (ExamInfo) getArguments().getSerializable(EXAM_KEY);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The root view is built only once and returned on later calls, so initViews and the first
        // data load do not run again when the view is recreated.
        if (rootView == null) {
            this.inflater = inflater;
            rootView = inflater.inflate(R.layout.fragment_exam_report, container, false);
            // Stores the host activity while it is attached.
            activity = getActivity();
            initViews();
        }
        return rootView;
    }

}
