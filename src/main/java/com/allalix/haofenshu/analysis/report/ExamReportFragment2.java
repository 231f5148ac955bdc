/*
 * Builds a full-subject exam report screen from an ExamInfo and a ScoreGroup passed in through the
 * fragment arguments. It fills a score table, three bar charts, a radar chart and several text
 * summaries. onCreateView inflates the layout once and calls bindViews, which calls bindContent.
 * bindContent resets the shared summaryTexts array, runs each bind method in a fixed order, then
 * turns the non-empty summaries into list items. Each chart is configured on first use, when its
 * bind method finds it null. Data for the previous exam is read from a JSON asset file, not from
 * the arguments.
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

import com.bumptech.glide.load.engine.DiskCacheStrategy;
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
import com.allalix.haofenshu.base.BaseFragment;
import com.allalix.haofenshu.json.GsonUtil;
import com.allalix.haofenshu.score.entity.ExamInfo;
import com.allalix.haofenshu.score.entity.ScoreData;
import com.allalix.haofenshu.util.CommonUtils;
import com.allalix.haofenshu.util.FileUtil;
import com.allalix.haofenshu.util.UserPreferences;
import com.allalix.haofenshu.chart.format.PercentFormatter;
import com.allalix.haofenshu.view.CustomMarkerView;
import com.allalix.haofenshu.view.glide.CircleTransformation;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ExamReportFragment2 extends BaseFragment{

    /**
     * Bundle keys used by newInstance to store the two arguments and by onCreate to read them
     * back; both sides must use the same constants.
     */
    private static final String EXAM_KEY = "exam" ;
    private static final String GROUP_KEY = "group" ;
    private ExamInfo examInfo ;

    private Activity activity;
    /**
     * Cached after the first onCreateView so the layout is inflated and bound only once per
     * fragment instance.
     */
    private View rootView;
    private ViewGroup scoreContainer ;
    private ViewGroup examSummaryContainer ;

    private TextView scoreSummary ;
    private TextView groupSummary ;
    private TextView rankSummary ;
    private TextView radarSummary ;
    private TextView sameLevelSummary ;

    private TextView gradeHighestScore ;
    private TextView classHighestScore ;
    private TextView yourScore ;
    private TextView totalScoreRate ;

    /**
     * The four chart fields stay null until the matching setup method runs, which each bind method
     * triggers on first use.
     */
    private BarChart groupChart ;
    private BarChart rankChart ;
    private RadarChart radarChart ;
    private BarChart sameLevelChart ;
    /**
     * Hidden by bindRadarReport when there are two or fewer subjects.
     */
    private View radarLayout ;

    private ScoreGroupHttpRst.ScoreGroup scoreGroup ;
    /**
     * Saved from onCreateView before bindViews runs, because bindScoreTable and showSummaryItems
     * inflate rows with it.
     */
    private LayoutInflater inflater ;
    /**
     * Four summary slots shared by the bind methods: index 0 from bindRankReport, 1 from
     * bindGroupReport (and extended by bindSameLevelReport), 2 from bindSameLevelReport, and 3 a
     * fixed resource string set in clearSummaryTexts; showSummaryItems renders them in index
     * order.
     */
    private String[] summaryTexts = new String[4] ;

    /**
     * Stores both objects as Serializable arguments so onCreate can restore them, including when
     * the fragment is recreated by the system.
     */
    public static ExamReportFragment2 newInstance(ExamInfo examInfo, ScoreGroupHttpRst.ScoreGroup scoreGroup2){
        ExamReportFragment2 fragment = new ExamReportFragment2();
        Bundle args = new Bundle() ;
        args.putSerializable(EXAM_KEY,examInfo);
        args.putSerializable(GROUP_KEY,scoreGroup2);
        fragment.setArguments(args);
        return fragment ;
    }

    /**
     * Joins each subject with prefix, its rate formatted to one decimal place by
     * CommonUtils.formatFloatWithScale, and a trailing %, putting middle only between entries. The
     * counter i is compared with the map size so no separator follows the last entry. With two
     * entries the result reads subjectA+prefix+rateA%+middle+subjectB+prefix+rateB%. A null or
     * empty map yields an empty string. Iteration follows the map's key order, which for the
     * HashMap passed in by bindRankReport is not defined.
     */
    private String buildSubjectRateText(Map<String, Float> scores1, String prefix, String middle) {
        StringBuilder sb = new StringBuilder() ;
        if(scores1!=null && scores1.size()>0){
            int i = 0 ;
            for(String subject:scores1.keySet()){
                i++ ;
                sb.append(subject)
                        .append(prefix)
                        .append(CommonUtils.formatFloatWithScale(scores1.get(subject),1)+"%");
                if (i<scores1.size()){
                    sb.append(middle) ;
                }
            }
        }
        return sb.toString();
    }

    /**
     * Fills the score-distribution bar chart, where each grade list entry is the bar height for
     * one 20-point bucket. It locates the bucket holding the student's real score, highlights it,
     * and writes groupSummary and summaryTexts[1] from that bucket's range and count.
     */
    private void bindGroupReport(ScoreGroupHttpRst.ScoreGroup scoreGroup){
        if(groupChart==null){
            setupGroupChart();
        }
        gradeHighestScore.setText("年级最高分："+CommonUtils.formatFloat(scoreGroup.getGradeMaxScore()));
        classHighestScore.setText("班级最高分："+CommonUtils.formatFloat(scoreGroup.getClassMaxScore()));
        ArrayList<String> xVals = new ArrayList<>();
        ArrayList<BarEntry> yVals = new ArrayList<>();
        List<Integer> grade = scoreGroup.getGrade();
        // These bucket details feed both the chart highlight and the two summary formats below.
        int start_score = 0 ;
        int end_score = 0 ;
        int index = 0 ;
        int num = 0 ;
        // Scores are split into 20-point buckets, one per entry of the grade list; bucket i covers
        // i*20 up to but not including i*20+20, shown as i*20–(i*20+19). For example, a real score
        // of 137 falls in bucket 6, shown as 120–139, and 19.5 in bucket 0. If no bucket matches,
        // start_score, end_score, num and index all stay 0. That happens when the score is above
        // the last bucket.
        for(int i = 0 ; i < grade.size() ; i++){
            xVals.add((i*20)+"分");
            if(examInfo.getRealScore()>=i*20 && examInfo.getRealScore()<i*20+20){
                start_score = i*20 ;
                // The upper bound is capped at getScore(). Example: getScore() 150 and real score
                // 145 give bucket 7, start 140, end min(159, 150) = 150.
                end_score = i*20+19<examInfo.getScore()?i*20+19: (int) examInfo.getScore() ;
                num = grade.get(i) ;
                index = i ;
            }
            // Bar x index i lines up with the label i*20 added just above, so bars and labels stay
            // paired.
            yVals.add(new BarEntry(grade.get(i),i));
        }
        BarDataSet set = new BarDataSet(yVals,"DataSet");
        set.setBarSpacePercent(21.7f);
        set.setDrawValues(false);
        // Tap highlighting is turned off on the data set; the only highlight is the one set from
        // code on the student's bucket.
        set.setHighlightEnabled(false);
        set.setColor(getResources().getColor(R.color.y04));

        ArrayList<BarDataSet> dataSets = new ArrayList<>();
        dataSets.add(set);
        BarData data = new BarData(xVals,dataSets);
        data.setValueTextSize(10f);
        groupChart.setData(data);
        // Highlights the bucket found above so the marker view set in setupGroupChart is drawn
        // over it.
        groupChart.highlightValue(new Highlight(index,0));

        String summary = String.format(getString(R.string.all_subject_report_20), CommonUtils.formatFloat(examInfo.getRealScore()),
                start_score, end_score, num - 1);
        // A positive getCanRaise() value is placed into its own message. Otherwise the message
        // depends on whether the grade beat rate is strictly above 50.
        if (scoreGroup.getCanRaise() > 0) {
            summary += String.format(getString(R.string.all_subject_report_21), scoreGroup.getCanRaise()) ;
        } else {
            if (examInfo.getBeatGradeRate()>50){
                summary += getString(R.string.all_subject_report_22) ;
            }else{
                summary += getString(R.string.all_subject_report_23) ;
            }
        }
        groupSummary.setText(summary);

        String analysis = String.format(getString(R.string.all_subject_report_2), CommonUtils.formatFloat(examInfo.getBeatClassRate()) + "%") ;
        // Tiers checked from the top down on the grade beat rate, so the first threshold met wins.
        // Example: 72 fails 95 and 85, meets 70, and picks the third message.
        if (examInfo.getBeatGradeRate() >= 95){
            analysis += getString(R.string.all_subject_report_3_1) ;
        }else if (examInfo.getBeatGradeRate() >= 85){
            analysis += getString(R.string.all_subject_report_3_2) ;
        }else if (examInfo.getBeatGradeRate() >= 70){
            analysis += getString(R.string.all_subject_report_3_3) ;
        }else if (examInfo.getBeatGradeRate() >= 50){
            analysis += getString(R.string.all_subject_report_3_4) ;
        }else if (examInfo.getBeatGradeRate() >= 25){
            analysis += getString(R.string.all_subject_report_3_5) ;
        }else {
            analysis += getString(R.string.all_subject_report_3_6) ;
        }
        // Repeats the bucket range and num - 1 from the group summary inside the overall analysis
        // line.
        analysis += String.format(getString(R.string.all_subject_report_4_1),start_score, end_score, num-1) ;
        summaryTexts[1] = analysis ;
    }

    /**
     * Compares each subject's real score with the same-level average from
     * scoreGroup.getSameLevel() in a two-set bar chart. It also builds sameLevelSummary and
     * summaryTexts[2], and appends a raise message to summaryTexts[1]. It returns early, leaving
     * those texts untouched, when the average map is null or the exam has no subjects. It must run
     * after bindGroupReport, because it appends to summaryTexts[1] and does not assign it.
     */
    private void bindSameLevelReport(ScoreGroupHttpRst.ScoreGroup scoreGroup) {
        List<String> best = new ArrayList<>();
        List<String> better = new ArrayList<>();
        Map<String, Float> scores1 = scoreGroup.getSameLevel();
        if (scores1 == null) return;
        List<ScoreData> detailList = examInfo.getDetailList();
        if(detailList==null || detailList.size()==0){
            return ;
        }

        if(sameLevelChart==null) {
            setupSameLevelChart();
        }

        ArrayList<String> xVals = new ArrayList<>();
        ArrayList<BarEntry> set1 = new ArrayList<>();
        ArrayList<BarEntry> set2 = new ArrayList<>();

        // A subject missing from the average map still gets a 0 bar in set1, so both sets keep one
        // entry per x index.
        for(int i = 0 ;i < detailList.size() ; i++){
            ScoreData scoreData = detailList.get(i);
            if(scores1.containsKey(scoreData.getSubject())) {
                float score = scores1.get(scoreData.getSubject());
                set1.add(new BarEntry(score, i));
                // Subjects at least 5 points above the average go to best, and at least 5 below go
                // to better. Example: real 88 against average 80 gives +8, so the subject goes in
                // best; 76 against 80 gives -4 and lands in neither list.
                if (scoreData.getRealScore() - score >= 5) {
                    best.add(scoreData.getSubject());
                }
                if (scoreData.getRealScore() - score <= -5) {
                    better.add(scoreData.getSubject());
                }
            }else{
                set1.add(new BarEntry(0.0f, i));
            }
            xVals.add(scoreData.getSubject());
            set2.add(new BarEntry(scoreData.getRealScore(),i));
        }
        // The first data set holds the averages and the second holds the real scores, so the
        // averages draw as the first bar of each subject group.
        BarDataSet dataSet1 = new BarDataSet(set1,"同组平均分");
        dataSet1.setColor(getResources().getColor(R.color.p01));
        dataSet1.setBarSpacePercent(33.3f);
        BarDataSet dataSet2 = new BarDataSet(set2,"本次分数");
        dataSet2.setColor(getResources().getColor(R.color.y04));
        dataSet2.setBarSpacePercent(33.3f);

        ArrayList<BarDataSet> dataSets = new ArrayList<>();
        dataSets.add(dataSet1);
        dataSets.add(dataSet2);
        BarData data = new BarData(xVals,dataSets);

        // A group space of 100 percent separates each subject's pair of bars.
        data.setGroupSpace(100f);
        data.setDrawValues(false);
        sameLevelChart.setData(data);
        sameLevelChart.invalidate();

        String sameRank = "" ;

        // Reset here because the branches below build it up by concatenation.
        summaryTexts[2] = "";
        // Three tiers on the grade beat rate (85 and above, 25 and above, below 25), each with its
        // own message set. In every tier, having no subject in best or better picks a fixed
        // message; otherwise the best and better parts are appended and then wrapped in the tier's
        // outer format.
        if(examInfo.getBeatGradeRate()>=85){
            sameRank += getString(R.string.all_subject_report_50) ;
            if(better.size()==0 && best.size()==0){
                sameRank += getString(R.string.all_subject_report_53);
                summaryTexts[2] += getString(R.string.all_subject_report_5_4) ;
            }else{
                if (best.size()>0){
                    // Subjects are joined with the Chinese enumeration comma, as in the other
                    // subject lists in this class.
                    sameRank += String.format(getString(R.string.all_subject_report_51),CommonUtils.join(best,'、'));
                    summaryTexts[2] += String.format(getString(R.string.all_subject_report_5_2),CommonUtils.join(best,'、'));
                }
                if (better.size()>0){
                    sameRank += String.format(getString(R.string.all_subject_report_52),CommonUtils.join(better,'、'));
                    summaryTexts[2] += String.format(getString(R.string.all_subject_report_5_3),CommonUtils.join(better,'、'));
                }
                // Wraps the collected best and better parts as the single argument of the tier's
                // outer template.
                summaryTexts[2] = String.format(getString(R.string.all_subject_report_5_1),summaryTexts[2]) ;
            }
        }else if(examInfo.getBeatGradeRate()>=25){
            sameRank += getString(R.string.all_subject_report_54);
            if(better.size()==0 && best.size()==0){
                sameRank += getString(R.string.all_subject_report_57);
                summaryTexts[2] += getString(R.string.all_subject_report_5_8) ;
            }else{
                if (best.size()>0){
                    sameRank += String.format(getString(R.string.all_subject_report_55),CommonUtils.join(best,'、'));
                    summaryTexts[2] += String.format(getString(R.string.all_subject_report_5_6),CommonUtils.join(best,'、'));
                }
                if (better.size()>0){
                    // A line break goes in front of the weaker-subject sentence only when text
                    // already precedes it.
                    if (!TextUtils.isEmpty(sameRank)) {
                        sameRank += "\n";
                    }
                    sameRank += String.format(getString(R.string.all_subject_report_56),CommonUtils.join(better,'、'));
                    summaryTexts[2] += String.format(getString(R.string.all_subject_report_5_7),CommonUtils.join(better,'、'));
                }
                summaryTexts[2] = String.format(getString(R.string.all_subject_report_5_5), summaryTexts[2]) ;
            }
        }else{
            sameRank += getString(R.string.all_subject_report_58);
            if(better.size()==0 && best.size()==0){
                sameRank += getString(R.string.all_subject_report_5b);
                summaryTexts[2] += getString(R.string.all_subject_report_5_12) ;
            }else{
                if (best.size()>0){
                    sameRank += String.format(getString(R.string.all_subject_report_59),CommonUtils.join(best,'、'));
                    summaryTexts[2] += String.format(getString(R.string.all_subject_report_5_10),CommonUtils.join(best,'、'));
                }
                if (better.size()>0){
                    if (!TextUtils.isEmpty(sameRank)) {
                        sameRank += "\n";
                    }
                    sameRank += String.format(getString(R.string.all_subject_report_5a),CommonUtils.join(better,'、'));
                    summaryTexts[2] += String.format(getString(R.string.all_subject_report_5_11),CommonUtils.join(better,'、'));
                }
                summaryTexts[2] = String.format(getString(R.string.all_subject_report_5_9), summaryTexts[2]) ;
            }
        }
        sameLevelSummary.setText(sameRank);
        // Mirrors the raise logic in bindGroupReport, adding the matching sentence to the overall
        // analysis in slot 1.
        if (scoreGroup.getCanRaise() > 0) {
            summaryTexts[1] += String.format(getString(R.string.all_subject_report_4_4) , scoreGroup.getCanRaise()) ;
        } else {
            if (examInfo.getBeatGradeRate()>50){
                summaryTexts[1] += getString(R.string.all_subject_report_4_2) ;
            }else{
                summaryTexts[1] += getString(R.string.all_subject_report_4_3) ;
            }
        }


    }

    /**
     * Looks up every view reference the bind methods use, so it must run after rootView is
     * inflated and before bindContent.
     */
    private void bindViews(){
        ImageView avatar = (ImageView) rootView.findViewById(R.id.iv_avatar);
        scoreContainer = (ViewGroup) rootView.findViewById(R.id.ll_score_container);

        radarLayout = rootView.findViewById(R.id.ll_radar);
        examSummaryContainer = (ViewGroup) rootView.findViewById(R.id.ll_exam_summary);

        scoreSummary = (TextView) rootView.findViewById(R.id.tv_score_summary);
        groupSummary = (TextView) rootView.findViewById(R.id.tv_group_summary);
        rankSummary = (TextView) rootView.findViewById(R.id.tv_rank_summary);
        radarSummary = (TextView) rootView.findViewById(R.id.tv_radar_summary);

        sameLevelSummary = (TextView) rootView.findViewById(R.id.tv_samelevel_summary);

        gradeHighestScore = (TextView) rootView.findViewById(R.id.tv_grade_highest_score);
        classHighestScore = (TextView) rootView.findViewById(R.id.tv_class_highest_score);
        yourScore = (TextView) rootView.findViewById(R.id.tv_your_score);
        totalScoreRate = (TextView) rootView.findViewById(R.id.tv_total_score_rate);

        // The membership badge is shown or removed according to UserPreferences.isMember().
        rootView.findViewById(R.id.iv_vip).setVisibility(UserPreferences.isMember()?View.VISIBLE:View.GONE);
        // Loads the app logo into the avatar, cropped to a circle, with Glide caching every form
        // of the result on disk.
        com.bumptech.glide.Glide.with( getContext())
                .load(R.drawable.haofenshu_app_logo)
                .transform(new CircleTransformation(getContext()))
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(avatar);

        TextView examReportName = (TextView) rootView.findViewById(R.id.tv_exam_reportname);
        examReportName.setText("学优宝全科样例分析报告");

        bindContent();
    }

    /**
     * Runs the report steps in a fixed order. The summary slots are cleared first, so a rebind
     * starts from empty text. bindGroupReport comes before bindSameLevelReport because the latter
     * appends to slot 1. showSummaryItems comes last so it sees every slot filled.
     */
    private void bindContent(){
        TextView examName = (TextView) rootView.findViewById(R.id.tv_exam_name);
        examName.setText("星河考试示例");
        yourScore.setText("你的成绩："+CommonUtils.formatFloat(examInfo.getRealScore()));

        // 重置summary
        clearSummaryTexts();

        bindScoreTable();
        bindRankReport();
        bindRadarReport();
        bindGroupReport(scoreGroup);
        bindSameLevelReport(scoreGroup);
        showSummaryItems() ;
    }

    /**
     * Slots 0 to 2 start empty so a bind method that returns early leaves no item behind; slot 3
     * always holds the same closing text.
     */
    private void clearSummaryTexts() {
        summaryTexts[0] = "" ;
        summaryTexts[1] = "" ;
        summaryTexts[2] = "" ;
        summaryTexts[3] = getString(R.string.all_subject_report_00) ;
    }

    /**
     * Configures the distribution chart once. Touch and tap highlighting are off, so only the
     * highlight set in bindGroupReport shows. The left axis starts at 0 and uses
     * CountAxisFormatter for its labels.
     */
    private void setupGroupChart(){
        groupChart = (BarChart) rootView.findViewById(R.id.chart_group);
        groupChart.setDrawBarShadow(false);
        groupChart.setDrawValueAboveBar(true);

        groupChart.setDescription("");
        //设置图标没有数据时的显示文字
        groupChart.setNoDataText("暂无数据");

        // The marker view is what gets drawn at the highlighted bucket.
        CustomMarkerView markerView = new CustomMarkerView(getContext(),R.layout.custom_marker_view);
        groupChart.setMarkerView(markerView);
        //设置此项属性控制图表上出现带有数值的柱形图的范围，若完成数量超过此范围，图表上不显示任何数值
        groupChart.setMaxVisibleValueCount(60);

        groupChart.setHighlightPerTapEnabled(false);
        groupChart.setTouchEnabled(false);
        groupChart.setPinchZoom(false);
        groupChart.setDrawGridBackground(false);

        XAxis xl = groupChart.getXAxis();
        xl.setPosition(XAxis.XAxisPosition.BOTTOM);
        xl.setTextSize(9f);
        xl.setTextColor(getResources().getColor(R.color.r08));

        xl.setGridColor(getResources().getColor(R.color.c04));
        xl.setAxisLineColor(getResources().getColor(R.color.c05));
        xl.setGridLineWidth(1f);
        xl.setAxisLineWidth(0.5f);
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
        leftAxis.setAxisLineWidth(0.5f);
        leftAxis.setDrawGridLines(true);
        // No headroom above the tallest bar, and the axis minimum is 0, so bar heights are
        // measured from the chart floor.
        leftAxis.setSpaceTop(0f);
        leftAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
        leftAxis.setAxisMinValue(0.0f);
        leftAxis.setValueFormatter(new CountAxisFormatter(this));

        // 不显示右边轴
        YAxis rightAxis = groupChart.getAxisRight();
        rightAxis.setEnabled(false);

        // 不显示最下的 rectangle
        com.github.mikephil.charting.components.Legend l = groupChart.getLegend();
        l.setEnabled(false);
    }

    /**
     * Configures the rank comparison chart once: touch, drag and zoom off, every x label drawn
     * (none skipped), and a left axis with percent labels.
     */
    private void setupRankChart(){
        rankChart = (BarChart) rootView.findViewById(R.id.chart_rank);

        rankChart.setDescription("");
        rankChart.setPinchZoom(false);
        rankChart.setNoDataText("暂无数据");
        rankChart.setDrawBarShadow(false);
        rankChart.setTouchEnabled(false);
        rankChart.setDrawGridBackground(false);
        rankChart.setDragEnabled(false);
        XAxis xl = rankChart.getXAxis();
        xl.setLabelsToSkip(0);
        xl.setPosition(XAxis.XAxisPosition.BOTTOM);
        xl.setTextSize(9f);
        xl.setTextColor(getResources().getColor(R.color.r08));

        xl.setGridColor(getResources().getColor(R.color.c04));
        xl.setAxisLineColor(getResources().getColor(R.color.c05));
        xl.setGridLineWidth(1f);
        xl.setAxisLineWidth(0.5f);
        xl.setDrawAxisLine(true);
        xl.setDrawGridLines(true);
        YAxis leftAxis = rankChart.getAxisLeft();
        leftAxis.setDrawGridLines(true);
        leftAxis.setAxisMaxValue(110f);
        leftAxis.setTextSize(9f);
        leftAxis.setTextColor(getResources().getColor(R.color.r08));
        leftAxis.setGridColor(getResources().getColor(R.color.c04));
        leftAxis.setAxisLineColor(getResources().getColor(R.color.c05));
        leftAxis.setGridLineWidth(1f);
        leftAxis.setAxisLineWidth(0.5f);
        leftAxis.setDrawAxisLine(true);
        leftAxis.setDrawGridLines(true);
        leftAxis.setLabelCount(6, false);
        leftAxis.setValueFormatter(new PercentFormatter());
        // The axis is pinned to 0 to 100 because the plotted values are beat rates given as
        // percentages.
        leftAxis.setAxisMinValue(0.0f);
        leftAxis.setAxisMaxValue(100.0f);
        leftAxis.setSpaceTop(0f);

        // 不显示右边轴
        YAxis rightAxis = rankChart.getAxisRight();
        rightAxis.setEnabled(false);

        // 不显示最下的 rectangle
        com.github.mikephil.charting.components.Legend l = rankChart.getLegend();
        l.setEnabled(false);
    }

    /**
     * Compares the current exam's grade beat rates with those of a previous exam read from an
     * asset file, overall and per subject. It fills rankChart, rankSummary and summaryTexts[0]. It
     * returns before touching any of them when the current exam has no subjects.
     */
    private void bindRankReport() {
        Map<String, Float> riseSubjects = new HashMap<>();
        Map<String, Float> descendSubjects = new HashMap<>();
        List<ScoreData> scores = examInfo.getDetailList();
        if (scores == null || scores.size() == 0) return;

        if(rankChart==null) {
            setupRankChart();
        }

		// Parses the bundled previousExam.txt asset through GsonUtil using the type from
		// ExamInfoToken. This needs the activity field that onCreateView set before bindViews ran.
		ExamInfo previousExam = (ExamInfo) GsonUtil.fromJson( FileUtil.readAssetText(activity, "previousExam.txt"), new ExamInfoToken(this).getType());

        ArrayList<String> xVals = new ArrayList<>();
        ArrayList<BarEntry> set1 = new ArrayList<>();
        ArrayList<BarEntry> set2 = new ArrayList<>();

        // X index 0 is the total; subjects take indices 1 onward, which is why the loop below uses
        // i + 1.
        xVals.add("总分");
        set2.add(new BarEntry(examInfo.getBeatGradeRate(), 0));

        String summary = "";
        String analysis = "" ;
        // Without a previous exam the earlier bar is 0 and the fixed no-history messages are used.
        if (previousExam == null) {
            set1.add(new BarEntry(0.0f, 0));
            summary += getString(R.string.all_subject_report_30);
            analysis += getString(R.string.all_subject_report_1_4);
        } else {
            set1.add(new BarEntry(previousExam.getBeatGradeRate(), 0));

            // The gap is the change in percentage points. Below -5 counts as a decline, -5 to 5
            // inclusive as steady, and above 5 as a rise, with the praise text chosen by the bands
            // (5,10], (10,15] and above 15. Example: 78 now against 70 before gives 8, the first
            // band.
            float gap = examInfo.getBeatGradeRate() - previousExam.getBeatGradeRate();
            if (gap < -5) {
                // 退步五个百分点
                summary += String.format(getString(R.string.all_subject_report_33), CommonUtils.formatFloatWithScale(Math.abs(gap), 1) + "%");
                analysis += getString(R.string.all_subject_report_1_3);
            } else if (gap <= 5 && gap >= -5) {
                // 进步或退步5个百分点以内
                summary += String.format(getString(R.string.all_subject_report_32));
                analysis += getString(R.string.all_subject_report_1_2);
            } else {
                // 进步
                analysis += getString(R.string.all_subject_report_1_1);
                if (gap > 5 && gap <= 10) {
                    summary += String.format(getString(R.string.all_subject_report_31), CommonUtils.formatFloatWithScale(gap, 1) + "%", "进步可喜喔！");
                } else if (gap > 10 && gap <= 15) {
                    summary += String.format(getString(R.string.all_subject_report_31), CommonUtils.formatFloatWithScale(gap, 1) + "%", "真是进步神速！");
                } else {
                    summary += String.format(getString(R.string.all_subject_report_31), CommonUtils.formatFloatWithScale(gap, 1) + "%", "简直是超音速！");
                }
            }
        }

        for (int i = 0; i < scores.size(); i++) {
            ScoreData score = scores.get(i);
            xVals.add(score.getSubject());
            // Stays 0 when the previous exam has no subject with the same name, so the earlier bar
            // shows 0 for that subject.
            float rate = 0;
            set2.add(new BarEntry(score.getBeatGradeRate(), i + 1));
            if (previousExam != null && previousExam.getDetailList() != null) {
                for (ScoreData scoreData : previousExam.getDetailList()) {
                    // Matches subjects by name and stops at the first match, so a duplicate name
                    // in the previous list is ignored.
                    if (TextUtils.equals(score.getSubject(), scoreData.getSubject())) {
                        rate = scoreData.getBeatGradeRate();
                        float gap = score.getBeatGradeRate() - scoreData.getBeatGradeRate();
                        if (gap < -5) {
                            // 退步五个百分点
                            descendSubjects.put(score.getSubject(), Math.abs(gap));
                        } else if (gap > 5) {
                            riseSubjects.put(score.getSubject(), gap);
                        }
                        break;
                    }
                }
            }
            // Added after the lookup so set1 gets exactly one entry per subject, at the same x
            // index as set2.
            set1.add(new BarEntry(rate, i + 1));
        }

        BarDataSet dataSet1 = new BarDataSet(set1,"前一次排名");
        dataSet1.setColor(getResources().getColor(R.color.p01));
        dataSet1.setBarSpacePercent(33.3f);
        BarDataSet dataSet2 = new BarDataSet(set2,"本次排名");
        dataSet2.setColor(getResources().getColor(R.color.y04));
        dataSet2.setBarSpacePercent(33.3f);

        ArrayList<BarDataSet> dataSets = new ArrayList<>();
        dataSets.add(dataSet1);
        dataSets.add(dataSet2);
        BarData data = new BarData(xVals,dataSets);

        data.setGroupSpace(100f);
        data.setDrawValues(false);
        rankChart.setData(data);
        rankChart.invalidate();


        // Each list of changed subjects goes on its own line, after the overall trend sentence.
        if (riseSubjects.size() > 0) {
            summary += "\n" + String.format(getString(R.string.all_subject_report_34), buildSubjectRateText(riseSubjects, "科目提升了", "，"));
        }
        if (descendSubjects.size() > 0) {
            summary += "\n" + String.format(getString(R.string.all_subject_report_35), buildSubjectRateText(descendSubjects, "科目下降了", "，"));
        }

        rankSummary.setText(summary);

        // Slot 0 combines the formatted real score with the trend analysis picked above.
        summaryTexts[0] = String.format(getString(R.string.all_subject_report_0), CommonUtils.formatFloat(examInfo.getRealScore())) + analysis ;
    }

    /**
     * Configures the radar chart once with touch off and a 1400 ms eased animation on both axes.
     * The value axis is fixed to 0 to 100 to match percentage beat rates, and its labels are
     * disabled.
     */
    private void setupRadarChart(){
        radarChart = (RadarChart) rootView.findViewById(R.id.chart1);
        radarChart.setDescription("");
        radarChart.setNoDataText("暂无数据");
        radarChart.setTouchEnabled(false);
        radarChart.setWebLineWidth(1f);
        radarChart.setWebLineWidthInner(0.5f);
        radarChart.setWebAlpha(33);
        radarChart.animateXY(1400,1400, Easing.EasingOption.EaseInOutQuad, Easing.EasingOption.EaseInOutQuad);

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

        com.github.mikephil.charting.components.Legend l = radarChart.getLegend();
        l.setEnabled(false);
    }

    /**
     * Configures the same-level chart once, matching the rank chart's styling but with no fixed
     * maximum on the left axis, so it scales to the scores.
     */
    private void setupSameLevelChart(){
        sameLevelChart = (BarChart) rootView.findViewById(R.id.chart_same_level);

        sameLevelChart.setDescription("");
        sameLevelChart.setNoDataText("暂无数据");
        sameLevelChart.setPinchZoom(false);
        sameLevelChart.setDrawBarShadow(false);
        sameLevelChart.setDrawGridBackground(false);
        sameLevelChart.setDragEnabled(false);
        sameLevelChart.setTouchEnabled(false);

        XAxis xl = sameLevelChart.getXAxis();
        xl.setLabelsToSkip(0);

        xl.setTextSize(9f);
        xl.setTextColor(getResources().getColor(R.color.r08));

        xl.setGridColor(getResources().getColor(R.color.c04));
        xl.setAxisLineColor(getResources().getColor(R.color.c05));
        xl.setGridLineWidth(1f);
        xl.setAxisLineWidth(0.5f);
        xl.setDrawAxisLine(true);
        xl.setDrawGridLines(true);

        xl.setPosition(XAxis.XAxisPosition.BOTTOM);

        YAxis leftAxis = sameLevelChart.getAxisLeft();
        leftAxis.setDrawGridLines(true);
        leftAxis.setLabelCount(6, false);
        leftAxis.setTextSize(9f);
        leftAxis.setTextColor(getResources().getColor(R.color.r08));
        leftAxis.setGridColor(getResources().getColor(R.color.c04));
        leftAxis.setAxisLineColor(getResources().getColor(R.color.c05));
        leftAxis.setGridLineWidth(1f);
        leftAxis.setAxisLineWidth(0.5f);
        leftAxis.setDrawAxisLine(true);
        leftAxis.setDrawGridLines(true);
        leftAxis.setSpaceTop(0f);
        leftAxis.setAxisMinValue(0.0f);

        YAxis rightAxis = sameLevelChart.getAxisRight();
        rightAxis.setEnabled(false);


        com.github.mikephil.charting.components.Legend l = sameLevelChart.getLegend();
        l.setEnabled(false);
    }

    /**
     * Rebuilds the summary list from scratch: the old rows are removed first, so repeated calls do
     * not stack duplicates. Empty or null slots are skipped, and slot order sets row order.
     */
    public void showSummaryItems() {
        examSummaryContainer.removeAllViews();

        for (int i = 0; i < summaryTexts.length; i++) {
            String summary = summaryTexts[i];
            if (!TextUtils.isEmpty(summary)) {
                View summaryView = inflater.inflate(R.layout.item_exam_summary, examSummaryContainer, false);
                TextView tv = (TextView) summaryView.findViewById(R.id.tv_summary_text);
                tv.setText(summary);
                examSummaryContainer.addView(summaryView);
            }
        }
    }

    /**
     * Rebuilds the score table with the total row first and then one row per subject, treating a
     * null subject list as empty. It marks subjects above 85% of their getScore() as strong and
     * below 60% as weak. Example: with getScore() 150 the cut-offs are 127.5 and 90.
     */
    public void bindScoreTable() {
        List<String> best = new ArrayList<>();
        List<String> bad = new ArrayList<>();
        String scoreSum = "";
        // The opening sentence depends only on whether the total real score reaches the class
        // average; equality counts as reaching it.
        if (examInfo.getRealScore() >= examInfo.getClassAvg()) {
            scoreSum += getString(R.string.all_subject_report_10);
        } else {
            scoreSum += getString(R.string.all_subject_report_11);
        }
        // The old rows are removed before inflating new ones so a rebind does not duplicate the
        // table.
        scoreContainer.removeAllViews();
        View view = inflater.inflate(R.layout.item_exam_report_score, scoreContainer, false);
        ((TextView) view.findViewById(R.id.tv_score_text)).setText("总分");
        ((TextView) view.findViewById(R.id.tv_score)).setText(CommonUtils.formatFloat(examInfo.getRealScore()));
        ((TextView) view.findViewById(R.id.tv_class_score_avg)).setText("班级平均分 " + CommonUtils.formatFloat(examInfo.getClassAvg()));
        ((TextView) view.findViewById(R.id.tv_class_rank)).setText("班级排名 " + examInfo.getClassRank());
        ((TextView) view.findViewById(R.id.tv_grade_score_avg)).setText("年级平均分 " + CommonUtils.formatFloat(examInfo.getGradeAvg()));
        ((TextView) view.findViewById(R.id.tv_grade_rank)).setText("年级排名 " + examInfo.getGradeRank());
        scoreContainer.addView(view);
        for (ScoreData score : examInfo.getDetailList() != null ? examInfo.getDetailList() : new ArrayList<ScoreData>()) {
            View itemView = inflater.inflate(R.layout.item_exam_report_score, scoreContainer, false);
            ((TextView) itemView.findViewById(R.id.tv_score_text)).setText(score.getSubject());
            ((TextView) itemView.findViewById(R.id.tv_score)).setText(CommonUtils.formatFloat(score.getRealScore()));
            ((TextView) itemView.findViewById(R.id.tv_class_score_avg)).setText("班级平均分 " + CommonUtils.formatFloat(score.getClassAvg()));
            ((TextView) itemView.findViewById(R.id.tv_class_rank)).setText("班级排名 " + score.getClassRank());
            ((TextView) itemView.findViewById(R.id.tv_grade_score_avg)).setText("年级平均分 " + CommonUtils.formatFloat(score.getGradeAvg()));
            ((TextView) itemView.findViewById(R.id.tv_grade_rank)).setText("年级排名 " + score.getGradeRank());
            scoreContainer.addView(itemView);

            // Strict comparisons: a score exactly at 85% or 60% of getScore() is put in neither
            // list.
            if (score.getRealScore() > score.getScore() * 0.85){
                best.add(score.getSubject()) ;
            }
            if (score.getRealScore() < score.getScore() * 0.6){
                bad.add(score.getSubject());
            }
        }

        if (best.size() > 0) {
            scoreSum += "\n" + String.format(getString(R.string.all_subject_report_12), CommonUtils.join(best, '、'));
        }

        if (bad.size() > 0) {
            scoreSum += "\n" + String.format(getString(R.string.all_subject_report_13),CommonUtils.join(bad,'、'));
        }
        scoreSummary.setText(scoreSum);
    }

    /**
     * Shows the radar section only when there are more than two subjects, since three axes are the
     * fewest that form a polygon. For example, three subjects show it and two hide it. It plots
     * each subject's grade beat rate against a constant polygon at the overall rate and writes
     * radarSummary.
     */
    public void bindRadarReport() {
        List<ScoreData> detailList = examInfo.getDetailList();
        if (detailList == null || detailList.size() <= 2) {
            radarLayout.setVisibility(View.GONE);
            return;
        } else {
            radarLayout.setVisibility(View.VISIBLE);
        }
        List<String> winCource = new ArrayList<>();
        List<String> laterCource = new ArrayList<>();
        totalScoreRate.setText("总成绩排名击败率：" + CommonUtils.formatFloat(examInfo.getBeatGradeRate()) + "%");

        if(radarChart==null){
            setupRadarChart();
        }

        ArrayList<Entry> entries1 = new ArrayList<Entry>();
        ArrayList<Entry> entries2 = new ArrayList<Entry>();
        ArrayList<String> subjects = new ArrayList<String>();
        // Entries and labels share index i, so each subject's point, its overall-rate point and
        // its axis label line up.
        for(int i = 0 ; i < detailList.size(); i++){
            ScoreData score = detailList.get(i);
            entries1.add(new Entry(examInfo.getBeatGradeRate(), i));
            entries2.add(new Entry(score.getBeatGradeRate(),i));
            subjects.add(score.getSubject());
            // Subjects more than 5 points above the overall beat rate count as ahead and more than
            // 5 below as behind. Example: overall 60 and subject 67 makes it ahead; 56 is within
            // range and listed in neither.
            if (score.getBeatGradeRate() - examInfo.getBeatGradeRate() > 5){
                winCource.add(score.getSubject()) ;
            }else if (score.getBeatGradeRate() - examInfo.getBeatGradeRate() < -5){
                laterCource.add(score.getSubject()) ;
            }
        }
        // The overall data set repeats the same value on every axis, giving a regular reference
        // polygon; its values are hidden and only the per-subject set shows percent labels.
        RadarDataSet set1 = new RadarDataSet(entries1, "总成绩年级排名击败率");
        set1.setColor(getResources().getColor(R.color.r09));
        set1.setFillColor(getResources().getColor(R.color.r09));
        set1.setDrawFilled(true);
        set1.setLineWidth(1.5f);
        set1.setDrawHighlightIndicators(false);
        set1.setDrawValues(false);
        RadarDataSet set2 = new RadarDataSet(entries2, "单科年级排名击败率");
        set2.setColor(getResources().getColor(R.color.r01));
        set2.setFillColor(getResources().getColor(R.color.r01));
        set2.setDrawFilled(true);
        set2.setDrawHighlightIndicators(false);
        set2.setLineWidth(1.5f);
        set2.setDrawValues(true);
        set2.setValueFormatter(new PercentFormatter());
        ArrayList<RadarDataSet> sets = new ArrayList<RadarDataSet>();
        sets.add(set1);
        sets.add(set2);

        RadarData data = new RadarData(subjects, sets);
        data.setValueTextSize(9f);
        radarChart.setData(data);
        radarChart.invalidate();

        String analysis = "" ;
        // When no subject stands out, a fixed message is picked by overall tier (85 and above, 25
        // and above, below 25). Otherwise each non-empty list adds its own line.
        if (laterCource.size() == 0 && winCource.size() == 0) {
            if (examInfo.getBeatGradeRate() >= 85){
                analysis += "\n"+getString(R.string.all_subject_report_43) ;
            }else if (examInfo.getBeatGradeRate() >= 25){
                analysis += "\n"+getString(R.string.all_subject_report_44) ;
            }else{
                analysis += "\n"+getString(R.string.all_subject_report_45) ;
            }

        } else {
            if (winCource.size() > 0) {
                analysis += "\n" + String.format(getString(R.string.all_subject_report_41), CommonUtils.join(winCource, '、'));
            }

            if (laterCource.size() > 0) {
                analysis += "\n" + String.format(getString(R.string.all_subject_report_42), CommonUtils.join(laterCource, '、'));
            }
        }

        radarSummary.setText(getString(R.string.all_subject_report_40)+analysis);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Relies on the arguments set by newInstance; creating the fragment another way leaves
        // getArguments() null here.
        examInfo = (ExamInfo) getArguments().getSerializable(EXAM_KEY);
        scoreGroup = (ScoreGroupHttpRst.ScoreGroup) getArguments().getSerializable(GROUP_KEY);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
        // The view is inflated and bound only the first time. Later calls return the cached
        // rootView as it is, so no bind method runs again.
        if(rootView == null){
            this.inflater = inflater ;
            rootView = inflater.inflate(R.layout.fragment_exam_report,container,false);
            activity = getActivity();
            bindViews();
        }
        return rootView;
    }

}
